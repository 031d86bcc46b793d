// Stand-in for the short name of iText 5's Paragraph: an OpenPDF paragraph.
package c.g.e;

public class h0 extends com.lowagie.text.Paragraph {
    public h0(String text, o font) {
        super(text, font);
    }
}
