package app.listener;

import app.util.AppUtils;

import c.d.s;

import com.app.mymanager.R;

import org.json.JSONObject;
import androidx.navigation.Navigation;

/**
 * Holds a reference to the login callback.
 * */
public class LoginFragmentHolder implements s.d_2 {
    // Reference to original fragment
    public final LoginFragmentRef loginRef;

    /**
     * Constructor which initializes the loginref field.
     * */
    public LoginFragmentHolder(LoginFragmentRef loginRef) {
        // The reference is stored as given; null is not rejected.
        this.loginRef = loginRef;
    }

    /**
     * The "me" fields (name, email, id) go to pendingParams as "facebook_data", which
     * MobileNumberFragment reads when login_type is "Facebook".
     */
    @Override
    public void onCompleted(JSONObject object) {
        AppUtils.pendingParams.put("facebook_data", object);
        AppUtils.pendingParams.put("is_login", true);
        Navigation.findNavController(loginRef.fragment.getView()).navigate(R.id.nav_mobile_number, null, null);
    }
}
