// Stand-in for the short name of iText 5's Image: holds an OpenPDF image (the real Image is
// abstract and made by its getInstance factory).
package c.g.e;

public class r {
    public final com.lowagie.text.Image image;

    private r(com.lowagie.text.Image image) {
        this.image = image;
    }

    /** getInstance(byte[]) */
    public static r R(byte[] bytes) {
        try {
            return new r(com.lowagie.text.Image.getInstance(bytes));
        } catch (java.io.IOException e) {
            throw new com.lowagie.text.ExceptionConverter(e);
        }
    }

    /** scaleAbsolute(width, height) */
    public void X(float width, float height) {
        image.scaleAbsolute(width, height);
    }

    /** setBorder(int) */
    public void x(int border) {
        image.setBorder(border);
    }
}
