// Plain stand-in for the in-app update service's context module.
package c.f.b.e.a.a;

import android.content.Context;

public class h_2 {
    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }
}
