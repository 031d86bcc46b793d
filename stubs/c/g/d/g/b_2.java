// Stand-in for the short name of iText 7's SolidBorder: a line of the given colour and width.
package c.g.d.g;

public class b_2 {
    public final java.awt.Color color;
    public final float width;

    public b_2(java.awt.Color color, float width) {
        this.color = color;
        this.width = width;
    }
}
