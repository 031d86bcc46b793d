// Stand-in for MPAndroidChart's PieData: one pie data set.
package com.github.mikephil.charting.data;

public class PieData extends c.e.a.a.e.g_2<c.e.a.a.h.b.f_2> {
    public PieData(c.e.a.a.h.b.f_2 dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return (PieDataSet) dataSets.get(0);
    }
}
