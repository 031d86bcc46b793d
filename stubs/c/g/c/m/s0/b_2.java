// Stand-in for the short name of iText 7's PdfCanvas: draws on the current page through OpenPDF's
// direct content. b, c_4, d and e are the fields the code clears to release it.
package c.g.c.m.s0;

import com.lowagie.text.pdf.PdfContentByte;

public class b_2 {
    public Object b;
    public Object c_4;
    public Object d;
    public Object e;
    public final c.g.c.m.n document;
    public final PdfContentByte content;

    public b_2(Object contentStream, Object resources, c.g.c.m.n document) {
        this.b = contentStream;
        this.c_4 = resources;
        this.d = document;
        this.document = document;
        this.content = document.pdfWriter().getDirectContent();
    }

    /** addXObject(form, x, y): places the form (a template) at x, y. */
    public void c(c.g.c.m.z0.a_2 form, float x, float y) {
        content.addTemplate(form.template(document), x, y);
    }
}
