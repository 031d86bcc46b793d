// Plain stand-in for the Google sign-in service's screen: there is no Google account service
// here, so it signs in the account that the settings name at once and returns it as the real
// screen does. Settings (JVM system properties): signin.name, signin.email, signin.id.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInHubActivity extends Activity {

    /** The account that the settings name. */
    public static GoogleSignInAccount configuredAccount() {
        String email = System.getProperty("signin.email", "test.user@example.com");
        return new GoogleSignInAccount(System.getProperty("signin.id", "g-" + Integer.toHexString(email.hashCode())),
                email, System.getProperty("signin.name", "Test User"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("googleSignInAccount", configuredAccount());
        result.putExtra("googleSignInStatus", Status.f);
        setResult(RESULT_OK, result);
        finish();
    }
}
