// Stand-in for the short name of MPAndroidChart's XAxis, with XAxisPosition as a_2.
package c.e.a.a.d;

public class h_2 extends com.github.mikephil.charting.components.XAxis {
    public enum a_2 { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }
}
