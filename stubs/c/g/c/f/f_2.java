// Stand-in for the short name of iText 7's DeviceGray: an OpenPDF colour (java.awt.Color) with
// equal red, green and blue (0 black, 1 white).
package c.g.c.f;

public class f_2 extends java.awt.Color {
    public f_2(float gray) {
        super(gray, gray, gray);
    }
}
