// Stand-in for the short name of iText 7's layout Canvas: text drawn on a page (through a
// PdfCanvas, c.g.c.m.s0.b_2) or into a form (c.g.c.m.z0.a_2), through OpenPDF.
package c.g.d;

import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;

public class a_2 extends e_2<a_2> {
    private final PdfContentByte content;

    public a_2(c.g.c.m.s0.b_2 pdfCanvas, c.g.c.k.f_2 area) {
        this.content = pdfCanvas.content;
    }

    public a_2(c.g.c.m.z0.a_2 form, c.g.c.m.n pdfDocument) {
        this.content = form.template(pdfDocument);
    }

    @Override
    protected PdfContentByte content() {
        return content;
    }

    /** showTextAligned(String, x, y, alignment) */
    public a_2 y0(String text, float x, float y, c.g.d.n.w alignment) {
        ColumnText.showTextAligned(content, alignment.pdf, new Phrase(text, new c.g.d.h.i().pdfFont()), x, y, 0);
        return this;
    }

    public void close() {
    }
}
