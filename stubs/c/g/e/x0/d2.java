// Stand-in for the short name of iText 5's PdfPTable: an OpenPDF table.
package c.g.e.x0;

public class d2 extends com.lowagie.text.pdf.PdfPTable {
    public d2(float[] relativeWidths) {
        super(relativeWidths);
    }

    /** addCell(PdfPCell) */
    public void a(z1 cell) {
        addCell(cell);
    }

    /** A cell of the short-named kind brings its directly written fields along. */
    @Override
    public com.lowagie.text.pdf.PdfPCell addCell(com.lowagie.text.pdf.PdfPCell cell) {
        if (cell instanceof z1) {
            ((z1) cell).applyDirectFields();
        }
        return super.addCell(cell);
    }

    /** setHeaderRows(int) */
    public void D(int headerRows) {
        setHeaderRows(headerRows);
    }

    /** setWidthPercentage(float) */
    public void F(float widthPercentage) {
        setWidthPercentage(widthPercentage);
    }
}
