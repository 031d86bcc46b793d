// Stand-in for the short name of iText 7's DeviceRgb: an OpenPDF colour (java.awt.Color).
package c.g.c.f;

public class h_2 extends java.awt.Color {
    public h_2(int red, int green, int blue) {
        super(red, green, blue);
    }
}
