// Stand-in for the short name of MPAndroidChart's IndexAxisValueFormatter (the chart library is not served).
package c.e.a.a.f;

public class c_2 extends com.github.mikephil.charting.formatter.IndexAxisValueFormatter {
    public c_2(java.util.List<String> values) {
        super(values);
    }
}
