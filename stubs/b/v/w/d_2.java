// Stand-in for navigation-ui's NavigationView item listener: navigates to the selected item's
// destination and closes the drawer that holds the view.
package b.v.w;

import android.view.MenuItem;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.customview.widget.Openable;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

public class d_2 implements NavigationView.OnNavigationItemSelectedListener {
    public final NavController navController;
    public final NavigationView navigationView;

    public d_2(NavController navController, NavigationView navigationView) {
        this.navController = navController;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean handled = NavigationUI.onNavDestinationSelected(item, navController);
        if (handled) {
            ViewParent parent = navigationView.getParent();
            // Only an Openable parent closes; navigation-ui would also hide an enclosing bottom
            // sheet, which this stub never does.
            if (parent instanceof Openable) ((Openable) parent).close();
        }
        return handled;
    }
}
