// Stand-in for the short name of iText 5's PdfPCell: an OpenPDF cell, with the short-named setters
// handed on to the real ones.
package c.g.e.x0;

import c.g.e.e_2;
import c.g.e.r;

public class z1 extends com.lowagie.text.pdf.PdfPCell {
    public z1() {
        super();
    }

    /** PdfPCell(Phrase): also takes the Paragraph stand-in (h0), a phrase as in iText 5. */
    public z1(com.lowagie.text.Phrase phrase) {
        super(phrase);
    }

    public z1(r image) {
        super(image.image);
    }

    /** setBackgroundColor */
    public void w(e_2 color) {
        setBackgroundColor(color);
    }

    /** setBorder */
    public void x(int border) {
        setBorder(border);
    }

    /** setBorderColorBottom */
    public void y(e_2 color) {
        setBorderColorBottom(color);
    }

    /** setBorderColorLeft */
    public void z(e_2 color) {
        setBorderColorLeft(color);
    }

    /** setBorderColorRight */
    public void A(e_2 color) {
        setBorderColorRight(color);
    }

    /** setBorderColorTop */
    public void B(e_2 color) {
        setBorderColorTop(color);
    }

    /** setBorderWidthBottom */
    public void C(float width) {
        setBorderWidthBottom(width);
    }

    /** setBorderWidthLeft */
    public void D(float width) {
        setBorderWidthLeft(width);
    }

    /** setBorderWidthRight */
    public void E(float width) {
        setBorderWidthRight(width);
    }

    /** setBorderWidthTop */
    public void F(float width) {
        setBorderWidthTop(width);
    }

    /** setColspan */
    public void T(int colspan) {
        setColspan(colspan);
    }

    /** setHorizontalAlignment */
    public void U(int alignment) {
        setHorizontalAlignment(alignment);
    }

    /** setPadding */
    public void V(float padding) {
        setPadding(padding);
    }

    /** setPaddingBottom */
    public void W(float padding) {
        setPaddingBottom(padding);
    }

    /** setPaddingLeft */
    public void X(float padding) {
        setPaddingLeft(padding);
    }

    /** setPaddingRight */
    public void Y(float padding) {
        setPaddingRight(padding);
    }

    /** setPaddingTop */
    public void b0(float padding) {
        setPaddingTop(padding);
    }

    /** setRowspan */
    public void c0(int rowspan) {
        setRowspan(rowspan);
    }

    /** setVerticalAlignment */
    public void d0(int alignment) {
        setVerticalAlignment(alignment);
    }

    // Rectangle and cell fields that the code writes directly (iText 5 inlined their setters):
    // h = border, s / r_2 / p / q = border colour bottom / top / left / right, g = background,
    // t.g = the column's (horizontal) alignment. The table applies them when the cell is added.
    public Integer h;
    public e_2 s;
    public e_2 r_2;
    public e_2 p;
    public e_2 q;
    public e_2 g;
    public final Column t = new Column();

    /** The cell's column (ColumnText), of which the code writes the alignment g. */
    public static class Column {
        public Integer g;
    }

    /** Applies the directly written fields; a side given a border width stays drawn (as in iText 5). */
    public void applyDirectFields() {
        if (h != null) {
            int sides = h;
            if (borderWidthBottom > 0) sides |= BOTTOM;
            if (borderWidthTop > 0) sides |= TOP;
            if (borderWidthLeft > 0) sides |= LEFT;
            if (borderWidthRight > 0) sides |= RIGHT;
            border = sides;
        }
        if (s != null) setBorderColorBottom(s);
        if (r_2 != null) setBorderColorTop(r_2);
        if (p != null) setBorderColorLeft(p);
        if (q != null) setBorderColorRight(q);
        if (g != null) setBackgroundColor(g);
        if (t.g != null) setHorizontalAlignment(t.g);
    }
}
