// Stand-in for the short name of MPAndroidChart's PieEntry (the chart library is not served).
package c.e.a.a.e;

public class l extends com.github.mikephil.charting.data.PieEntry {
    public l(float value, String label) {
        super(value, label);
    }
}
