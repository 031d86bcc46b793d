/*
 * Shows a rate-the-app screen and, each time its view is created, hides the action bar, logs a
 * screen-view event and advances a visit counter kept in the "com.app.mymanager.user_info" shared
 * preferences. The counter is read straight from that preferences file, but it is written through
 * the UserPreferences setters. The "not now" button either pops back to the previous destination,
 * when a pending flag in AppUtils.pendingParams marks the screen as opened from an adapter, or
 * finishes the whole activity. The "rate us" button opens the app's store listing, using the
 * market scheme first and a web link as a fallback.
 */
package com.app.mymanager.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.util.AppUtils;
import app.data.prefs.UserPreferences;

import com.app.mymanager.R;
import com.app.mymanager.activity.MyManagerMainActivity;

import java.util.Calendar;

public class RateUsFragment extends Fragment {

    public Button notNowButton;
    public Button rateUsButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated with attachToRoot false because the fragment framework adds the
        // returned view to the container itself; both button fields are only valid after this
        // runs.
        View root = inflater.inflate(R.layout.mm_fragment_rate_us, container, false);
        notNowButton = root.findViewById(R.id.btn_not_now);
        rateUsButton = root.findViewById(R.id.btn_rate_us);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        AppUtils.logEvent((MyManagerMainActivity) getActivity(), "RATE_US_SCREEN_VIEW_EVENT");

        // Every fifth visit stores the review time and starts the count again
        UserPreferences preferences = UserPreferences.getInstance(getContext());
        SharedPreferences sharedPreferences = preferences.context.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE);
        // The counter defaults to 0 when the key is missing. Traced from 0: views one to four
        // write 1, 2, 3 and 4, and the fifth view reads 4, records the current time and writes 0,
        // so the cycle repeats every five views.
        int count = sharedPreferences.getInt("APP_REVIEW_COUNT", 0);
        if (count == 4) {

            preferences.setAppReviewTime(Calendar.getInstance().getTimeInMillis());
            preferences.setAppReviewCount(0);
        } else {

            preferences.setAppReviewCount(count + 1);
        }

        notNowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AppUtils.logEvent((MyManagerMainActivity) getActivity(), "RATE_US_NOT_NOW_EVENT");

                // The null check has to come before the cast, because unboxing a missing entry
                // would throw NullPointerException. The flag is removed after use so that a later
                // visit to this screen falls back to finishing the activity unless the flag is set
                // again.
                if (AppUtils.pendingParams.get("IS_FROM_ADAPTER") != null &&
                        ((boolean) AppUtils.pendingParams.get("IS_FROM_ADAPTER"))) {

                    AppUtils.pendingParams.remove("IS_FROM_ADAPTER");
                    Navigation.findNavController(getView()).navigateUp();
                } else {

                    getActivity().finish();
                }
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                AppUtils.logEvent((MyManagerMainActivity) getActivity(), "RATE_US_SUCCESS_EVENT");

                try {

                    // ActivityNotFoundException is thrown when no installed app handles the market
                    // scheme; the catch then sends the same package id to the web listing, which a
                    // browser can open.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getActivity().getPackageName())), null);
                } catch (ActivityNotFoundException exception) {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())), null);
                }
            }
        });
    }
}
