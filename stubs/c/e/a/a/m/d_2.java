// Stand-in for the short name of MPAndroidChart's point (MPPointF) (the chart library is not served).
package c.e.a.a.m;

public class d_2 extends com.github.mikephil.charting.utils.FSize {
}
