// Stand-in for MPAndroidChart's axis base, keeping what the code writes directly: a = enabled,
// g = value formatter, q = granularity, r = granularity enabled, s = draw grid lines, v = centre
// labels, J = space at the top (%), H = position; h(int) = setLabelCount, h(float) = setAxisMaximum,
// i(float) = setAxisMinimum.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase {
    public boolean a = true;
    public ValueFormatter g;
    public float q = 1f;
    public boolean r;
    public boolean s = true;
    public boolean v;
    public float J = 10f;
    public Object H;
    public int labelCount = 6;
    public Float axisMaximum;
    public Float axisMinimum;

    /** setLabelCount */
    public void h(int count) {
        labelCount = count;
    }

    /** setAxisMaximum */
    public void h(float max) {
        axisMaximum = max;
    }

    /** setAxisMinimum */
    public void i(float min) {
        axisMinimum = min;
    }

    /** The text of the label at x. */
    public String label(float x) {
        return g != null ? g.getAxisLabel(x) : new ValueFormatter().getAxisLabel(x);
    }
}
