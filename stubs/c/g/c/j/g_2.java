// Stand-in for the short name of iText 7's PdfFontFactory: the standard fonts through OpenPDF.
package c.g.c.j;

import com.lowagie.text.pdf.BaseFont;

public final class g_2 {
    private g_2() {
    }

    /** createFont(name), for one of the 14 standard fonts such as "Times-Bold". */
    public static f_2 c(String name) {
        try {
            return new f_2(BaseFont.createFont(name, BaseFont.CP1252, BaseFont.NOT_EMBEDDED));
        } catch (java.io.IOException e) {
            throw new com.lowagie.text.ExceptionConverter(e);
        }
    }
}
