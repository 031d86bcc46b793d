package app.core.mymanager.callbacks;

import com.app.mymanager.fragment.HomeFragment;

/**
 * The home grid's card listener: holds the home screen, whose activity shows the ad and starts the
 * chosen sub-app (see AppCardClickListener).
 */
public class HomeAppClickHandler implements HomeFragment.OnAppClickListener {
    public final HomeFragment fragment;

    public HomeAppClickHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
