// Stand-in for the short name of iText 7's ImageDataFactory.
package c.g.b.e;

public final class f_2 {
    private f_2() {
    }

    /** create(byte[]) */
    public static e_2 a(byte[] bytes) {
        return new e_2(bytes);
    }
}
