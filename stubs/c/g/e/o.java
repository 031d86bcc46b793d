// Stand-in for the short name of iText 5's Font, with its FontFamily (a_2): an OpenPDF font.
package c.g.e;

public class o extends com.lowagie.text.Font {

    /** Font.FontFamily */
    public enum a_2 {
        TIMES_ROMAN(com.lowagie.text.Font.TIMES_ROMAN);

        public final int family;

        a_2(int family) {
            this.family = family;
        }
    }

    /** Font(family, size, style, color); a null colour is black. */
    public o(a_2 family, float size, int style, e_2 color) {
        super(family.family, size, style, color);
    }
}
