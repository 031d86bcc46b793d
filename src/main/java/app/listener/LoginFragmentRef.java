package app.listener;

import c.d.h_2;
import c.d.s;
import c.d.l0.w;

import com.app.mymanager.fragment.LoginFragment;

/**
 * Utility class to capture a strong reference to the outer fragment.
 * */
public class LoginFragmentRef implements h_2<w> {
    // Explicit strong reference to LoginFragment.
    public final LoginFragment fragment;

    /**
     * Constructor which captures strong reference to the Fragment
     * */
    public LoginFragmentRef(LoginFragment fragment) {
        // The final field fixes this fragment for the object's lifetime; null is accepted.
        this.fragment = fragment;
    }

    /**
     * Signed in with Facebook: asks for the user's "me" fields, which LoginFragmentHolder hands on
     * to the mobile number screen.
     */
    @Override
    public void onSuccess(w loginResult) {
        s.newMeRequest(loginResult.a, new LoginFragmentHolder(this)).executeAsync();
    }
}
