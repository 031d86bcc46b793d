// Plain stand-in for the ads service's AdRequest (com.google.android.gms.ads.AdRequest): no ad is
// ever requested from a server.
package c.f.b.c.a;

import c.f.b.c.g.a.um2;
import c.f.b.c.g.a.vm2;

public class e_2 {
    public final vm2 a;

    public e_2(a_2 builder) {
        this.a = new vm2(builder.state);
    }

    /** AdRequest.Builder */
    public static class a_2 {
        public final um2 state = new um2();
    }
}
