// Plain stand-in for the Facebook sign-in service's static login callback: records the outcome.
package c.d.l0;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

public class t implements CallbackManagerImpl.a_2 {
    public final LoginManager loginManager;

    public t(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public boolean a(int resultCode, Intent data) {
        return r.tokenFrom(resultCode, data) != null;
    }
}
