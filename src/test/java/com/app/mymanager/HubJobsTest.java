/*
 * Robolectric tests that drive MyManagerMainActivity through its jobs besides the first screen:
 * Facebook and Google sign-in into the mobile number step, the legal links, sign-out, profile
 * edits, app lock, suggestions, rate-us and the five-day explore alarm. Each test resets the
 * static repository, database and preference singletons in setUp so they are rebuilt against the
 * current Application, and tearDown closes the hub database. start() builds a fresh activity;
 * helpers read the navigation destination, the current fragment, shared preferences and scheduled
 * alarms. Database writes run on executor threads, so checks that depend on them poll with await
 * instead of a single idle.
 */
package com.app.mymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.prefs.UserPreferences;
import app.data.repo.GetAllSuggestionsCallable;
import app.data.repo.GetAllUsersCallable;
import app.data.repo.InsertUserCallable;
import app.data.repo.MyManagerRepository;
import app.model2.Suggestion;
import app.model2.User;
import app.reminder.model.Reminder;
import app.reminder.repository.InsertReminderCallable;
import app.reminder.repository.ReminderRepository;
import app.sync.ReminderScheduler;
import app.util.AppUtils;

import com.app.mymanager.activity.MyManagerMainActivity;
import com.app.mymanager.database.MyManagerDatabase;
import com.app.mymanager.fragment.MobileNumberFragment;
import com.app.mymanager.fragment.ProfileFragment;
import com.app.mymanager.fragment.SuggestionFragment;
import com.app.mymanager.receiver.ExploreAppReceiver;
import com.app.mymanager.receiver.ExploreAppRestartReceiver;
import com.app.reminder.database.ReminderManagerDatabase;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The hub's jobs besides its start, each driven from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class HubJobsTest {
    /**
     * 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms, the expected gap before the explore alarm fires.
     */
    private static final long FIVE_DAYS = 5L * 24 * 60 * 60 * 1000;

    /**
     * Taken fresh in each setUp, since Robolectric gives each test its own Application.
     */
    private Application app;
    /**
     * Replaced by every start(), so helpers always act on the newest activity.
     */
    private MyManagerMainActivity activity;

    @Before
    public void setUp() {
        // Nulling the singletons makes the next getInstance build them on this test's Application;
        // a kept instance would still point at the previous test's context and database.
        UserPreferences.instance = null;
        ReminderRepository.instance = null;
        ReminderManagerDatabase.INSTANCE = null;
        MyManagerRepository.instance = null;
        MyManagerDatabase.instance = null;
        app = RuntimeEnvironment.getApplication();
        // The view models' factory keeps the first test's Application in a static: forget it.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    @After
    public void tearDown() {
        // The database is closed before its reference is dropped, so its connection does not
        // outlive the test.
        if (MyManagerDatabase.instance != null) MyManagerDatabase.instance.close();
        MyManagerDatabase.instance = null;
        MyManagerRepository.instance = null;
    }

    // ---- sign in with Facebook: the "me" fields reach the mobile number step, which saves the user
    @Test
    public void facebookSignInCreatesAFacebookUser() throws Exception {
        // Clicking the Facebook button starts FacebookActivity for a result; creating that
        // activity lets it set its result, which receiveResult then hands back to the hub.
        start();
        activity.findViewById(R.id.btn_login_with_facebook_login).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(FacebookActivity.class, login).create().get();
        shadowOf(activity).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        assertEquals(R.id.nav_mobile_number, destination());
        // Indexes 0, 1 and 2 of the configured account are compared below with the saved
        // facebookId, the name in facebook_data and emailId.
        String[] account = FacebookActivity.configuredAccount();
        // The "me" fields wait in AppUtils.pendingParams under "facebook_data" until the mobile
        // number step saves the user.
        assertEquals(account[1], ((JSONObject) AppUtils.pendingParams.get("facebook_data")).getString("name"));

        MobileNumberFragment numberScreen = (MobileNumberFragment) current();
        numberScreen.countryCodeLayout.getEditText().setText("+44");
        numberScreen.mobileNumberLayout.getEditText().setText("7700900123");
        numberScreen.goButton.performClick();
        // The user is saved on a database thread, so a single idle is not enough; await polls
        // until home is shown.
        await(() -> destination() == R.id.nav_home);
        User user = onlyUser();
        assertEquals("Facebook", user.loginType);
        assertEquals(account[0], user.facebookId);
        assertEquals(account[2], user.emailId);
        // The new row's id becomes the signed-in user id.
        assertEquals(user.id, UserPreferences.getInstance(app).getUserId());
    }

    // ---- the sign-in screen's links open the Terms and the Privacy policy
    @Test
    public void signInLinksOpenTermsAndPrivacyPolicy() {
        start();
        assertEquals(R.id.nav_login, destination());
        // The Terms span is found inside the tv_tc text and clicked as the link would be.
        link("Terms").onClick(activity.findViewById(R.id.tv_tc));
        idle();
        assertEquals(R.id.nav_terms_and_conditions, destination());
        assertEquals("TERMS AND CONDITIONS OF USE", text(R.id.tv_1));
        assertFalse(text(R.id.tv_38).isEmpty());

        // Back returns to the sign-in screen, so tv_tc is in the view tree again for the second
        // link.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        link("Privacy").onClick(activity.findViewById(R.id.tv_tc));
        idle();
        assertEquals(R.id.nav_privacy_policy, destination());
        assertEquals("Privacy Policy | My Manager", text(R.id.tv_1));
        assertFalse(text(R.id.tv_25).isEmpty());
    }

    // ---- sign-up ends with the mobile number: a new user gets a row, a known one is updated
    @Test
    public void mobileNumberCreatesANewUserAndGoesHome() throws Exception {
        MobileNumberFragment screen = signInWithGoogle();
        screen.countryCodeLayout.getEditText().setText("+91");
        // With only a country code, Go stays on the mobile number step and writes no row.
        screen.goButton.performClick();
        idle();
        assertEquals(R.id.nav_mobile_number, destination());
        assertTrue(users().isEmpty());

        // The surrounding spaces are trimmed before saving, as the "9876543210" check below shows.
        screen.mobileNumberLayout.getEditText().setText(" 9876543210 ");
        screen.goButton.performClick();
        await(() -> destination() == R.id.nav_home);

        List<User> users = users();
        assertEquals(1, users.size());
        GoogleSignInAccount account = SignInHubActivity.configuredAccount();
        User user = users.get(0);
        assertEquals(account.f, user.userName);
        assertEquals(account.e, user.emailId);
        assertEquals(account.c_4, user.googleId);
        assertEquals("9876543210", user.mobileNumber);
        assertEquals("+91", user.countryCode);
        assertEquals("Google", user.loginType);
        assertEquals(user.id, UserPreferences.getInstance(app).getUserId());
        // The login path also leaves IS_FROM_LOGIN = TRUE in pendingParams.
        assertEquals(Boolean.TRUE, AppUtils.pendingParams.get("IS_FROM_LOGIN"));
    }

    @Test
    public void mobileNumberUpdatesAKnownUser() throws Exception {
        GoogleSignInAccount account = SignInHubActivity.configuredAccount();
        // A row with the account's email and Google id already exists, so sign-in updates it
        // instead of adding a second one; "Old", "111" and "+1" are the values that must be
        // overwritten.
        long id = insertUser(new User("Old", account.e, "111", "+1", "Google", account.c_4, null));

        MobileNumberFragment screen = signInWithGoogle();
        screen.countryCodeLayout.getEditText().setText("+44");
        screen.mobileNumberLayout.getEditText().setText("7700900123");
        screen.goButton.performClick();
        // Waits for both the home screen and the new number, so the checks below read the row
        // after its update.
        await(() -> destination() == R.id.nav_home && "7700900123".equals(onlyUser().mobileNumber));

        User user = onlyUser();
        assertEquals(id, user.id);
        assertEquals("+44", user.countryCode);
        // The stored name is replaced by the account's name.
        assertEquals(account.f, user.userName);
        assertEquals(id, UserPreferences.getInstance(app).getUserId());
    }

    // ---- sign out from home: back to sign-in, preferences cleared, alarms cancelled
    @Test
    public void signOutReturnsToSignInAndCancelsAlarms() throws Exception {
        long id = signedIn("Google");
        // APP_LOCK is set so the test can check that sign-out clears it.
        UserPreferences.getInstance(app).setAppLock(true);
        start();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // cancel() removes an alarm only for an equal PendingIntent, so each receiver, action and
        // request code here has to match what sign-out cancels.
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000, broadcast(
                com.app.notemanager.receiver.NoteReceiver.class, "NOTE_ALERT_ACTION", 20202));
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000, broadcast(
                com.app.scheduler.receiver.SchedulerReceiver.class, "SCHEDULER_ALERT_ACTION", 10101));
        // A reminder one hour ahead (3,600,000 ms) for the signed-in user; it is inserted first so
        // the scheduler gets its generated id.
        Reminder reminder = new Reminder(id, "Call mum", System.currentTimeMillis() + 3_600_000L, 0, "1", "Once", 0, 0, true);
        reminder.id = ReminderManagerDatabase.databaseWriteExecutor.submit(
                new InsertReminderCallable(ReminderRepository.getInstance(app), reminder)).get();
        ReminderScheduler.scheduleReminder(app, reminder);
        assertNotNull(alarmFor("NOTE_ALERT_ACTION"));
        assertNotNull(alarmFor("REMINDER_ALERT_ACTION"));

        // The sign-out item asks for confirmation; the positive button signs out.
        shadowOf(activity).clickMenuItem(R.id.action_sign_out);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(R.id.nav_login, destination());
        assertEquals(0, UserPreferences.getInstance(app).getUserId());
        // APP_LOCK is read straight from the preference file, not through UserPreferences.
        assertFalse(app.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE)
                .getBoolean("APP_LOCK", false));
        assertNull(alarmFor("NOTE_ALERT_ACTION"));
        assertNull(alarmFor("SCHEDULER_ALERT_ACTION"));
        // The note and scheduler alarms are gone at once, but the reminder alarm is cancelled off
        // the main thread, so it is polled.
        await(() -> alarmFor("REMINDER_ALERT_ACTION") == null);
        // Sign-out keeps the user row.
        assertEquals(id, onlyUser().id);
    }

    // ---- the profile from settings: edits are saved to the user row; unsaved edits ask first
    @Test
    public void editsTheProfileFromSettings() throws Exception {
        long id = signedIn("Google");
        start();
        // The settings screen is reached through the drawer; its profile image opens the profile
        // with the fields filled from the "Asha" row.
        drawer(R.id.nav_settings);
        activity.findViewById(R.id.iv_profile_settings).performClick();
        idle();
        assertEquals(R.id.nav_profile, destination());
        ProfileFragment screen = (ProfileFragment) current();
        assertEquals("Asha", screen.nameLayout.getEditText().getText().toString());
        assertEquals("asha@example.com", screen.emailLayout.getEditText().getText().toString());

        screen.nameLayout.getEditText().setText("Asha Rao");
        // With an unsaved name edit, the toolbar's navigation button asks "Exit Without Saving?";
        // the negative button keeps the profile open.
        navigationButton(screen.toolbar).performClick();
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit Without Saving?", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(R.id.nav_profile, destination());

        screen.mobileNumberLayout.getEditText().setText("9000000002");
        screen.countryCodeLayout.getEditText().setText("+1");
        screen.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        // Saving runs on a database thread, so the wait covers both the return to settings and the
        // stored name.
        await(() -> destination() == R.id.nav_settings && "Asha Rao".equals(onlyUser().userName));
        User user = onlyUser();
        assertEquals(id, user.id);
        assertEquals("9000000002", user.mobileNumber);
        assertEquals("+1", user.countryCode);
        // The email field was not edited, so the row keeps its email.
        assertEquals("asha@example.com", user.emailId);

        activity.findViewById(R.id.iv_profile_settings).performClick();
        idle();
        screen = (ProfileFragment) current();
        screen.nameLayout.getEditText().setText("Someone else");
        navigationButton(screen.toolbar).performClick();
        // The positive button leaves without saving, so the name stays "Asha Rao".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(R.id.nav_settings, destination());
        assertEquals("Asha Rao", onlyUser().userName);
    }

    // ---- the app-lock switch stores APP_LOCK only where the device can check the user
    @Test
    public void appLockSwitchNeedsASecuredDevice() {
        signedIn("Google");
        start();
        drawer(R.id.nav_settings);
        Switch lock = activity.findViewById(R.id.sw_app_lock_settings);
        // The switch starts off because APP_LOCK is not stored yet.
        assertFalse(lock.isChecked());

        // No biometric hardware and no screen lock: nothing to unlock the app with.
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        // Turning the switch on without any device credential shows a warning, stores nothing and
        // turns the switch back off.
        lock.setChecked(true);
        idle();
        assertFalse(prefs().getBoolean("APP_LOCK", false));
        assertEquals("Your device is not secured with Biometric, PIN, Pattern or Password. Please set at least one.",
                dialogMessage());
        assertFalse(lock.isChecked());

        // With a secure keyguard the same action stores APP_LOCK = true and shows the confirmation
        // text.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        lock.setChecked(false);
        lock.setChecked(true);
        idle();
        assertTrue(prefs().getBoolean("APP_LOCK", false));
        assertEquals("My Manager is secured with your device credentials. Use Biometric, PIN, Pattern or Password to unlock the app.",
                dialogMessage());

        // Leaving settings and returning rebuilds its views, so the switch now reflects the stored
        // flag.
        drawer(R.id.nav_home);
        drawer(R.id.nav_settings);
        lock = activity.findViewById(R.id.sw_app_lock_settings);
        assertTrue(lock.isChecked());
        // Turning the switch off removes the stored flag.
        lock.setChecked(false);
        idle();
        assertFalse(prefs().getBoolean("APP_LOCK", false));
    }

    // ---- with the app lock on, the device credential is asked once per opening of the app
    @Test
    public void appLockAsksForTheDeviceCredentialOncePerOpening() {
        signedIn("Google");
        // APP_LOCK is written before the activity starts, so the first screen asks for the
        // credential.
        prefs().edit().putBoolean("APP_LOCK", true).commit();
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        start();
        // The hub asks through KeyguardManager's confirm-device-credential screen, started for a
        // result.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, ask.getAction());
        // A cancelled check finishes the activity.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(activity.isFinishing());

        // A new opening asks again; RESULT_OK lets it through to home.
        start();
        ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, null);
        idle();
        assertFalse(activity.isFinishing());
        assertEquals(R.id.nav_home, destination());
        // Moving between drawer screens in the same opening starts no further credential request.
        drawer(R.id.nav_settings);
        drawer(R.id.nav_home);
        assertEquals(R.id.nav_home, destination());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    // ---- a suggestion from the drawer; an empty text is refused
    @Test
    public void sendsASuggestionFromTheDrawer() throws Exception {
        signedIn("Google");
        start();
        drawer(R.id.nav_suggestion);
        assertEquals(R.id.nav_suggestion, destination());
        SuggestionFragment screen = (SuggestionFragment) current();

        // Saving with an empty title is refused with a toast; a title without a description is
        // refused next, and nothing is stored.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        idle();
        assertEquals("Enter Title", ShadowToast.getTextOfLatestToast());
        // The run of spaces is collapsed when saved, giving "Dark mode".
        screen.titleEditText.setText("Dark   mode");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        idle();
        assertEquals("Enter Description", ShadowToast.getTextOfLatestToast());
        assertTrue(suggestions().isEmpty());

        // The blank line is collapsed into a single space in the stored description.
        screen.descriptionEditText.setText("Please add\n\na dark theme");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        idle();

        List<Suggestion> saved = suggestions();
        assertEquals(1, saved.size());
        assertEquals("Dark mode", saved.get(0).title);
        assertEquals("Please add a dark theme", saved.get(0).description);
        // isSync FALSE marks the suggestion as not yet sent; after saving, the app returns home.
        assertEquals(Boolean.FALSE, saved.get(0).isSync);
        assertEquals(R.id.nav_home, destination());
    }

    // ---- rate us from the grid's empty card: "not now" goes back; from BACK it leaves the app
    @Test
    public void rateUsFromTheEmptyCardAndFromBack() {
        signedIn("Google");
        start();
        RecyclerView grid = activity.findViewById(R.id.rv_apps);
        // The fifth card in the grid opens rate-us and adds 1 to APP_REVIEW_COUNT.
        grid.getChildAt(4).performClick();
        idle();
        assertEquals(R.id.nav_rate_us, destination());
        assertEquals(1, prefs().getInt("APP_REVIEW_COUNT", 0));

        activity.findViewById(R.id.btn_rate_us).performClick();
        // The rate button opens the store page for com.app.mymanager through a market: URI.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.app.mymanager"), store.getData());

        // "Not now" from the grid returns home and keeps the activity running.
        activity.findViewById(R.id.btn_not_now).performClick();
        idle();
        assertEquals(R.id.nav_home, destination());
        assertFalse(activity.isFinishing());

        // The review prompt is due two days after it was first considered.
        prefs().edit().putLong("APP_REVIEW_TIME", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000).commit();
        // With APP_REVIEW_TIME three days back, BACK on home shows rate-us instead of leaving, and
        // the count becomes 2; "not now" there finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.id.nav_rate_us, destination());
        assertEquals(2, prefs().getInt("APP_REVIEW_COUNT", 0));
        activity.findViewById(R.id.btn_not_now).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    // ---- the "explore" notification every five days, re-armed after each one and after boot
    @Test
    public void exploreNotificationEveryFiveDays() {
        signedIn("Google");
        start();
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor("EXPLORE_APP_ALERT_ACTION");
        assertNotNull(alarm);
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        long inFiveDays = SystemClock.elapsedRealtime() + FIVE_DAYS;
        // If the alarm was set at elapsed time t0, it fires at t0 + 432,000,000; reading the clock
        // at t1 ≥ t0 makes the trigger ≤ t1 + FIVE_DAYS, and > t1 + FIVE_DAYS − 60,000 as long as
        // less than a minute has passed.
        assertTrue(alarm.getTriggerAtMs() <= inFiveDays && alarm.getTriggerAtMs() > inFiveDays - 60_000);

        // The saved intent is read before the alarm is cancelled, so the alarm found afterwards
        // can only have been set by the receiver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        app.getSystemService(AlarmManager.class).cancel(alarm.operation);
        assertNull(alarmFor("EXPLORE_APP_ALERT_ACTION"));
        new ExploreAppReceiver().onReceive(app, fired);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // One notification titled "My Manager" is posted, and tapping it opens the hub's main
        // activity.
        assertEquals(1, posted.size());
        assertEquals("My Manager", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals(MyManagerMainActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        assertNotNull(alarmFor("EXPLORE_APP_ALERT_ACTION"));

        app.getSystemService(AlarmManager.class).cancel(alarmFor("EXPLORE_APP_ALERT_ACTION").operation);
        // After a boot broadcast, the restart receiver sets the explore alarm again.
        new ExploreAppRestartReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarmFor("EXPLORE_APP_ALERT_ACTION"));
        // The restart receiver listens for the device's boot.
        boolean onBoot = false;
        // The query is limited to this package and succeeds only if the manifest registers the
        // restart receiver for BOOT_COMPLETED.
        for (android.content.pm.ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(
                new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()), 0)) {
            onBoot |= ExploreAppRestartReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(onBoot);

        // The hub's file provider shares its backup folder.
        File backup = AppUtils.createBackupFile(app, "a.json");
        // The my_manager_backup path segment is how the provider names the folder that
        // createBackupFile writes to.
        Uri uri = FileProvider.getUriForFile(app, "com.app.mymanager.fileprovider", backup);
        assertEquals("content://com.app.mymanager.fileprovider/my_manager_backup/a.json", uri.toString());
    }

    // ---------------------------------------------------------------- helpers

    private void start() {
        // Each call builds a new, fully resumed activity and runs the tasks it posted.
        activity = Robolectric.buildActivity(MyManagerMainActivity.class).setup().get();
        idle();
    }

    private long signedIn(String loginType) {
        // The row is saved first, then its id is stored as the signed-in user, so the hub starts
        // on home.
        long id = insertUser(new User("Asha", "asha@example.com", "9000000001", "+91", loginType, "g-1", null));
        UserPreferences.getInstance(app).setUserId(id);
        return id;
    }

    private long insertUser(User user) {
        // The insert runs on the hub database's executor, and get() blocks until it has its id;
        // failures become AssertionError so callers need not declare exceptions.
        try {
            return (Long) MyManagerDatabase.databaseExecutor.submit(
                    new InsertUserCallable(MyManagerRepository.getInstance(app), user)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private List<User> users() throws Exception {
        // call() runs on the calling thread rather than on the database executor.
        return (List<User>) new GetAllUsersCallable(MyManagerRepository.getInstance(app)).call();
    }

    private User onlyUser() {
        try {
            List<User> users = users();
            // Exactly one row must exist; any other count fails the test.
            assertEquals(1, users.size());
            return users.get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Suggestion> suggestions() throws Exception {
        return (List<Suggestion>) new GetAllSuggestionsCallable(MyManagerRepository.getInstance(app)).call();
    }

    /** A new user signs in with Google on the sign-in screen and reaches the mobile number step. */
    private MobileNumberFragment signInWithGoogle() {
        start();
        activity.findViewById(R.id.btn_login_with_google_login).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The sign-in service's screen (a stand-in) answers with the account the settings name.
        Activity screen = Robolectric.buildActivity(SignInHubActivity.class, signIn).create().get();
        // The screen's result code and intent are delivered to the hub's onActivityResult.
        shadowOf(activity).receiveResult(signIn, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        assertEquals(R.id.nav_mobile_number, destination());
        return (MobileNumberFragment) current();
    }

    private ClickableSpan link(String word) {
        TextView terms = activity.findViewById(R.id.tv_tc);
        Spanned text = (Spanned) terms.getText();
        int at = text.toString().indexOf(word);
        // Looks up spans at the word's first character; exactly one link must cover it.
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        return spans[0];
    }

    private void drawer(int itemId) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private static View navigationButton(androidx.appcompat.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is found among the toolbar's children by sharing the toolbar's
            // navigation icon drawable.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static String dialogMessage() {
        // Reads the standard message view of the most recently shown dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int destination() {
        // The id of the destination the nav controller currently shows.
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the nav host is the screen currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private android.content.SharedPreferences prefs() {
        // The same preference file the hub writes APP_LOCK and the review keys to.
        return app.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE);
    }

    private PendingIntent broadcast(Class<?> receiver, String action, int requestCode) {
        // FLAG_UPDATE_CURRENT reuses any equal PendingIntent, so these are the ones sign-out is
        // expected to cancel.
        return PendingIntent.getBroadcast(app, requestCode, new Intent(app, receiver).setAction(action),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private ShadowAlarmManager.ScheduledAlarm alarmFor(String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Returns the first scheduled alarm whose intent has this action, or null when none
            // does.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(intent.getAction())) return alarm;
        }
        return null;
    }

    private static void idle() {
        // Runs only tasks queued on the main looper; it does not wait for executor threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds with 25 ms sleeps, about 5 s, then a last idle and check that fails
        // with "timed out".
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
