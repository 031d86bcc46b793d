// Stand-in for the short name of iText 7's PageSize: f = A4.
package c.g.c.k;

public class d_2 extends f_2 {
    /** PageSize.A4 */
    public static final d_2 f = new d_2(595, 842);

    public d_2(float width, float height) {
        super(0, 0, width, height);
    }
}
