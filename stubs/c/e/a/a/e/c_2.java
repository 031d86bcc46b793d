// Stand-in for the short name of MPAndroidChart's BarEntry (the chart library is not served).
package c.e.a.a.e;

public class c_2 extends com.github.mikephil.charting.data.BarEntry {
    public c_2(float x, float y) {
        super(x, y);
    }
}
