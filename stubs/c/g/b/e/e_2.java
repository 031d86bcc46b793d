// Stand-in for the short name of iText 7's ImageData: the encoded image bytes, drawn through
// OpenPDF.
package c.g.b.e;

public class e_2 {
    public final byte[] bytes;

    public e_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
