// Plain stand-in for a short-named holder of Facebook sign-in statics: m starts the SDK with the
// application's context, a gives the login logger.
package c.d.i0;

import android.app.Activity;
import android.content.Context;

import c.d.l0.q;

public final class a_2 {
    private a_2() {
    }

    public static void m(Activity activity) {
        c.d.n.j = activity.getApplicationContext();
    }

    public static q a(Context context) {
        return new q();
    }
}
