// Stand-in for a short-named holder of library statics (Navigation, NavigationUI, DrawableCompat):
// each member hands on to the real static it stands for.
package b.j.b;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import b.v.w.c_2;

public final class e_2 {
    private e_2() {
    }

    /** Navigation.findNavController(View) */
    public static NavController t(View view) {
        return Navigation.findNavController(view);
    }

    /** Navigation.findNavController(Activity, int) */
    public static NavController s(Activity activity, int viewId) {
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
