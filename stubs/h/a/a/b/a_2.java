// Stand-in for the short name of org.apache.commons.io.IOUtils: hands on to the served commons-io.
package h.a.a.b;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class a_2 {
    private a_2() {
    }

    /** IOUtils.copy(InputStream, OutputStream) */
    public static int a(InputStream in, OutputStream out) throws IOException {
        return IOUtils.copy(in, out);
    }
}
