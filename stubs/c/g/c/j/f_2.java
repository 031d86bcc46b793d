// Stand-in for the short name of iText 7's PdfFont: an OpenPDF base font.
package c.g.c.j;

public class f_2 {
    public final com.lowagie.text.pdf.BaseFont font;

    public f_2(com.lowagie.text.pdf.BaseFont font) {
        this.font = font;
    }
}
