// Stand-in for a short-named holder of navigation statics that work with the navigation-ui
// stand-ins (b.v.w): each member hands on to the real static it stands for.
package b.j.b;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import b.v.w.c_2;

public final class e_2 {
    private e_2() {
    }

    /**
     * Navigation.findNavController(Activity, int); a NavHostFragment in a FragmentContainerView
     * has no view yet while the activity is in onCreate, so its controller is asked directly.
     */
    public static NavController s(Activity activity, int viewId) {
        if (activity instanceof FragmentActivity) {
            Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(viewId);
            if (host instanceof NavHostFragment) return ((NavHostFragment) host).getNavController();
        }
        return Navigation.findNavController(activity, viewId);
    }

    /** NavigationUI.navigateUp(NavController, AppBarConfiguration) */
    public static boolean I(NavController navController, c_2 configuration) {
        return NavigationUI.navigateUp(navController, configuration.configuration);
    }
}
