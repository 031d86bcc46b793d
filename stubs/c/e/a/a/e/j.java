// Stand-in for the short name of MPAndroidChart's PieData (the chart library is not served).
package c.e.a.a.e;

public class j extends com.github.mikephil.charting.data.PieData {
    public j(c.e.a.a.h.b.f_2 dataSet) {
        super(dataSet);
    }
}
