// Stand-in for MPAndroidChart's PieDataSet: B0(space) = setSliceSpace, v = the selection shift.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements c.e.a.a.h.b.f_2 {
    public float sliceSpace;
    public float v;

    public PieDataSet(List<? extends PieEntry> entries, String label) {
        super(entries, label);
    }

    /** setSliceSpace */
    public void B0(float space) {
        sliceSpace = space;
    }
}
