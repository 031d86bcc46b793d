// Stand-in for the short name of iText 7's PdfWriter: the stream the PDF is written to.
package c.g.c.m;

import java.io.OutputStream;

public class k0 {
    public final OutputStream stream;

    public k0(OutputStream stream) {
        this.stream = stream;
    }
}
