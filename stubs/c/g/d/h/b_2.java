// Stand-in for the short name of iText 7's BlockElement<T>: the properties the code sets on cells,
// paragraphs and tables (colours, font, borders, paddings, alignment), kept until the element is
// drawn through OpenPDF. A property left unset is taken from the enclosing element.
package c.g.d.h;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.BaseFont;

@SuppressWarnings("unchecked")
public abstract class b_2<T extends b_2<T>> {
    public java.awt.Color background;
    public java.awt.Color fontColor;
    public c.g.c.j.f_2 font;
    public Float fontSize;
    public c.g.d.n.w textAlignment;
    public c.g.d.n.b0 verticalAlignment;
    /** False until a border is set; then top, right, bottom and left hold them (null = none). */
    public boolean bordersSet;
    public c.g.d.g.b_2 borderTop;
    public c.g.d.g.b_2 borderRight;
    public c.g.d.g.b_2 borderBottom;
    public c.g.d.g.b_2 borderLeft;
    public Float paddingTop;
    public Float paddingRight;
    public Float paddingBottom;
    public Float paddingLeft;

    /** setBackgroundColor */
    public T j0(java.awt.Color color) {
        background = color;
        return (T) this;
    }

    /** setBorder: all four sides (null = none) */
    public T k0(c.g.d.g.b_2 border) {
        bordersSet = true;
        borderTop = borderRight = borderBottom = borderLeft = border;
        return (T) this;
    }

    private void keepDefaultBorders() {
        if (!bordersSet) {
            c.g.d.g.b_2 border = defaultBorder();
            borderTop = borderRight = borderBottom = borderLeft = border;
            bordersSet = true;
        }
    }

    /** The border of all sides when none is set. */
    protected c.g.d.g.b_2 defaultBorder() {
        return null;
    }

    /** setBorderBottom */
    public T l0(c.g.d.g.b_2 border) {
        keepDefaultBorders();
        borderBottom = border;
        return (T) this;
    }

    /** setBorderLeft */
    public T m0(c.g.d.g.b_2 border) {
        keepDefaultBorders();
        borderLeft = border;
        return (T) this;
    }

    /** setBorderRight */
    public T n0(c.g.d.g.b_2 border) {
        keepDefaultBorders();
        borderRight = border;
        return (T) this;
    }

    /** setBorderTop */
    public T o0(c.g.d.g.b_2 border) {
        keepDefaultBorders();
        borderTop = border;
        return (T) this;
    }

    /** setFont */
    public T p0(c.g.c.j.f_2 font) {
        this.font = font;
        return (T) this;
    }

    /** setFontColor */
    public T q0(java.awt.Color color) {
        fontColor = color;
        return (T) this;
    }

    /** setFontSize */
    public T r0(float size) {
        fontSize = size;
        return (T) this;
    }

    /** setTextAlignment */
    public T s0(c.g.d.n.w alignment) {
        textAlignment = alignment;
        return (T) this;
    }

    /** setPadding */
    public T y0(float padding) {
        paddingTop = paddingRight = paddingBottom = paddingLeft = padding;
        return (T) this;
    }

    /** setPaddingBottom */
    public T z0(float padding) {
        paddingBottom = padding;
        return (T) this;
    }

    /** setPaddingLeft */
    public T A0(float padding) {
        paddingLeft = padding;
        return (T) this;
    }

    /** setPaddingRight */
    public T B0(float padding) {
        paddingRight = padding;
        return (T) this;
    }

    /** setPaddingTop */
    public T C0(float padding) {
        paddingTop = padding;
        return (T) this;
    }

    /** setVerticalAlignment */
    public T D0(c.g.d.n.b0 alignment) {
        verticalAlignment = alignment;
        return (T) this;
    }

    /** Copies into this element the text properties it does not set itself. */
    public void inherit(b_2<?> parent) {
        if (parent == null) {
            return;
        }
        if (fontColor == null) fontColor = parent.fontColor;
        if (font == null) font = parent.font;
        if (fontSize == null) fontSize = parent.fontSize;
        if (textAlignment == null) textAlignment = parent.textAlignment;
    }

    /** The OpenPDF font for this element's text (Helvetica 12, black, by default). */
    public Font pdfFont() {
        float size = fontSize == null ? 12f : fontSize;
        java.awt.Color color = fontColor == null ? java.awt.Color.BLACK : fontColor;
        if (font == null) {
            return new Font(Font.HELVETICA, size, Font.NORMAL, color);
        }
        BaseFont base = font.font;
        return new Font(base, size, Font.UNDEFINED, color);
    }
}
