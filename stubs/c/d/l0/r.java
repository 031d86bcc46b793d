// Plain stand-in for the Facebook sign-in service's login callback: turns the sign-in screen's
// result into a LoginResult for the app's FacebookCallback.
package c.d.l0;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import c.d.h_2;

public class r implements CallbackManagerImpl.a_2 {
    public final LoginManager loginManager;
    public final h_2<w> callback;

    public r(LoginManager loginManager, h_2<w> callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    static c.d.a_2 tokenFrom(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return null;
        String userId = data.getStringExtra("com.facebook.LoginFragment:Result");
        return userId == null ? null : new c.d.a_2(userId);
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        c.d.a_2 token = tokenFrom(resultCode, data);
        if (token != null) {
            c.d.a_2.current = token;
            callback.onSuccess(new w(token));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("Login failed"));
        }
        return true;
    }
}
