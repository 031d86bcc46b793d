// Stand-in for MPAndroidChart's BarData: j = the bar width (a field the code writes), n(groupSpace,
// barSpace) = getGroupWidth.
package com.github.mikephil.charting.data;

public class BarData extends c.e.a.a.e.g_2<c.e.a.a.h.b.a_2> {
    public float j = 0.85f;

    public BarData(c.e.a.a.h.b.a_2... dataSets) {
        super(dataSets);
    }

    /** getGroupWidth(groupSpace, barSpace) */
    public float n(float groupSpace, float barSpace) {
        return dataSets.size() * (j + barSpace) + groupSpace;
    }
}
