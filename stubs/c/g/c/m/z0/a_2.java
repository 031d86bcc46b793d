// Stand-in for the short name of iText 7's PdfFormXObject: an OpenPDF template of the given size,
// made with the document's writer on first use. What is drawn into it shows wherever it is placed.
package c.g.c.m.z0;

import com.lowagie.text.pdf.PdfTemplate;

public class a_2 {
    public final c.g.c.k.f_2 bounds;
    private PdfTemplate template;

    public a_2(c.g.c.k.f_2 bounds) {
        this.bounds = bounds;
    }

    public PdfTemplate template(c.g.c.m.n document) {
        if (template == null) {
            template = PdfTemplate.createTemplate(document.pdfWriter(), bounds.width, bounds.height);
        }
        return template;
    }
}
