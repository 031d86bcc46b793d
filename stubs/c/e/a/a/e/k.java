// Stand-in for the short name of MPAndroidChart's PieDataSet (the chart library is not served).
package c.e.a.a.e;

public class k extends com.github.mikephil.charting.data.PieDataSet {
    public k(java.util.List<? extends com.github.mikephil.charting.data.PieEntry> entries, String label) {
        super(entries, label);
    }
}
