// Plain stand-in for the Facebook sign-in service's screen: there is no Facebook here, so it signs
// in the account that the settings name at once (JVM system properties signin.id, signin.name,
// signin.email, as for the Google stand-in) and returns its access token as the real screen does.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    /** The "me" fields of the account that the settings name. */
    public static String[] configuredAccount() {
        String email = System.getProperty("signin.email", "test.user@example.com");
        return new String[]{System.getProperty("signin.id", "fb-" + Integer.toHexString(email.hashCode())),
                System.getProperty("signin.name", "Test User"), email};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("com.facebook.LoginFragment:Result", configuredAccount()[0]);
        setResult(RESULT_OK, result);
        finish();
    }
}
