// Stand-in for the short name of iText 5's PdfWriter: OpenPDF's writer.
package c.g.e.x0;

import java.io.OutputStream;

public final class b3 {
    private b3() {
    }

    /** getInstance(document, stream) */
    public static com.lowagie.text.pdf.PdfWriter E(com.lowagie.text.Document document, OutputStream stream) {
        return com.lowagie.text.pdf.PdfWriter.getInstance(document, stream);
    }
}
