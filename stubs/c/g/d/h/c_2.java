// Stand-in for the short name of iText 7's Cell: its span, content and properties, drawn as an
// OpenPDF table cell. As in iText 7 a cell has a 0.5 pt black border and a padding of 2 unless set.
package c.g.d.h;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a cell's spans and content and, in cell(table), builds the OpenPDF cell, taking unset text
 * properties from the table.
 */
public class c_2 extends b_2<c_2> {
    public final int rowspan;
    public final int colspan;
    /** Paragraphs (i) and images (h_2), in the order added. */
    public final List<Object> content = new ArrayList<>();

    public c_2() {
        this(1, 1);
    }

    public c_2(int rowspan, int colspan) {
        this.rowspan = rowspan;
        this.colspan = colspan;
    }

    @Override
    protected c.g.d.g.b_2 defaultBorder() {
        return new c.g.d.g.b_2(java.awt.Color.BLACK, 0.5f);
    }

    /** add(IBlockElement) */
    public c_2 F0(b_2<?> element) {
        content.add(element);
        return this;
    }

    /** add(Image) */
    public c_2 G0(h_2 image) {
        content.add(image);
        return this;
    }

    public PdfPCell cell(b_2<?> table) {
        inherit(table);
        PdfPCell cell = new PdfPCell();
        cell.setRowspan(rowspan);
        cell.setColspan(colspan);
        cell.setUseAscender(true);
        // Only paragraphs and images are drawn; other block elements added through F0 are dropped,
        // unlike iText 7, which lays out any block element.
        for (Object element : content) {
            if (element instanceof i) {
                cell.addElement(((i) element).paragraph(this));
            } else if (element instanceof h_2) {
                cell.addElement(((h_2) element).image());
            }
        }
        if (background != null) cell.setBackgroundColor(background);
        if (verticalAlignment != null) cell.setVerticalAlignment(verticalAlignment.pdf);
        cell.setPaddingTop(paddingTop != null ? paddingTop : 2f);
        cell.setPaddingRight(paddingRight != null ? paddingRight : 2f);
        cell.setPaddingBottom(paddingBottom != null ? paddingBottom : 2f);
        cell.setPaddingLeft(paddingLeft != null ? paddingLeft : 2f);
        cell.setBorder(Rectangle.NO_BORDER);
        c.g.d.g.b_2 top = bordersSet ? borderTop : defaultBorder();
        c.g.d.g.b_2 right = bordersSet ? borderRight : defaultBorder();
        c.g.d.g.b_2 bottom = bordersSet ? borderBottom : defaultBorder();
        c.g.d.g.b_2 left = bordersSet ? borderLeft : defaultBorder();
        if (top != null) {
            cell.setBorderWidthTop(top.width);
            cell.setBorderColorTop(top.color);
        }
        if (right != null) {
            cell.setBorderWidthRight(right.width);
            cell.setBorderColorRight(right.color);
        }
        if (bottom != null) {
            cell.setBorderWidthBottom(bottom.width);
            cell.setBorderColorBottom(bottom.color);
        }
        if (left != null) {
            cell.setBorderWidthLeft(left.width);
            cell.setBorderColorLeft(left.color);
        }
        return cell;
    }
}
