package app.listener;

import com.app.mymanager.fragment.HomeFragment;

/**
 * Holds the fragment in a final field so it can act as its Callback.
 */
public class HomeFragmentRef implements HomeFragment.Callback {
    // Explicit strong reference to Fragment.
    public final HomeFragment homeFragment;

    /**
     * Constructor which captures strong reference to the Fragment
     * */
    public HomeFragmentRef(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

}
