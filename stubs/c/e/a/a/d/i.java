// Stand-in for the short name of MPAndroidChart's YAxis (the chart library is not served).
package c.e.a.a.d;

public class i extends com.github.mikephil.charting.components.YAxis {
}
