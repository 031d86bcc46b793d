// Stand-in for the Google sign-in client's switch table over its implementation kinds.
package c.f.b.c.b.a.d;

public final class h_2 {
    public static final int[] a = {1, 2, 3};

    private h_2() {
    }
}
