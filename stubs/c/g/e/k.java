// Stand-in for the short name of iText 5's Document: an OpenPDF document.
package c.g.e;

public class k extends com.lowagie.text.Document {

    /** open() */
    public void a() {
        open();
    }

    /** add(Element) */
    public boolean b(com.lowagie.text.Element element) {
        return add(element);
    }

    /** setMargins(left, right, top, bottom) */
    public boolean e(float left, float right, float top, float bottom) {
        return setMargins(left, right, top, bottom);
    }
}
