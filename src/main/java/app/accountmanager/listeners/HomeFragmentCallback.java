/*
 * Holds a final HomeFragment reference as a HomeCallback; the class body declares no methods.
 */
package app.accountmanager.listeners;

import com.app.accountmanager.fragment.HomeFragment;

public class HomeFragmentCallback implements HomeFragment.HomeCallback {

    public final HomeFragment fragment;

    public HomeFragmentCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
