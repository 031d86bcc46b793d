// Stand-in for the short name of iText 7's Rectangle: x, y, width and height in points.
package c.g.c.k;

public class f_2 {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public f_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The same area as an OpenPDF rectangle. */
    public com.lowagie.text.Rectangle toPdf() {
        return new com.lowagie.text.Rectangle(x, y, x + width, y + height);
    }
}
