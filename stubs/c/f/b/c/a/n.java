// Plain stand-in for the ads service's LoadAdError: the message in b.
package c.f.b.c.a;

public class n {
    public final int a;
    public final String b;

    public n(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
