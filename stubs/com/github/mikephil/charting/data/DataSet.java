// Stand-in for MPAndroidChart's DataSet: the entries, the label and the colours (a = mColors, as the
// code writes it directly).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet<E> {
    public final List<E> entries;
    public final String label;
    public List<Integer> a = new ArrayList<>();

    public DataSet(List<? extends E> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
        a.add(0xFF8CEAFF);
    }

    public List<E> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int color(int index) {
        return a.isEmpty() ? 0xFF000000 : a.get(index % a.size());
    }
}
