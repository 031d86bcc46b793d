/*
 * Sets up the main screen on creation: layout, drawer navigation, an update manager taken from a
 * process-wide lazily built component, analytics, and, when the network is up, an ad load against
 * the AD_UNIT_ID string resource. The static AppUtils.pendingParams map is seeded in onCreate and
 * nulled in onDestroy. onResume reuses updateManager, so it depends on onCreate having run first.
 * Update-flow results return through onActivityResult, matched against the two request-code
 * fields, and showUpdateDownloadedSnackbar offers a RESTART action.
 */
package com.app.mymanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import c.b.c.listeners.ActivityClickListener;
import c.b.c.listeners.InterstitialLoadCallback;
import c.b.c.listeners.UpdateAvailabilityListener;
import c.b.c.listeners.UpdateProgressListener;
import app.util.AppUtils;

import b.b.c.i;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import b.v.w.c_2;
import b.v.w.d_2;

import c.f.b.c.a.e_2;
import c.f.b.c.g.a.d8;
import c.f.b.c.g.a.ej2;
import c.f.b.c.g.a.mj2;
import c.f.b.c.g.a.vm2;
import c.f.b.e.a.a.h_2;
import c.f.b.e.a.a.w;

import com.app.mymanager.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class MyManagerMainActivity extends i {

    public c_2 appBarConfiguration;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * onCreate starts a load only while this is null, and the RemoteException path sets it back to
     * null through the callback's activity.
     */
    public c.f.b.c.a.z.a_2 interstitialAd;
    public e_2 adRequest;
    public int updateType = 1;

    /**
     * Assigned in onCreate and read in onResume, which relies on onCreate having run first.
     */
    public c.f.b.e.a.a.b_2 updateManager;
    // From this available version code on, the update is immediate rather than flexible.
    public int forceUpdateVersionCode;
    // Request codes of the in-app update flows.
    public int flexibleUpdateRequestCode = 1001;
    public int immediateUpdateRequestCode = 1002;

    // shows the app version in the navigation header
    public TextView navHeaderVersionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mm_activity_main);

        navHeaderVersionView=findViewById(R.id.tv_version_nav_header);
        navHeaderVersionView.setText("Version 28.0");

        hideKeyboard(getBaseContext());

        // A new map replaces any previous one on each creation, and after onDestroy the field is
        // null, so readers of AppUtils.pendingParams must allow for null.
        AppUtils.pendingParams = new HashMap<>();
        AppUtils.pendingParams.put("app_lock_first_time", Boolean.TRUE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        x(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // The start destination of the navigation graph is the only top level destination.
        NavController navController = b.j.b.e_2.s(this, R.id.nav_host_fragment);
        NavDestination startDestination = navController.getGraph();
        HashSet<Integer> topLevelDestinations = new HashSet<>();
        // Walks down nested graphs: while the start node is itself a graph, it moves to that
        // graph's start destination, so the stored id is a leaf destination's. Example: a root
        // graph starting at a nested graph that starts at a home screen yields the home screen's
        // id.
        while (startDestination instanceof NavGraph) {
            NavGraph graph = (NavGraph) startDestination;
            startDestination = graph.findNode(graph.getStartDestination());
        }
        topLevelDestinations.add(startDestination.getId());
        appBarConfiguration = new c_2(topLevelDestinations, drawer, null, null);
        navController.addOnDestinationChangedListener(new b.v.w.b_2(this, appBarConfiguration));
        navigationView.setNavigationItemSelectedListener(new d_2(navController, navigationView));

        // The listener reaches the NavigationView only through a weak reference, so registering it
        // does not by itself keep the view reachable.
        WeakReference<NavigationView> weakReference = new WeakReference<>(navigationView);
        navController.addOnDestinationChangedListener(new b.v.w.e_2(weakReference, navController));

        // Creates the in-app update manager once and checks for an available update.
        Context baseContext = getBaseContext();
        w updateComponent;
        // Locking on the class means this block builds at most one w, even with concurrent
        // callers; every later pass reuses the cached c.f.b.d.a_2.a. The application context is
        // used when present, so the cached object is not given this activity's base context.
        synchronized (c.f.b.d.a_2.class) {
            if (c.f.b.d.a_2.a == null) {
                Context applicationContext = baseContext.getApplicationContext();
                h_2 contextModule = new h_2(applicationContext != null ? applicationContext : baseContext);
                c.f.b.d.a_2.V0(contextModule, h_2.class);
                c.f.b.d.a_2.a = new w(contextModule);
            }
            updateComponent = c.f.b.d.a_2.a;
        }
        updateManager = updateComponent.f.a();
        updateManager.d().b(c.f.b.e.a.h.d_2.a, new UpdateAvailabilityListener(this));

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        c.d.i0.a_2.m(this);

        adRequest = new e_2(new e_2.a_2());
        if (AppUtils.isNetworkConnected(getBaseContext()) &&  interstitialAd == null) {// interstitialAd is not already created
            String ADS_ID= getResources().getString(R.string.AD_UNIT_ID);
            AppUtils.logEvent(this, "NEW_AD_REQUEST_EVENT");
            InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this);
            c.f.b.c.c.a_2.o(this, "Context cannot be null.");
            c.f.b.c.c.a_2.o(ADS_ID, "AdUnitId cannot be null.");
            c.f.b.c.c.a_2.o(adRequest, "AdRequest cannot be null.");
            c.f.b.c.c.a_2.o(loadCallback, "LoadCallback cannot be null.");
            d8 adLoader = new d8(this, ADS_ID);
            vm2 adRequestData = adRequest.a;
            try {
                // The load goes through adLoader.b with request data derived from adRequest.a and
                // an ej2 that pairs the callback with the loader.
                adLoader.b.e6(mj2.a(this, adRequestData), new ej2<>(loadCallback, adLoader));
            } catch (RemoteException e) {
                c.f.b.c.c.a_2.c3("#007 Could not call remote method.", e);
                AppUtils.logEvent(loadCallback.activity, "AD_REQUEST_FAILED_EVENT");
                Log.i("MyManagerMainActivity", "Internal Error.");
                loadCallback.activity.interstitialAd = null;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new UpdateProgressListener is registered on every resume, not only the first, so this
        // repeats each time the activity returns to the foreground.
        updateManager.d().b(c.f.b.e.a.h.d_2.a, new UpdateProgressListener(this));
    }

    public void showUpdateDownloadedSnackbar() {
        Snackbar snackbar = Snackbar.make(
                findViewById(R.id.cl_main),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
        );

        ActivityClickListener listener = new ActivityClickListener(this);


        // Relies on the first child of the snackbar's view being a SnackbarContentLayout; any
        // other child type makes this cast throw ClassCastException.
        TextView actionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();

        String str="RESTART";
        if (!TextUtils.isEmpty(str)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(str);
            actionView.setOnClickListener(new c.f.b.d.y.o(snackbar, listener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        }

        int colorId = getResources().getColor(R.color.am_greenColor);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(colorId);

        snackbar.show();
    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes get only the superclass handling; for either update code, any non-OK
        // result is just logged, with no retry.
        if (requestCode == flexibleUpdateRequestCode) {
            if (resultCode != Activity.RESULT_OK)
                Log.e("MyManagerMainActivity", "Flexible update flow failed! Result code: " + resultCode);

        } else if (requestCode == immediateUpdateRequestCode) {
            if (resultCode != Activity.RESULT_OK)
                Log.e("MyManagerMainActivity", "Immediate update flow failed! Result code: " + resultCode);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.pendingParams = null;
    }

    @Override
    public boolean w() {
        NavController navController = b.j.b.e_2.s(this, R.id.nav_host_fragment);
        // The helper call gets the first say, and super.w() runs only when it returns false,
        // because || short-circuits.
        return b.j.b.e_2.I(navController, appBarConfiguration)
                || super.w();
    }

    public void hideKeyboard(Context context) {
        // Without a focused view there is no window token to pass, so the method returns without
        // looking up the input method service.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


}
