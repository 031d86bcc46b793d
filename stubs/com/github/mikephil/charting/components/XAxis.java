// Stand-in for MPAndroidChart's XAxis.
package com.github.mikephil.charting.components;

/**
 * Axis whose position starts at TOP.
 */
public class XAxis extends AxisBase {
    public XAxis() {
        H = XAxisPosition.TOP;
    }

    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }
}
