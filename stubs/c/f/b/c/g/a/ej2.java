// Plain stand-in for the ads service's load-callback adapter: hands the load's outcome to the
// app's callback.
package c.f.b.c.g.a;

import c.f.b.c.a.n;
import c.f.b.c.a.z.b_2;

public class ej2<T extends b_2> {
    public final T callback;
    public final d8 loader;

    public ej2(T callback, d8 loader) {
        this.callback = callback;
        this.loader = loader;
    }

    void failed(n error) {
        callback.a(error);
    }
}
