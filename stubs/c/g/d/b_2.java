// Stand-in for the short name of iText 7's layout Document: adds tables and paragraphs to the
// OpenPDF document of the PdfDocument (c.g.c.m.n), which it opens with its page size and margins.
package c.g.d;

import com.lowagie.text.Document;

public class b_2 {
    public final c.g.c.m.n pdfDocument;
    public final Document document;

    public b_2(c.g.c.m.n pdfDocument, c.g.c.k.f_2 pageSize) {
        this.pdfDocument = pdfDocument;
        this.document = pdfDocument.start(pageSize);
    }

    /** setMargins(top, right, bottom, left) */
    public void A0(float top, float right, float bottom, float left) {
        document.setMargins(left, right, top, bottom);
    }

    private void open() {
        if (!document.isOpen()) {
            document.open();
        }
    }

    /** add(Table) */
    public b_2 z0(c.g.d.h.j table) {
        open();
        document.add(table.table());
        return this;
    }

    /** add(Paragraph) */
    public b_2 z0(c.g.d.h.i paragraph) {
        open();
        document.add(paragraph.paragraph(null));
        return this;
    }

    public void close() {
        open();
        document.close();
    }
}
