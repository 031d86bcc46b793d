// Plain stand-in for the Google sign-in service's intent helper: the sign-in intent opens the
// stand-in sign-in screen; a is the service's log.
package c.f.b.c.b.a.d.c;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import c.f.b.c.d.n.a_2;

public final class h_2 {
    public static final a_2 a = new a_2("GoogleSignInCommon");

    private h_2() {
    }

    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setClass(context, SignInHubActivity.class);
        return intent;
    }
}
