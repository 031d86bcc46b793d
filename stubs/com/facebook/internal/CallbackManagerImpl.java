// Plain stand-in for the Facebook sign-in service's CallbackManagerImpl: a holds the callbacks by
// request code, b the static ones; b_2 the request-code offsets.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements CallbackManager {
    public static final Map<Integer, a_2> b = new HashMap<>();
    public final Map<Integer, a_2> a = new HashMap<>();

    /** Callback */
    public interface a_2 {
        boolean a(int resultCode, Intent data);
    }

    /** RequestCodeOffset */
    public enum b_2 {
        Login;

        /** toRequestCode() */
        public int f() {
            return 0xface + ordinal();
        }
    }
}
