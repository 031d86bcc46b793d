// Plain stand-in for a Google sign-in options extension.
package c.f.b.c.b.a.d.c;

public class a_2 {
    public final int type;

    public a_2(int type) {
        this.type = type;
    }
}
