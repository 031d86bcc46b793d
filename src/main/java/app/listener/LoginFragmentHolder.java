package app.listener;

import c.d.s;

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

}
