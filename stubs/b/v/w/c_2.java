// Stand-in for the short name of androidx.navigation.ui.AppBarConfiguration: holds the real
// configuration built from the top-level destinations and the drawer.
package b.v.w;

import androidx.customview.widget.Openable;
import androidx.navigation.ui.AppBarConfiguration;

import java.util.Set;

public class c_2 {
    public final AppBarConfiguration configuration;

    public c_2(Set<Integer> topLevelDestinationIds, Openable openableLayout, Object onNavigateUpListener,
               Object unused) {
        configuration = new AppBarConfiguration.Builder(topLevelDestinationIds)
                .setOpenableLayout(openableLayout)
                .build();
    }
}
