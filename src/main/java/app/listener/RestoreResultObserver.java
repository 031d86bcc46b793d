/*
 * Observes an integer restore result for the settings screen. On code 1 it signs the user out of
 * whichever login the stored user record names, cancels reminders, alarms and note alerts, and
 * clears stored user info. It then closes the progress dialog with a success toast and navigates
 * to login. Code 2 closes the dialog with a failure toast, and other codes change nothing. Any
 * exception along the way closes the dialog, logs it, and shows the failure toast with the
 * exception text appended.
 */
package app.listener;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import app.backup2.AlarmScheduler;
import app.data.prefs.UserPreferences;
import app.note.alert.NoteAlertScheduler;
import app.sync.ReminderScheduler;
import app.util.AppUtils;

import c.d.l0.u;

import com.app.mymanager.R;
import com.app.mymanager.fragment.SettingsFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

public class RestoreResultObserver implements Observer {
    public final SettingsFragment fragment;
    public final Dialog dialog;

    public RestoreResultObserver(SettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object o) {
        Integer restoreResult = (Integer) o;
        try {
            if (restoreResult == 1) {
                // The login type comes from the user whose id is held in UserPreferences, so this
                // lookup must run before clearUserInfo below; if getUser returns null, the
                // resulting exception lands in the catch.
                String provider = fragment.viewModel.getUser(
                        UserPreferences.getInstance(fragment.requireContext()).getUserId()
                ).loginType;
                if (provider.equals("Google")) {
                    // First sign out of google session
                    Context context = fragment.requireContext();
                    // Same options rebuild as the home sign-out: it copies the static instance q,
                    // drops scope o when p is present, and adds n when an id token is requested
                    // and there is no account or a scope remains.
                    GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.q;
                    new HashSet<>();
                    new HashMap<>();
                    Objects.requireNonNull(googleSignInOptions, "null reference");
                    Set<Scope> set = new HashSet<>(googleSignInOptions.c_4);
                    boolean serverAuthCodeRequested = googleSignInOptions.f;
                    boolean forceCodeForRefreshToken = googleSignInOptions.g;
                    boolean idTokenRequested = googleSignInOptions.e;
                    String serverClientId = googleSignInOptions.h;
                    Account account = googleSignInOptions.d;
                    String hostedDomain = googleSignInOptions.i;
                    Map<Integer, c.f.b.c.b.a.d.c.a_2> extensions = GoogleSignInOptions.h(googleSignInOptions.j);
                    String logSessionId = googleSignInOptions.k;
                    if (set.contains(GoogleSignInOptions.p)) {
                        Scope scope = GoogleSignInOptions.o;
                        if (set.contains(scope)) {
                            set.remove(scope);
                        }
                    }
                    if (idTokenRequested && (account == null || !set.isEmpty())) {
                        set.add(GoogleSignInOptions.n);
                    }
                    GoogleSignInOptions signOutOptions = new GoogleSignInOptions(3, new ArrayList<>(set), account,
                            idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId,
                            hostedDomain, extensions, logSessionId);
                    new c.f.b.c.b.a.d.a_2(context, signOutOptions).b();
                } else {
                    // Sign out of the non-Google login session
                    u.a().d();
                }
                // Cancel Reminder and Note Alert as user is logging out.
                ReminderScheduler.cancelAllReminders(fragment.requireActivity().getApplication());
                AlarmScheduler.cancelAlarm(fragment.requireContext());
                NoteAlertScheduler.cancelNoteAlert(fragment.requireContext());

                // Reset UserPreferences
                UserPreferences.getInstance(fragment.requireContext()).clearUserInfo();

                // The dialog is closed and the toast shown only after the session and scheduled
                // work are cleared, so an exception in those steps reaches the catch with the
                // dialog still open.
                dialog.dismiss();
                AppUtils.showToast(fragment.requireContext(), "Restore successful.");

                // Sign out user and navigate user back to Login
                Navigation.findNavController(fragment.requireActivity().findViewById(R.id.nav_host_fragment)).navigate(R.id.nav_login, null, null);
            } else if (restoreResult == 2) {
                dialog.dismiss();
                AppUtils.showToast(fragment.requireContext(), "Restore failed. Please try again.");
            }
        } catch (Exception e) {
            dialog.dismiss();
            Log.e("ContentValues", "Restore failed. Please try again.", e);
            AppUtils.showToast(fragment.requireContext(), "Restore failed. Please try again." + e);
        }
    }
}
