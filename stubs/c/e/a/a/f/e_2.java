// Stand-in for the short name of MPAndroidChart's PercentFormatter (the chart library is not served).
package c.e.a.a.f;

public class e_2 extends com.github.mikephil.charting.formatter.PercentFormatter {
    public e_2(com.github.mikephil.charting.charts.PieChart chart) {
        super(chart);
    }
}
