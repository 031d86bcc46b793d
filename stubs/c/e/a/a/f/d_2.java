// Stand-in for the short name of an MPAndroidChart value formatter (no-argument): whole numbers as
// they are, without decimals.
package c.e.a.a.f;

public class d_2 extends com.github.mikephil.charting.formatter.ValueFormatter {
}
