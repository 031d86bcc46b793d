// Stand-in for MPAndroidChart's PercentFormatter: a value as a percentage ("12.5 %").
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Locale;

public class PercentFormatter extends ValueFormatter {
    public final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        // Adds no thousands separators, unlike MPAndroidChart.
        return String.format(Locale.US, "%.1f %%", value);
    }
}
