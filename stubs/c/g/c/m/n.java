// Stand-in for the short name of iText 7's PdfDocument, over OpenPDF: the OpenPDF document and
// writer are made when the layout Document (c.g.d.b_2) gives the page size; page-end handlers
// (c(PdfDocumentEvent.END_PAGE, handler)) run at the end of every page.
package c.g.c.m;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;
import java.util.List;

public class n {
    public final k0 writer;
    private final List<c.g.c.i.b_2> endPageHandlers = new ArrayList<>();
    private c.g.c.k.f_2 pageSize;
    private Document document;
    private PdfWriter pdfWriter;

    public n(k0 writer) {
        this.writer = writer;
    }

    /** addEventHandler(type, handler); only page ends are reported. */
    public void c(String type, c.g.c.i.b_2 handler) {
        if (c.g.c.i.c_2.END_PAGE.equals(type)) {
            endPageHandlers.add(handler);
        }
    }

    /** getPageNumber(page) */
    public int S(a0 page) {
        return page.number;
    }

    /** getNumberOfPages(): the pages begun so far. */
    public int M() {
        return pdfWriter == null ? 0 : pdfWriter.getPageNumber();
    }

    /** Makes the OpenPDF document with its page size (once). */
    public Document start(c.g.c.k.f_2 size) {
        if (document == null) {
            pageSize = size;
            document = new Document(size.toPdf());
            pdfWriter = PdfWriter.getInstance(document, writer.stream);
            pdfWriter.setPageEvent(new PdfPageEventHelper() {
                @Override
                public void onEndPage(PdfWriter pdf, Document doc) {
                    a0 page = new a0(n.this, pdf.getPageNumber(), pageSize);
                    for (c.g.c.i.b_2 handler : endPageHandlers) {
                        handler.a(new c.g.c.i.c_2(n.this, page));
                    }
                }
            });
        }
        return document;
    }

    public PdfWriter pdfWriter() {
        return pdfWriter;
    }
}
