// Plain stand-in for the Facebook sign-in service's LoginManager.
package com.facebook.login;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import c.d.l0.o;

public class LoginManager {
    private static LoginManager instance;

    /** getInstance() */
    public static synchronized LoginManager a() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /** isPublishPermission(String) */
    public static boolean b(String permission) {
        // Unlike the Facebook SDK, no fixed list of other publish permission names (such as
        // ads_management) is checked.
        return permission != null && (permission.startsWith("publish") || permission.startsWith("manage"));
    }

    /** logCompleteLogin(...) */
    public void c(Context context, o.e_2.b_2 code, Map<String, String> loggingExtras, Exception error,
                  boolean wasLoginActivityTried, o.d_2 request) {
        Log.i("LoginManager", "login " + code + (error != null ? ": " + error.getMessage() : ""));
    }

    /** logOut() */
    public void d() {
        c.d.a_2.current = null;
    }
}
