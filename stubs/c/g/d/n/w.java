// Stand-in for the short name of iText 7's TextAlignment, with OpenPDF's matching alignment.
package c.g.d.n;

import com.lowagie.text.Element;

public enum w {
    LEFT(Element.ALIGN_LEFT),
    CENTER(Element.ALIGN_CENTER),
    RIGHT(Element.ALIGN_RIGHT),
    JUSTIFIED(Element.ALIGN_JUSTIFIED);

    public final int pdf;

    w(int pdf) {
        this.pdf = pdf;
    }
}
