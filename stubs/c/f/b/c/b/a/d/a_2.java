// Plain stand-in for the Google sign-in service's client as the sign-out code names it: b() is
// signOut(); the stand-in service keeps no session, so signing out is only logged.
package c.f.b.c.b.a.d;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 extends GoogleSignInClient {

    public a_2(Context context, GoogleSignInOptions options) {
        super(context, options);
    }

    /** signOut() */
    public void b() {
        Log.i("GoogleSignInClient", "signed out");
    }
}
