// Stand-in for the short name of MPAndroidChart's BarData (the chart library is not served).
package c.e.a.a.e;

public class a_2 extends com.github.mikephil.charting.data.BarData {
    public a_2(c.e.a.a.h.b.a_2... dataSets) {
        super(dataSets);
    }
}
