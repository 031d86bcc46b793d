// Stand-in for the short name of iText 7's PdfDocumentEvent: c = the document, b = the page the
// event is about.
package c.g.c.i;

public class c_2 {
    /** PdfDocumentEvent.END_PAGE */
    public static final String END_PAGE = "EndPdfPage";

    public final c.g.c.m.n c;
    public final c.g.c.m.a0 b;

    public c_2(c.g.c.m.n document, c.g.c.m.a0 page) {
        this.c = document;
        this.b = page;
    }
}
