/*
 * Hosts the scheduler screens and sets up the state they share. On creation it stores the saved
 * user id in the shared AppCache map, then inflates the layout whose navigation host builds the
 * first screen. It then wires the toolbar to the navigation controller so that only the innermost
 * start destination counts as top level, and runs the analytics and ad setup. Up presses and menu
 * items both resolve through that same navigation controller. The cache map is dropped in
 * onDestroy, so fragments that read it depend on this activity being alive.
 */
package com.app.scheduler.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import c.f.b.c.g.a.um2;
import c.f.b.c.g.a.vm2;

import com.app.mymanager.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.scheduler.AppCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class SchedulerMainActivity extends b.b.c.i {

    public AppBarConfiguration appBarConfiguration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideKeyboard(getBaseContext());

        SharedPreferences sharedPreferences=getBaseContext().getSharedPreferences("com.app.mymanager.user_info",Context.MODE_PRIVATE);
        HashMap<String,Object> cache=new HashMap<>();
        // getLong returns 0 when no id was saved; the value is boxed as a Long, which
        // AddSchedulerFragment casts back when it builds a Scheduler.
        cache.put("USER_ID",sharedPreferences.getLong("USER_ID",0));
        // Assigning a new map replaces any map left by an earlier instance, so every cached entry
        // starts out empty apart from USER_ID.
        AppCache.cache=cache;
        // After the cache is filled: the layout's nav host creates the first screen, which reads it.
        setContentView(R.layout.scheduler_activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // the start destination of the (nested) graph is the only top-level destination
        NavDestination startDestination = navController.getGraph();
        // Walks down nested graphs until it reaches a plain destination; for example, a root graph
        // whose start is a nested graph whose start is a fragment takes two steps and stops at
        // that fragment.
        while (startDestination instanceof NavGraph) {
            NavGraph graph = (NavGraph) startDestination;
            startDestination = graph.findNode(graph.getStartDestination());
        }
        Set<Integer> topLevelDestinations = new HashSet<>();
        topLevelDestinations.add(startDestination.getId());
        // With a single top-level id, every other destination shows an Up arrow in the toolbar
        // instead of being treated as a root.
        appBarConfiguration =
                new AppBarConfiguration.Builder(topLevelDestinations)
                        .build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // Analytics
        FirebaseAnalytics.getInstance(this);

        c.d.i0.a_2.m(this);

        // Ads
        um2 adRequestData = new um2();
        adRequestData.d.add("YOUR_TEST_DEVICE_ID");
        new vm2(adRequestData);

        ConnectivityManager connectivityManager = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mobile == null || mobile.getState() != NetworkInfo.State.CONNECTED) {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null) {
                wifi.getState();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Menu items whose id matches a destination navigate there; any other item falls back to
        // the default handling.
        return NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Uses the configuration built in onCreate, so Up is offered everywhere except the start
        // destination.
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, any fragment that reads AppCache.cache finds null rather than a map.
        AppCache.cache=null;
    }

    /**
     * Hides the soft keyboard using the window token of the focused view, and does nothing when no
     * view has focus; HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
     */
    public void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager;
        if (getCurrentFocus() != null) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
