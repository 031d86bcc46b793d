/*
 * Checks the launcher activity's first screen under Robolectric. With no stored user id it settles
 * on sign-in; with an id stored beforehand it settles on the home grid. Each test clears the
 * preferences singleton, then builds the activity through start() before reading navigation state
 * and views.
 */
package com.app.mymanager;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.data.prefs.UserPreferences;

import com.app.mymanager.activity.MyManagerMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher activity shows sign-in to a new user and the grid to a known one. */
@RunWith(RobolectricTestRunner.class)
public class HubStartTest {

    @Before
    public void freshPreferences() {
        // Dropping the cached instance makes the next getInstance call build one for this test's
        // application, so a user id set in one test cannot carry into the next.
        UserPreferences.instance = null;
    }

    private MyManagerMainActivity start() {
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // tasks posted to the main looper, so callers see the settled destination and views.
        MyManagerMainActivity activity = Robolectric.buildActivity(MyManagerMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void newUserReachesSignIn() {
        MyManagerMainActivity activity = start();
        assertEquals(R.id.nav_login,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.btn_login_with_google_login).isShown());
        assertTrue(activity.findViewById(R.id.btn_login_with_facebook_login).isShown());
        assertEquals("Version 28.0", ((TextView) activity.findViewById(R.id.tv_version_nav_header)).getText().toString());
    }

    @Test
    public void signedInUserLandsOnTheGridOfSixCards() {
        // The id is stored before start() because the activity picks sign-in or home while it is
        // being set up.
        UserPreferences.getInstance(RuntimeEnvironment.getApplication()).setUserId(7L);
        MyManagerMainActivity activity = start();
        assertEquals(R.id.nav_home,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        RecyclerView grid = activity.findViewById(R.id.rv_apps);
        List<String> names = new ArrayList<>();
        // Only attached child views are read, in layout order, so this list matches the adapter
        // only while every card fits on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            names.add(((TextView) card.findViewById(R.id.tv_app_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Account Manager", "Personal Notes", "Remind Me", "Schedule Manager", "",
                "Expense Manager"), names);

        // The toolbar shows the drawer's button, which opens the drawer (Up at home has nowhere else
        // to go).
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        assertTrue(activity.onSupportNavigateUp());
    }
}
