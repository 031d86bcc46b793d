// Stand-in for MPAndroidChart's BarDataSet: x0(colour) = setColor.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar set; setColor leaves only that colour.
 */
public class BarDataSet extends DataSet<BarEntry> implements c.e.a.a.h.b.a_2 {
    public BarDataSet(List<? extends BarEntry> entries, String label) {
        super(entries, label);
    }

    /** setColor */
    public void x0(int color) {
        a = new ArrayList<>();
        a.add(color);
    }
}
