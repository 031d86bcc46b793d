// Stand-in for MPAndroidChart's ValueFormatter (the chart library is not served): turns a value into
// the text a chart draws for it.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** The text of an axis label at x (by default the value's own text). */
    public String getAxisLabel(float value) {
        return getFormattedValue(value);
    }
}
