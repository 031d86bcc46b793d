// Plain stand-in for the ads service's request-parcel factory.
package c.f.b.c.g.a;

import android.content.Context;

public final class mj2 {
    private mj2() {
    }

    public static vm2 a(Context context, vm2 request) {
        return request;
    }
}
