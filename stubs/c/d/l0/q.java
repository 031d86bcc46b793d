// Plain stand-in for the Facebook sign-in service's LoginLogger.
package c.d.l0;

import android.os.Bundle;

import c.d.h0.x;

public class q {
    public final x a = new x();
    public final String c = null;

    /** newAuthClientBundle(String) */
    public static Bundle b(String authId) {
        Bundle bundle = new Bundle();
        bundle.putString("0_auth_logger_id", authId);
        return bundle;
    }
}
