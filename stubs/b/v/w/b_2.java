// Stand-in for navigation-ui's ActionBarOnDestinationChangedListener: shows each destination's
// label as the action bar's title, the Up arrow away from the top-level destinations and the
// drawer's button on them.
package b.v.w;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public class b_2 implements NavController.OnDestinationChangedListener {
    public final AppCompatActivity activity;
    public final c_2 configuration;

    public b_2(AppCompatActivity activity, c_2 configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                                     @Nullable Bundle arguments) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) return;
        if (destination.getLabel() != null) actionBar.setTitle(destination.getLabel());
        boolean topLevel = configuration.configuration.getTopLevelDestinations().contains(destination.getId());
        // A top-level destination with a drawer shows the drawer's button, the others the Up arrow.
        boolean drawer = topLevel && configuration.configuration.getOpenableLayout() != null;
        actionBar.setDisplayHomeAsUpEnabled(!topLevel || drawer);
        actionBar.setHomeAsUpIndicator(drawer ? new DrawerArrowDrawable(activity) : null);
    }
}
