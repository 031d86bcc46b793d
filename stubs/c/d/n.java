// Plain stand-in for the Facebook sign-in service's FacebookSdk: a the logging behaviours,
// c_4 the application id, j the application context (set when the main activity starts).
package c.d;

import android.content.Context;

import java.util.HashSet;

public final class n {
    public static final HashSet<y> a = new HashSet<>();
    public static String c_4 = "0";
    public static Context j;

    private n() {
    }

    /** getAutoLogAppEventsEnabled() */
    public static boolean a() {
        return false;
    }
}
