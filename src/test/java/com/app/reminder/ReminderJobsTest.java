/*
 * Drives the reminder sub-app end to end under Robolectric. Each test seeds reminders through the
 * app's own write executor, opens ReminderMainActivity with a plain intent, and clicks through
 * fragments, bottom sheets and pickers. It then checks the stored rows, the alarms in the shadow
 * AlarmManager and the posted notifications. setUp and tearDown reset the static repository and
 * database singletons, the stored user id and Room's task executor around every test. settle is
 * the sync point after any click that writes or navigates. Receivers are called directly, and
 * runService also drains a service's own looper.
 */
package com.app.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.reminder.model.Reminder;
import app.reminder.repository.InsertReminderCallable;
import app.reminder.repository.ReminderRepository;
import app.reminder.scheduler.DateHelper;
import app.sync.ReminderScheduler;

import com.app.mymanager.R;
import com.app.reminder.activity.ReminderMainActivity;
import com.app.reminder.database.ReminderManagerDatabase;
import com.app.reminder.fragment.AddReminderFragment;
import com.app.reminder.fragment.EditReminderFragment;
import com.app.reminder.fragment.ReminderFragment;
import com.app.reminder.receiver.ReminderBootReceiver;
import com.app.reminder.receiver.ReminderReceiver;
import com.app.reminder.service.ReminderService;
import com.app.reminder.service.RestartReminderService;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The "Remind Me" jobs, driven from the hub's way of opening the sub-app. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
    /**
     * Written to the prefs as USER_ID; every seeded reminder belongs to it except the one stored
     * under 99, which checks that other users' rows stay hidden.
     */
    private static final long USER = 7L;
    /**
     * Times of day are milliseconds since midnight, so 9 * HOUR is 09:00; the add test expects a
     * 22:00 pick to be stored as 22 * HOUR.
     */
    private static final long HOUR = 3_600_000L;

    private Application app;
    /**
     * Kept so tearDown can destroy the activity; stays null in tests that never call open, and
     * tearDown skips it then.
     */
    private ActivityController<ReminderMainActivity> controller;

    @Before
    public void setUp() {
        // Drops instances left by an earlier test, so the next getInstance builds new ones against
        // this test's Application.
        ReminderRepository.instance = null;
        ReminderManagerDatabase.INSTANCE = null;
        app = RuntimeEnvironment.getApplication();
        // lifecycle's AndroidViewModelFactory keeps the first test's Application: bind the
        // repository singleton to this test's one before a view model asks for it
        ReminderRepository.getInstance(app);
        // commit writes synchronously, so the id is in the prefs before the activity starts; the
        // first test expects it to reach ReminderScheduler.userInfo.
        app.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE)
                .edit().putLong("USER_ID", USER).commit();
        // Room's query executor runs inline; results are posted to the main looper the test idles.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            // Runs queries inline on the calling thread, so no extra background thread needs
            // waiting for.
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            // Posts instead of running, so observers fire only when the test idles the main
            // looper; settle does that.
            @Override public void postToMainThread(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
            @Override public boolean isMainThread() { return Looper.myLooper() == Looper.getMainLooper(); }
        });
        // Makes canScheduleExactAlarms report true, so the shadow accepts and records the exact
        // alarms the tests look up.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void tearDown() {
        // The activity is torn down first, while the executor delegate and the database are still
        // in place for its lifecycle callbacks.
        if (controller != null) controller.pause().stop().destroy();
        // A null delegate puts ArchTaskExecutor back on its default executors, so later test
        // classes are not left with this inline one.
        ArchTaskExecutor.getInstance().setDelegate(null);
        if (ReminderManagerDatabase.INSTANCE != null) ReminderManagerDatabase.INSTANCE.close();
        // Nulled again after closing, so a closed database is never handed to the next test.
        ReminderRepository.instance = null;
        ReminderManagerDatabase.INSTANCE = null;
    }

    // ---- helpers ----

    private ReminderMainActivity open() {
        // as c/b/c/adapters/AppCardClickListener does: a plain intent, the user id stays in the prefs
        controller = Robolectric.buildActivity(ReminderMainActivity.class, new Intent(app, ReminderMainActivity.class)).setup();
        // Without this, the list's first query and its LiveData post may not have reached the
        // adapter when the caller reads views.
        settle();
        return controller.get();
    }

    /** Waits until the write pool has run every task it was given, then runs the main looper; a few rounds. */
    private void settle() {
        // The cast assumes the write executor is a ThreadPoolExecutor, whose task counters the
        // loop needs; anything else fails here with ClassCastException.
        ThreadPoolExecutor writes = (ThreadPoolExecutor) ReminderManagerDatabase.databaseWriteExecutor;
        try {
            // Several rounds, since an idled main-looper callback can submit new writes that need
            // another wait.
            for (int i = 0; i < 3; i++) {
                long end = System.currentTimeMillis() + 5000;
                // Fewer completed than submitted tasks means some are queued or running; the wait
                // is capped at five seconds, after which it goes on without failing.
                while (writes.getCompletedTaskCount() < writes.getTaskCount() && System.currentTimeMillis() < end) {
                    Thread.sleep(2);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (InterruptedException e) {
            // Rethrown as an AssertionError so the helper and its callers need not declare
            // InterruptedException.
            throw new AssertionError(e);
        }
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the nav host is the destination on screen, so after a
        // navigation this returns the new fragment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Today shifted by offset days as a DateHelper date value; the tests add a time of day to it
     * and compare with alarm trigger times, so date plus time is treated as epoch milliseconds.
     */
    private static long day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return DateHelper.toDateValue(c);
    }

    private long store(String note, long date, long time, String unit, String value, boolean enabled) throws Exception {
        // The constructor takes value before unit, the reverse of this helper's parameter order.
        Reminder r = new Reminder(USER, note, date, time, value, unit, 0, 0, enabled);
        // Blocks on get so the row exists before the activity queries, and returns the id of the
        // new row.
        return ReminderManagerDatabase.databaseWriteExecutor
                .submit(new InsertReminderCallable(ReminderRepository.getInstance(app), r)).get();
    }

    private List<Reminder> rows() {
        return ReminderRepository.getInstance(app).getRemindersByUser(USER);
    }

    private Reminder row(long id) {
        // Linear search by id; null means the row is gone, which the delete assertions rely on.
        for (Reminder r : rows()) if (r.id == id) return r;
        return null;
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private ShadowAlarmManager.ScheduledAlarm alarmOf(long id) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms()) {
            // A reminder's alarm is found by its PendingIntent request code matching the id cast
            // to int; null once it has been cancelled.
            if (shadowOf(a.operation).getRequestCode() == (int) id) return a;
        }
        return null;
    }

    private RecyclerView list() {
        RecyclerView rv = screen().requireView().findViewById(R.id.rv_reminder);
        // Forcing a 1080x1920 measure and layout makes the RecyclerView bind its holders; without
        // it findViewHolderForAdapterPosition returns null. The four-row test expects all rows to
        // fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private void pickTime(int hour, int minute) {
        // Assumes the caller's click has just shown the time picker; the positive button delivers
        // the chosen time to the form's listener.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void chooseRepeat(View screen, int repeatCard, int radioButton) {
        // Opens the repeat sheet, checks one radio button and confirms with OK; no settle, since
        // the tests go on filling the same form.
        screen.findViewById(repeatCard).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioGroup) sheet.findViewById(R.id.radioGroup_repeat_selection_reminder)).check(radioButton);
        sheet.findViewById(R.id.tv_ok_select_repeat_reminder).performClick();
    }

    private void setNote(View screen, int layout, String text) {
        ((TextInputLayout) screen.findViewById(layout)).getEditText().setText(text);
    }

    private Dialog moreOptions(int position) {
        // Lays the list out again first, so the holder at this position shows the latest data
        // after earlier changes.
        list().findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_more_options_reminder).performClick();
        return ShadowDialog.getLatestDialog();
    }

    // ---- jobs ----

    @Test
    public void opensFromHubWithTheStoredUser() {
        ReminderMainActivity activity = open();
        // The user id read from the prefs must reach ReminderScheduler.userInfo, since the hub
        // passes nothing in the intent.
        assertEquals(USER, ReminderScheduler.userInfo.get("USER_ID"));
        assertTrue(screen() instanceof ReminderFragment);
        assertEquals("Remind Me", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void browsesOwnRemindersByDateAndTimeWithCardColours() throws Exception {
        // Stored out of order on purpose: expected order is overdue (day -2), today, off (day 1),
        // later (day 2), so the list is by date then time, the disabled row is not moved to the
        // end, and the user-99 row is left out.
        store("later", day(2), 9 * HOUR, "Once", "1", true);
        store("overdue", day(-2), 9 * HOUR, "Once", "1", true);
        store("today", day(0), 23 * HOUR, "Once", "1", true);
        store("off", day(1), 8 * HOUR, "Once", "1", false);
        Reminder other = new Reminder(99L, "other user", day(0), HOUR, "1", "Once", 0, 0, true);
        ReminderManagerDatabase.databaseWriteExecutor.submit(new InsertReminderCallable(ReminderRepository.getInstance(app), other)).get();
        open();
        RecyclerView rv = list();
        List<String> notes = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            notes.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_reminder_note_reminder)).getText().toString());
        }
        assertEquals(List.of("overdue", "today", "off", "later"), notes);
        Context c = app;
        MaterialCardView overdue = (MaterialCardView) rv.findViewHolderForAdapterPosition(0).itemView;
        MaterialCardView today = (MaterialCardView) rv.findViewHolderForAdapterPosition(1).itemView;
        MaterialCardView off = (MaterialCardView) rv.findViewHolderForAdapterPosition(2).itemView;
        MaterialCardView later = (MaterialCardView) rv.findViewHolderForAdapterPosition(3).itemView;
        // Overdue gets a red stroke, today a green background, disabled a gray stroke and a future
        // enabled one a green stroke.
        assertEquals(c.getColor(R.color.reminder_redColor80), overdue.getStrokeColor());
        assertEquals(c.getColor(R.color.reminder_greenColor), today.getCardBackgroundColor().getDefaultColor());
        assertEquals(c.getColor(R.color.reminder_gray), off.getStrokeColor());
        assertEquals(c.getColor(R.color.reminder_greenColor), later.getStrokeColor());

        // The info menu item only has to show a dialog.
        shadowOf(controller.get()).clickMenuItem(R.id.action_reminder_info);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addsAMinutesReminderWithSilenceWindowAndArmsIt() {
        ReminderMainActivity activity = open();
        activity.findViewById(R.id.btn_add_reminder_reminder).performClick();
        settle();
        View form = screen().requireView();
        assertTrue(screen() instanceof AddReminderFragment);
        setNote(form, R.id.et_reminder_note_reminder, "Drink water");
        // Minutes repeating every 15 with a silence window from 22:00 to 06:00, which wraps past
        // midnight.
        chooseRepeat(form, R.id.cv_repeat_reminder, R.id.radio_button_2); // Minutes
        ((EditText) form.findViewById(R.id.et_select_repeat_minutes_reminder)).setText("15");
        form.findViewById(R.id.cv_select_repeat_pick_since_time_reminder).performClick();
        pickTime(22, 0);
        form.findViewById(R.id.cv_select_repeat_pick_until_time_reminder).performClick();
        pickTime(6, 0);
        shadowOf(activity).clickMenuItem(R.id.action_save_reminder);
        settle();

        Reminder saved = rows().get(0);
        assertEquals("Drink water", saved.reminderName);
        assertEquals("Minutes", saved.repeatUnit);
        assertEquals("15", saved.repeatValue);
        assertEquals(22 * HOUR, saved.silenceStartTime);
        assertEquals(6 * HOUR, saved.silenceEndTime);
        assertTrue(saved.enabled);
        ShadowAlarmManager.ScheduledAlarm alarm = alarmOf(saved.id);
        // The alarm goes off at the row's date plus time, which must still be in the future.
        assertEquals(saved.date + saved.time, alarm.getTriggerAtMs());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // The first trigger must fall outside the silence window, so strictly between 06:00 and
        // 22:00.
        assertTrue(saved.time > 6 * HOUR && saved.time < 22 * HOUR);
        assertTrue(screen() instanceof ReminderFragment);
    }

    @Test
    public void refusesAMissingNote() {
        ReminderMainActivity activity = open();
        activity.findViewById(R.id.btn_add_reminder_reminder).performClick();
        settle();
        shadowOf(activity).clickMenuItem(R.id.action_save_reminder);
        settle();
        // Saving with no note must show this toast, store nothing and stay on the add form.
        assertEquals("Enter Reminder Note...", ShadowToast.getTextOfLatestToast());
        assertTrue(rows().isEmpty());
        assertTrue(screen() instanceof AddReminderFragment);
    }

    @Test
    public void moreOptionsDoneDisableEnableDelete() throws Exception {
        // The Once reminder is today at 23:59 so it sorts at position 0, ahead of the weekly one
        // three days later.
        long once = store("pay rent", day(0), 23 * HOUR + 59 * 60_000L, "Once", "1", true);
        long weekly = store("gym", day(3), 7 * HOUR, "Weekly", "MON,THU", true);
        open();

        // Done on a Once reminder disables it.
        moreOptions(0).findViewById(R.id.cv_done_bottom_sheet_more_options).performClick(); // today, Once
        settle();
        assertFalse(row(once).enabled);

        // The weekly reminder stays at position 1, since disabling does not change the
        // date-and-time order.
        moreOptions(1).findViewById(R.id.cv_disable_bottom_sheet_more_options).performClick();
        settle();
        assertFalse(row(weekly).enabled);
        assertEquals(null, alarmOf(weekly));

        // Enabling again must re-arm the alarm, not only flip the flag.
        moreOptions(1).findViewById(R.id.cv_enable_bottom_sheet_more_options).performClick();
        settle();
        assertTrue(row(weekly).enabled);
        assertNotNull(alarmOf(weekly));

        // Delete removes both the row and its alarm; the one row left is the Once reminder, which
        // the edit step opens at position 0.
        moreOptions(1).findViewById(R.id.cv_delete_bottom_sheet_more_options).performClick();
        settle();
        assertEquals(null, row(weekly));
        assertEquals(null, alarmOf(weekly));
        assertEquals(1, list().getAdapter().getItemCount());

        moreOptions(0).findViewById(R.id.cv_edit_bottom_sheet_more_options).performClick();
        settle();
        assertTrue(screen() instanceof EditReminderFragment);
    }

    @Test
    public void editsAReminderAsksBeforeDiscardingAndSavesRearmed() throws Exception {
        long id = store("call mom", day(2), 9 * HOUR, "Once", "1", true);
        open();
        // Tapping a card opens its edit form, filled from the stored row.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        EditReminderFragment edit = (EditReminderFragment) screen();
        View form = edit.requireView();
        assertEquals("call mom", ((TextInputLayout) form.findViewById(R.id.et_reminder_note_edit_reminder))
                .getEditText().getText().toString());

        form.findViewById(R.id.cv_time_edit_reminder).performClick();
        pickTime(18, 30);
        // Leaving with an unsaved time change must ask first; the negative button keeps the form,
        // which the next steps still use.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Exit Without Saving?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        setNote(form, R.id.et_reminder_note_edit_reminder, "call dad");
        // The save action is on the edit fragment's own toolbar, so it is triggered through that
        // menu, not the activity's.
        edit.toolbar.getMenu().performIdentifierAction(R.id.action_save_reminder, 0);
        settle();
        Reminder saved = row(id);
        assertEquals("call dad", saved.reminderName);
        // 18:30 is 18 * HOUR plus 30 minutes; the alarm is re-armed at day(2) plus that time.
        assertEquals(18 * HOUR + 30 * 60_000L, saved.time);
        assertEquals(day(2) + saved.time, alarmOf(id).getTriggerAtMs());
        assertTrue(screen() instanceof ReminderFragment);
    }

    @Test
    public void onceReminderFiresNotifiesAndIsDisabled() throws Exception {
        long id = store("take pills", day(0), 23 * HOUR, "Once", "1", true);
        // Arms the alarm directly, then reuses the intent saved in its PendingIntent as the
        // broadcast that fires.
        ReminderScheduler.scheduleReminder(app, row(id));
        Intent fired = shadowOf(alarmOf(id).operation).getSavedIntent();

        new ReminderReceiver().onReceive(app, fired);
        // Robolectric does not initialise TextToSpeech, so the init callback is called by hand to
        // let the receiver go on.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Remind Me", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
        assertEquals("take pills", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.text"));

        // Besides notifying, the receiver must start ReminderService; running it disables the Once
        // reminder and leaves no alarm.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());
        runService(ReminderService.class, started);
        assertFalse(row(id).enabled);
        assertEquals(null, alarmOf(id));
    }

    @Test
    public void repeatingReminderMovesToItsNextTime() throws Exception {
        // Yesterday at 10:00, repeating every 2 hours, so the service has to step it past now.
        long id = store("stretch", day(-1), 10 * HOUR, "Hourly", "2", true);
        Intent start = new Intent(app, ReminderService.class).putExtra("REMINDER_DATA", row(id));
        runService(ReminderService.class, start);
        Reminder moved = row(id);
        assertTrue(moved.date + moved.time > System.currentTimeMillis());
        // 10:00 is five 2-hour steps after midnight, so whole steps keep the time a multiple of 2
        // hours.
        assertEquals(0, moved.time % (2 * HOUR)); // 10:00 stepped by 2 hours
        assertEquals(moved.date + moved.time, alarmOf(id).getTriggerAtMs());
    }

    @Test
    public void bootStartsTheRestartServiceWhichRearmsEnabledReminders() throws Exception {
        long on = store("water plants", day(1), 8 * HOUR, "Once", "1", true);
        long off = store("old", day(1), 9 * HOUR, "Once", "1", false);
        // A boot broadcast must start RestartReminderService, which re-arms the enabled reminder
        // at its own date and time and skips the disabled one.
        new ReminderBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RestartReminderService.class.getName(), started.getComponent().getClassName());
        runService(RestartReminderService.class, started);
        assertEquals(day(1) + 8 * HOUR, alarmOf(on).getTriggerAtMs());
        assertEquals(null, alarmOf(off));
    }

    @Test
    public void weeklyAndMonthlyStepToTheNextChosenDayAndMonth() {
        Calendar monday = Calendar.getInstance();
        // 7 January 2030 is a Monday; with MON,THU the next chosen day is Thursday the 10th, three
        // days later.
        monday.set(2030, Calendar.JANUARY, 7); // a Monday
        Reminder weekly = new Reminder(USER, "gym", DateHelper.toDateValue(monday), 7 * HOUR, "MON,THU", "Weekly", 0, 0, true);
        // advanceReminder changes the reminder in place, so its date field is read straight after.
        ReminderScheduler.advanceReminder(app, weekly, true);
        monday.add(Calendar.DAY_OF_MONTH, 3);
        assertEquals(DateHelper.toDateValue(monday), weekly.date);

        Calendar january = Calendar.getInstance();
        january.set(2030, Calendar.JANUARY, 10);
        Reminder monthly = new Reminder(USER, "tax", DateHelper.toDateValue(january), 9 * HOUR, "JAN,MAR", "Monthly", 0, 0, true);
        // From 10 January with JAN,MAR the next chosen month is March, two months on, same day.
        ReminderScheduler.advanceReminder(app, monthly, true);
        january.add(Calendar.MONTH, 2);
        assertEquals(DateHelper.toDateValue(january), monthly.date);
    }

    private <S extends android.app.Service> void runService(Class<S> type, Intent intent) throws Exception {
        // Starts the service with flags 0 and start id 1, which queues its work on the service's
        // own looper.
        ServiceController<S> service = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        // Reads a public serviceLooper field by reflection; a service class without it fails with
        // NoSuchFieldException.
        Looper looper = (Looper) type.getField("serviceLooper").get(service.get());
        // Idling that looper runs the queued start work; settle then waits for the database writes
        // it submitted.
        shadowOf(looper).idle();
        settle();
    }
}
