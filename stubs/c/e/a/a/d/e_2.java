// Stand-in for the short name of MPAndroidChart's Legend, with its enums under their short names:
// e_3 = LegendVerticalAlignment, c_2 = LegendHorizontalAlignment, d_2 = LegendOrientation,
// b_2 = LegendForm.
package c.e.a.a.d;

public class e_2 extends com.github.mikephil.charting.components.Legend {
    public enum e_3 { TOP, CENTER, BOTTOM }

    public enum c_2 { LEFT, CENTER, RIGHT }

    public enum d_2 { HORIZONTAL, VERTICAL }

    public enum b_2 { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
}
