// Stand-in for the short name of iText 7's VerticalAlignment, with OpenPDF's matching alignment.
package c.g.d.n;

import com.lowagie.text.Element;

public enum b0 {
    TOP(Element.ALIGN_TOP),
    MIDDLE(Element.ALIGN_MIDDLE),
    BOTTOM(Element.ALIGN_BOTTOM);

    public final int pdf;

    b0(int pdf) {
        this.pdf = pdf;
    }
}
