// Stand-in for the short name of iText 5's BaseColor: an OpenPDF colour (java.awt.Color). Which
// constants d and c_4 stand for is a guess from their use: d for borders (black), c_4 for the
// backgrounds of header cells (light grey).
package c.g.e;

public class e_2 extends java.awt.Color {
    /** BLACK */
    public static final e_2 d = new e_2(0, 0, 0);
    /** LIGHT_GRAY */
    public static final e_2 c_4 = new e_2(192, 192, 192);

    public e_2(int red, int green, int blue) {
        super(red, green, blue);
    }
}
