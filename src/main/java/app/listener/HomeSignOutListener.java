/*
 * Handles the sign-out confirmation on the home screen. On the dialog click it ends the login
 * session, cancels scheduled reminders, alarms and note alerts, clears stored user info and
 * navigates to the login destination. Which session branch runs depends on the current user's
 * loginType, read from the fragment. Every step uses the fragment's context or activity through
 * requireContext and requireActivity, which throw if the fragment is detached, so the fragment
 * must still be attached when the click arrives.
 */
package app.listener;

import android.accounts.Account;
import android.content.Context;
import android.content.DialogInterface;

import app.backup2.AlarmScheduler;
import app.data.prefs.UserPreferences;
import app.note.alert.NoteAlertScheduler;
import app.sync.ReminderScheduler;

import c.d.l0.u;

import com.app.mymanager.R;
import com.app.mymanager.fragment.HomeFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import androidx.navigation.Navigation;

public class HomeSignOutListener implements DialogInterface.OnClickListener {
    public final HomeFragment homeFragment;

    public HomeSignOutListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Check if signed in via Google sign-in
        HomeFragment fragment = homeFragment;
        // Only the exact string "Google" takes the Google branch; any other login type, including
        // one differing only in case, takes the other branch, and a null loginType throws here.
        if (fragment.currentUser.loginType.equals("Google")) {
            // First sign out of google session
            // Get the context of the fragment which is HomeFragment
            Context context = fragment.requireContext();
            // Copies each setting of the static GoogleSignInOptions instance q into locals so that
            // a new options object can be built from them.
            GoogleSignInOptions googleSignInOptions =
                    GoogleSignInOptions.q;
            new HashSet<>();
            new HashMap<>();
            Objects.requireNonNull(googleSignInOptions, "null reference");
            Account account = googleSignInOptions.d;
            Set<Scope> set = new HashSet<>(googleSignInOptions.c_4);
            boolean serverAuthCodeRequested = googleSignInOptions.f;
            boolean forceCodeForRefreshToken = googleSignInOptions.g;
            boolean idTokenRequested = googleSignInOptions.e;
            String serverClientId = googleSignInOptions.h;
            String hostedDomain = googleSignInOptions.i;
            Map<Integer, c.f.b.c.b.a.d.c.a_2> extensions = GoogleSignInOptions.h(googleSignInOptions.j);
            String logSessionId = googleSignInOptions.k;
            // Scope o is removed only when scope p is also present; if p is absent, the set stays
            // as copied.
            if (set.contains(GoogleSignInOptions.p)) {
                Scope scope = GoogleSignInOptions.o;
                if (set.contains(scope)) {
                    set.remove(scope);
                }
            }
            // Scope n is added when an id token is requested and there is either no account or at
            // least one scope left in the set.
            if (idTokenRequested && (account == null || !set.isEmpty())) {
                set.add(GoogleSignInOptions.n);
            }
            GoogleSignInOptions googleSignInOptions2 = new GoogleSignInOptions(3, new ArrayList<>(set), account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
            c.f.b.c.b.a.d.a_2 googleSignInClient = new c.f.b.c.b.a.d.a_2(context, googleSignInOptions2);
            googleSignInClient.b();
        } else {
            // Sign out of the non-Google login session
            (u.a()).d();
        }

        // Cancel Reminder and Note Alert as user is logging out.
        ReminderScheduler.cancelAllReminders(fragment.requireActivity().getApplication());
        // These cancellations and the preference reset run before navigating away, while the
        // fragment is still attached and requireContext can succeed.
        AlarmScheduler.cancelAlarm(fragment.requireContext());
        NoteAlertScheduler.cancelNoteAlert(fragment.requireContext());

        // Reset UserPreferences
        UserPreferences.getInstance(fragment.requireContext()).clearUserInfo();

        // Navigate user back to Login
        Navigation.findNavController(fragment.requireActivity().findViewById(R.id.nav_host_fragment)).navigate(R.id.nav_login, null, null);

    }
}
