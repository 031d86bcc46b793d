// Stand-in for the short name of iText 7's Paragraph: its text, drawn as an OpenPDF paragraph in
// its own font or the one of the element around it.
package c.g.d.h;

import com.lowagie.text.Chunk;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;

public class i extends b_2<i> {
    public final StringBuilder text = new StringBuilder();

    public i() {
    }

    public i(String text) {
        this.text.append(text);
    }

    /** add(String) */
    public i F0(String more) {
        text.append(more);
        return this;
    }

    /** The text as an OpenPDF phrase. */
    public Phrase phrase(b_2<?> parent) {
        inherit(parent);
        return new Phrase(new Chunk(text.toString(), pdfFont()));
    }

    /** The OpenPDF paragraph, with the properties it does not set taken from parent. */
    public Paragraph paragraph(b_2<?> parent) {
        inherit(parent);
        Paragraph paragraph = new Paragraph(new Chunk(text.toString(), pdfFont()));
        paragraph.setLeading(0, 1.2f);
        if (textAlignment != null) paragraph.setAlignment(textAlignment.pdf);
        if (paddingTop != null) paragraph.setSpacingBefore(paddingTop);
        if (paddingBottom != null) paragraph.setSpacingAfter(paddingBottom);
        return paragraph;
    }
}
