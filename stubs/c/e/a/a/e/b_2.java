// Stand-in for the short name of MPAndroidChart's BarDataSet (the chart library is not served).
package c.e.a.a.e;

public class b_2 extends com.github.mikephil.charting.data.BarDataSet {
    public b_2(java.util.List<? extends com.github.mikephil.charting.data.BarEntry> entries, String label) {
        super(entries, label);
    }
}
