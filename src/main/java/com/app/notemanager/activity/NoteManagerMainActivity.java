/*
 * Hosts the note screens inside a navigation host fragment with a toolbar. Creation loads the
 * stored user ID into the shared AppSession map. It then walks the navigation graph to its
 * innermost start destination and treats that single destination as top level for Up handling.
 * Menu items and Up presses both go through the navigation controller found under
 * nav_host_fragment before falling back to the superclass.
 */
package com.app.notemanager.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

import b.b.c.i;
import b.j.b.e_2;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import b.v.w.c_2;

import app.notes.core.AppSession;

import c.d.i0.a_2;
import c.f.b.c.g.a.um2;
import c.f.b.c.g.a.vm2;

import com.app.mymanager.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class NoteManagerMainActivity extends i {

    public c_2 appBarConfiguration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_activity_main);

        // When no view has focus yet, hideKeyboard does nothing, so this call only takes effect if
        // a view is already focused.
        hideKeyboard(getBaseContext());

        // A user with no stored USER_ID gets 0, not null, because getLong falls back to its
        // default; the boxed Long goes into the map under USER_ID.
        SharedPreferences spr = getBaseContext().getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE);
        // values is shared static state, replaced on each create and set to null in
        // onDestroy.
        AppSession.values = new HashMap<>();
        AppSession.values.put("USER_ID", spr.getLong("USER_ID", 0));

        Toolbar toolbar = findViewById(R.id.toolbar);
        x(toolbar);

        // The cast requires nav_host_fragment to hold a NavHostFragment; a missing fragment gives
        // a NullPointerException here.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        // Walks nested graphs down to the start destination, the only top-level one.

        NavDestination currentDestination = navController.getGraph();
        while (currentDestination instanceof NavGraph) {
            NavGraph parent = (NavGraph) currentDestination;
            currentDestination = parent.findNode(parent.getStartDestination());
        }
        // Example: a root graph whose start is a nested graph whose start is a fragment loops
        // twice and leaves the fragment here, so only that fragment's ID counts as top level.
        Set<Integer> topLevelDestinations = new HashSet<>();
        topLevelDestinations.add(currentDestination.getId());

        appBarConfiguration = new c_2(topLevelDestinations, null, null, null);
        navController.addOnDestinationChangedListener(new b.v.w.b_2(this, appBarConfiguration));

        FirebaseAnalytics.getInstance(this);
        a_2.m(this);
        um2 adRequest = new um2();
        adRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        new vm2(adRequest);

        ConnectivityManager manager = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile == null || !(mobile.getState() == NetworkInfo.State.CONNECTED)) {
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi == null || !(wifi.getState() == NetworkInfo.State.CONNECTED)) {
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Anything reading AppSession.values after this point gets null and must check for
        // it.
        AppSession.values = null;
    }


    /**
     * Navigation wins when the item's ID matches a destination, so the superclass sees only items
     * navigation leaves unhandled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Allows NavigationUI to decide what to do for a given menu item.
        return NavigationUI.onNavDestinationSelected(item, e_2
                .s(this, R.id.nav_host_fragment))
                || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean w() {
        // Lets the navigation controller handle Up, honouring the top-level destinations.
        return e_2.I(e_2.s(this, R.id.nav_host_fragment),
                appBarConfiguration) || super.w();
    }

    /**
     * Only the activity's focused view supplies the window token; mContext is used just to fetch
     * the InputMethodManager, and with no focused view nothing happens.
     */
    public void hideKeyboard(Context mContext) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
