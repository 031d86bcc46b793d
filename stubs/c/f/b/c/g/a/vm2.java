// Plain stand-in for the ads service's built request data.
package c.f.b.c.g.a;

public class vm2 {
    public final um2 state;

    public vm2(um2 state) {
        this.state = state;
    }
}
