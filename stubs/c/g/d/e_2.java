// Stand-in for the short name of iText 7's RootElement<T>: x0 = showTextAligned(paragraph, x, y,
// alignment), drawn through OpenPDF on the element's content.
package c.g.d;

import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;

@SuppressWarnings("unchecked")
public abstract class e_2<T extends e_2<T>> {

    protected abstract PdfContentByte content();

    /** showTextAligned(Paragraph, x, y, alignment) */
    public T x0(c.g.d.h.i paragraph, float x, float y, c.g.d.n.w alignment) {
        ColumnText.showTextAligned(content(), alignment.pdf, paragraph.phrase(null), x, y, 0);
        return (T) this;
    }
}
