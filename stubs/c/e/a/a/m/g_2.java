// Stand-in for the short name of MPAndroidChart's Utils (the chart library is not served).
package c.e.a.a.m;

public class g_2 extends com.github.mikephil.charting.utils.Utils {
}
