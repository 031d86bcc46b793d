// Plain stand-in for the in-app update service's component: f provides the update manager.
package c.f.b.e.a.a;

public class w {
    public final Provider f;

    public w(h_2 module) {
        b_2 manager = new b_2();
        this.f = () -> manager;
    }

    public interface Provider {
        /** get() */
        b_2 a();
    }
}
