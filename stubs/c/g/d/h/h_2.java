// Stand-in for the short name of iText 7's layout Image: the picture and its size, drawn as an
// OpenPDF image.
package c.g.d.h;

public class h_2 {
    public final c.g.b.e.e_2 data;
    public Float width;
    public Float height;

    public h_2(c.g.b.e.e_2 data) {
        this.data = data;
    }

    /** setHeight */
    public h_2 w0(float height) {
        this.height = height;
        return this;
    }

    /** setWidth */
    public h_2 x0(float width) {
        this.width = width;
        return this;
    }

    public com.lowagie.text.Image image() {
        try {
            com.lowagie.text.Image image = com.lowagie.text.Image.getInstance(data.bytes);
            if (width != null || height != null) {
                image.scaleAbsolute(width != null ? width : image.getWidth(), height != null ? height : image.getHeight());
            }
            return image;
        } catch (java.io.IOException e) {
            throw new com.lowagie.text.ExceptionConverter(e);
        }
    }
}
