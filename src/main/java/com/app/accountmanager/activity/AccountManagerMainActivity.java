package com.app.accountmanager.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import b.b.c.i;
import b.j.b.e_2;
import b.v.w.c_2;

import app.imageutil.ImageUtility;

import com.app.mymanager.R;

import java.util.Collections;
import java.util.HashMap;

/**
 * The Account Manager, opened from the hub's grid. Its screens are the fragments of the
 * am_navigation graph; they pass the user, account, customer and transaction on to each other
 * through ImageUtility.cache, which lives as long as this activity.
 */
public class AccountManagerMainActivity extends i {

    public c_2 appBarConfiguration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragments read the cache while they are created, also when the activity is
        // recreated, so it is ready before super.onCreate restores them. A recreated activity
        // keeps the entries its screens put there.
        SharedPreferences preferences = getBaseContext().getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE);
        if (savedInstanceState == null || ImageUtility.cache == null) {
            ImageUtility.cache = new HashMap<>();
        }
        // The signed-in user of the hub; 0 when nobody is stored.
        ImageUtility.cache.put("USER_ID", preferences.getLong("USER_ID", 0));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am_activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        x(toolbar);

        NavController navController = e_2.s(this, R.id.nav_host_fragment);
        // The accounts list is the only top-level screen.
        appBarConfiguration = new c_2(Collections.singleton(navController.getGraph().getStartDestination()), null, null, null);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration.configuration);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Kept while the activity is only being recreated (rotation and the like).
        if (!isChangingConfigurations()) {
            ImageUtility.cache = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, e_2.s(this, R.id.nav_host_fragment)) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean w() {
        return e_2.I(e_2.s(this, R.id.nav_host_fragment), appBarConfiguration) || super.w();
    }

    /**
     * Hides the soft keyboard of the focused view, if any. mContext only serves to look up the
     * input method service.
     */
    public void hideKeyboard(Context mContext) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
