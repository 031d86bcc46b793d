// Plain stand-in for the Google sign-in service's client: a holds the context, c_4 the options;
// c() names the sign-in implementation (2: the sign-in screen as it is).
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignInClient {
    public final Context a;
    public final Object c_4;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.a = context;
        this.c_4 = options;
    }

    public int c() {
        return 2;
    }
}
