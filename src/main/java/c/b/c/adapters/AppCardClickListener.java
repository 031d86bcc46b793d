/*
 * Handles taps on an app card. It may first hand the activity's interstitial ad the activity, then
 * maps the card's name to an index and opens the matching screen. Indices 0 to 3 and 5 each log a
 * screen view and start a separate activity from the home fragment. Index 4 (the empty name) puts
 * a flag in AppUtils.pendingParams and navigates to the rate-us destination inside the same nav
 * host. A null listener on the adapter turns the tap into a no-op.
 */
package c.b.c.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.core.mymanager.callbacks.HomeAppClickHandler;
import app.util.AppUtils;

import com.app.accountmanager.activity.AccountManagerMainActivity;
import com.app.expensemanager.activity.ExpenseManagerMainActivity;
import com.app.mymanager.R;
import com.app.mymanager.activity.MyManagerMainActivity;
import com.app.mymanager.fragment.HomeFragment;
import com.app.notemanager.activity.NoteManagerMainActivity;
import com.app.reminder.activity.ReminderMainActivity;
import com.app.scheduler.activity.SchedulerMainActivity;
import androidx.navigation.Navigation;

public class AppCardClickListener implements View.OnClickListener {
    public final AppCardAdapter adapter;
    public final AppCardAdapter.AppCardViewHolder holder;

    public AppCardClickListener(AppCardAdapter adapter, AppCardAdapter.AppCardViewHolder appCardViewHolder) {
        this.adapter = adapter;
        this.holder = appCardViewHolder;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.OnAppClickListener listener = this.adapter.listener;
        // Without a listener the tap does nothing, not even the ad step.
        if (listener != null) {
            String appName = this.holder.appName;
            // The listener must be a HomeAppClickHandler. Its fragment field supplies the
            // activity, context and nav host used below.
            HomeAppClickHandler handler = (HomeAppClickHandler) listener;
            // The fragment's activity must be a MyManagerMainActivity. When its interstitialAd is
            // non-null, that ad's b() receives the activity before any screen is opened.
            c.f.b.c.a.z.a_2 interstitialAd = ((MyManagerMainActivity) handler.fragment.requireActivity()).interstitialAd;
            // Starts at 0, so an "Account Manager" match, which assigns nothing, keeps index 0.
            int appIndex = 0;
            if (interstitialAd != null) {
                MyManagerMainActivity activity = (MyManagerMainActivity) handler.fragment.requireActivity();
                c.f.b.c.a.z.a_2 ad = activity.interstitialAd;
                if (ad != null) {
                    ad.b(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
            // Same hash-then-equals mapping as AppCardAdapter.onBindViewHolder. Every miss sets
            // -1; for example, "Notes" gives -1 and the method returns after the ad step without
            // opening anything.
            int hashCode = appName.hashCode();
            if (hashCode != -2140469126) {
                if (hashCode != -2002406175) {
                    if (hashCode != -1187879277) {
                        if (hashCode != -352480476) {
                            if (hashCode != 0) {
                                if (hashCode == 1106045861 && appName.equals("Expense Manager")) {
                                    appIndex = 5;
                                } else {
                                    appIndex = -1;
                                }
                            } else if (appName.equals("")) {
                                appIndex = 4;
                            } else {
                                appIndex = -1;
                            }
                        } else if (appName.equals("Schedule Manager")) {
                            appIndex = 3;
                        } else {
                            appIndex = -1;
                        }
                    } else if (appName.equals("Remind Me")) {
                        appIndex = 2;
                    } else {
                        appIndex = -1;
                    }
                } else if (appName.equals("Personal Notes")) {
                    appIndex = 1;
                } else {
                    appIndex = -1;
                }
            } else if (!appName.equals("Account Manager")) {
                appIndex = -1;
            }
            Intent intent;
            if (appIndex != 0) {
                if (appIndex != 1) {
                    if (appIndex != 2) {
                        if (appIndex != 3) {
                            if (appIndex == 4) {
                                // The empty entry opens the rate-us screen
                                AppUtils.pendingParams.put("IS_FROM_ADAPTER", Boolean.TRUE);
                                // Stays inside nav_host_fragment instead of starting an activity,
                                // and returns before the shared startActivity call.
                                Navigation.findNavController(handler.fragment.requireActivity().findViewById(R.id.nav_host_fragment)).navigate(R.id.nav_rate_us, null, null);
                                return;
                            }
                            // Only index 5 gets past this check; -1 ends the tap here.
                            if (appIndex != 5) {
                                return;
                            }
                            // Each branch logs its screen name before building its Intent, so the
                            // view is logged even if starting the activity later fails.
                            AppUtils.logScreenView((MyManagerMainActivity) handler.fragment.requireActivity(), "ExpenseManagerMainScreen");
                            intent = new Intent(handler.fragment.requireContext(), ExpenseManagerMainActivity.class);
                        } else {
                            AppUtils.logScreenView((MyManagerMainActivity) handler.fragment.requireActivity(), "SchedulerMainScreen");
                            intent = new Intent(handler.fragment.requireContext(), SchedulerMainActivity.class);
                        }
                    } else {
                        AppUtils.logScreenView((MyManagerMainActivity) handler.fragment.requireActivity(), "ReminderMainScreen");
                        intent = new Intent(handler.fragment.requireContext(), ReminderMainActivity.class);
                    }
                } else {
                    AppUtils.logScreenView((MyManagerMainActivity) handler.fragment.requireActivity(), "NoteManagerMainScreen");
                    intent = new Intent(handler.fragment.requireContext(), NoteManagerMainActivity.class);
                }
            } else {
                AppUtils.logScreenView((MyManagerMainActivity) handler.fragment.requireActivity(), "AccountManagerMainScreen");
                intent = new Intent(handler.fragment.requireContext(), AccountManagerMainActivity.class);
            }
            // All five activity branches meet here; the activity is started from the fragment with
            // null options.
            handler.fragment.startActivity(intent, null);
        }
    }
}
