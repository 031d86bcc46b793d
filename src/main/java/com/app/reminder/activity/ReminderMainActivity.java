/*
 * Sets up the reminder screen. onCreate hides the keyboard, stores the saved USER_ID in the static
 * ReminderScheduler.userInfo map and attaches the toolbar. It marks the innermost start
 * destination of the navigation graph as the only top-level destination, obtains the
 * FirebaseAnalytics instance and checks whether mobile or Wi-Fi is connected. onDestroy sets the
 * map back to null, so it holds the user id only while this activity lives. Menu handling and w
 * look up the NavController from nav_host_fragment on each call.
 */
package com.app.reminder.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.sync.ReminderScheduler;

import b.b.c.i;
import b.j.b.e_2;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.NavigationUI;
import b.v.w.b_2;
import b.v.w.c_2;

import c.f.b.c.g.a.um2;
import c.f.b.c.g.a.vm2;

import com.app.mymanager.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ReminderMainActivity extends i {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder_activity_main);
        // hideKeyboard acts only if a view already has focus, which may not be so right after
        // setContentView.
        hideKeyboard(getBaseContext());

        // initialize user_info to reminder scheduler alert
        SharedPreferences sharedPref = getBaseContext().getSharedPreferences("com.app.mymanager.user_info",
                Context.MODE_PRIVATE);

        // A fresh map is made on each creation, and a user id that was never saved reads as 0L.
        ReminderScheduler.userInfo = new HashMap();
        ReminderScheduler.userInfo.put("USER_ID", sharedPref.getLong("USER_ID", 0L));

        Toolbar toolbar = findViewById(R.id.toolbar);
        x(toolbar);

        // The fragment at nav_host_fragment must be a NavHostFragment, or the cast throws.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();

        // walk down nested graphs to the start destination, which is the top level destination
        NavDestination startDestination = navController.getGraph();
        Set<Integer> topLevelDestinationIds = new HashSet<>();
        // A start destination may itself be a graph, so the loop descends: going root graph to
        // nested graph to fragment leaves the fragment's id as the only top-level id.
        while (startDestination instanceof NavGraph) {
            NavGraph graph = (NavGraph) startDestination;
            startDestination = graph.findNode(graph.getStartDestination());
        }
        topLevelDestinationIds.add(startDestination.getId());
        mAppBarConfiguration = new c_2(topLevelDestinationIds, null, null, null);
        navController.addOnDestinationChangedListener(new b_2(this, mAppBarConfiguration));

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);
        c.d.i0.a_2.m(this);

        // build an ads request with a test device id
        um2 adsRequestBuilder = new um2();
        adsRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        vm2 adsRequest = new vm2(adsRequestBuilder);

        // check internet connection availability
        ConnectivityManager connectivityManager = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A value of -1 means neither network is connected; otherwise it holds the type constant
        // of the connected one.
        int motoNwkState = -1;

        // Mobile is checked first, so with both connected the result is TYPE_MOBILE; Wi-Fi is
        // queried only otherwise.
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
            motoNwkState = ConnectivityManager.TYPE_MOBILE;
        } else {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                motoNwkState = ConnectivityManager.TYPE_WIFI;
            }
        }
    }

    @Override
    public void onDestroy() {
        // reset user info
        super.onDestroy();
        // The map is cleared after super.onDestroy(), so later readers see null.
        ReminderScheduler.userInfo = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation library handles items whose id matches a destination, and all others fall
        // back to the default handling.
        NavController navController = e_2.s(this, R.id.nav_host_fragment);
        return NavigationUI.onNavDestinationSelected(item, navController)
                || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean w() {
        NavController navController = e_2.s(this, R.id.nav_host_fragment);
        return e_2.I(navController, mAppBarConfiguration)
                || super.w();
    }

    public void hideKeyboard(Context context) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Created in onCreate and read by w.
     */
    public c_2 mAppBarConfiguration;
}
