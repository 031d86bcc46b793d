// Stand-in for a short-named holder of library statics (Navigation, NavigationUI, DrawableCompat):
// each member hands on to the real static it stands for.
package b.j.b;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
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

    /** Navigation.findNavController(View) */
    public static NavController t(View view) {
        return Navigation.findNavController(view);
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

    /** NavigationUI.onNavDestinationSelected(MenuItem, NavController) */
    public static boolean J(MenuItem item, NavController navController) {
        return NavigationUI.onNavDestinationSelected(item, navController);
    }

    /** DrawableCompat.wrap(Drawable) */
    public static Drawable Z(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
