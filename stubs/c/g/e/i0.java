// Stand-in for the short name of iText 5's Phrase: an OpenPDF phrase.
package c.g.e;

public class i0 extends com.lowagie.text.Phrase {
    public i0(String text, o font) {
        super(text, font);
    }

    public i0(float leading, String text, o font) {
        super(leading, text, font);
    }
}
