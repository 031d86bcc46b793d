// Stand-in for navigation-ui's listener that keeps the NavigationView's checked item on the
// current destination; it removes itself once the view is gone.
package b.v.w;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

public class e_2 implements NavController.OnDestinationChangedListener {
    public final WeakReference<NavigationView> viewReference;
    public final NavController navController;

    public e_2(WeakReference<NavigationView> viewReference, NavController navController) {
        this.viewReference = viewReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                                     @Nullable Bundle arguments) {
        NavigationView view = viewReference.get();
        if (view == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            // Only the destination's own id matches here; navigation-ui also checks items whose id
            // is one of the destination's parent graphs.
            item.setChecked(item.getItemId() == destination.getId());
        }
    }
}
