/*
 * Hosts the expense manager screens: it sets up the layout, the toolbar and the navigation
 * controller, and copies the stored user id into the static AppUtils.pendingValues map, which
 * onDestroy clears. The top-level destination is found by descending through nested navigation
 * graphs to the innermost start destination. Its id is the only one in the set used to build
 * appBarConfiguration, which both the destination listener and w receive. Menu selections try
 * navigation first and otherwise fall back to the default handling.
 */
package com.app.expensemanager.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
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

import c.f.b.c.g.a.um2;
import c.f.b.c.g.a.vm2;

import app.util.AppUtils;

import com.app.mymanager.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ExpenseManagerMainActivity extends i {

    /**
     * Built once in onCreate and shared by the destination-changed listener and the w override.
     */
    public c_2 appBarConfiguration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_main);
        hideSoftKeyboard(getBaseContext());
        // Mode 0 is private mode; a missing USER_ID reads as 0.
        SharedPreferences prefs = getBaseContext().getSharedPreferences(
                "com.app.mymanager.user_info", 0);
        // A new map replaces any earlier one on each creation, and onDestroy sets it to null, so
        // other code can read the user id only while this activity exists.
        AppUtils.pendingValues = new HashMap<>();
        AppUtils.pendingValues.put("USER_ID", prefs.getLong("USER_ID", 0));
        Toolbar toolbar = findViewById(R.id.toolbar);
        x(toolbar);
        // Assumes the nav_host_fragment container holds a NavHostFragment; the cast fails
        // otherwise.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        // Descend through nested graphs to the start destination
        NavDestination node1 = navController.getGraph();
        // When a graph's start destination is itself a nested graph, the loop steps into it and
        // repeats until it reaches a plain destination.
        while (node1 instanceof NavGraph) {
            node1 = ((NavGraph) node1).findNode(((NavGraph) node1).getStartDestination());
        }
        Set<Integer> node2 = new HashSet<>();
        node2.add(node1.getId());
        appBarConfiguration = new c_2(node2, null, null, null);
        navController.addOnDestinationChangedListener(new b.v.w.b_2(this, appBarConfiguration));
        FirebaseAnalytics.getInstance(this);
        c.d.i0.a_2.m(this);
        um2 address = new um2();
        address.d.add("YOUR_TEST_DEVICE_ID");
        vm2 batch = new vm2(address);
        ConnectivityManager conMgr = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getNetworkInfo(0) != null && conMgr.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED) {
            // Mobile network connected
        } else if (conMgr.getNetworkInfo(1) != null && conMgr.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
            // Wi-Fi connected
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.em_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.pendingValues = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NavController navController = e_2.s(this, R.id.nav_host_fragment);
        // An item whose id matches a navigation destination navigates there; if none matches, the
        // superclass handles it.
        return NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean w() {
        NavController navController = e_2.s(this, R.id.nav_host_fragment);
        return e_2.I(navController, appBarConfiguration)
                || super.w();
    }

    /**
     * Hiding needs the focused view's window token, so nothing happens without focus. Flag 2 is
     * HIDE_NOT_ALWAYS, which leaves a keyboard shown with SHOW_FORCED open. The context argument
     * is used only to look up the input method service.
     */
    public void hideSoftKeyboard(Context context) {

        if(getCurrentFocus()!=null) {

            InputMethodManager inputMethodManager = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
    }

}
