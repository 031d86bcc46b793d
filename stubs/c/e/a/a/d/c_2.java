// Stand-in for the short name of MPAndroidChart's Description (the chart library is not served).
package c.e.a.a.d;

public class c_2 extends com.github.mikephil.charting.components.Description {
}
