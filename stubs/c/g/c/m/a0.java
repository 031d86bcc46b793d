// Stand-in for the short name of iText 7's PdfPage: its number and size. p() and s() (its content
// stream and resources) only serve to build a PdfCanvas (c.g.c.m.s0.b_2), which draws on the
// page through OpenPDF.
package c.g.c.m;

public class a0 {
    public final n document;
    public final int number;
    public final c.g.c.k.f_2 size;

    public a0(n document, int number, c.g.c.k.f_2 size) {
        this.document = document;
        this.number = number;
        this.size = size;
    }

    /** getPageSize() */
    public c.g.c.k.f_2 q() {
        return size;
    }

    /** newContentStreamBefore() */
    public a0 p() {
        return this;
    }

    /** getResources() */
    public a0 s() {
        return this;
    }
}
