/*
 * Drives the schedule-manager sub-app end to end under Robolectric. Tests seed schedules and tasks
 * through the app's callables, open SchedulerMainActivity with a plain intent, and walk the
 * schedule list, week view, day task list, forms and bottom sheets. Rows are read back through the
 * same write executor, and shadow alarms and notifications are inspected. Room's queries run on
 * the single-thread io executor, so settle alternates waiting for it and the write pool with
 * idling the main looper. AlarmScheduler arms alarms on its own thread, so those checks poll with
 * waitFor.
 */
package com.app.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.backup2.AlarmScheduler;
import app.scheduler.AppCache;
import app.scheduler.dao.GetAllSchedulersCallable;
import app.scheduler.dao.GetAllTasksCallable;
import app.scheduler.dao.InsertSchedulerCallable;
import app.scheduler.dao.InsertSchedulerTaskCallable;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.entity.Scheduler;
import app.scheduler.entity.SchedulerTask;

import com.app.mymanager.R;
import com.app.scheduler.activity.SchedulerMainActivity;
import com.app.scheduler.database.ScheduleManagerDatabase;
import com.app.scheduler.fragment.AddSchedulerFragment;
import com.app.scheduler.fragment.AddSchedulerTaskFragment;
import com.app.scheduler.fragment.EditSchedulerFragment;
import com.app.scheduler.fragment.EditSchedulerTaskFragment;
import com.app.scheduler.fragment.SchedulerDayFragment;
import com.app.scheduler.fragment.SchedulerFragment;
import com.app.scheduler.fragment.SchedulerTaskListFragment;
import com.app.scheduler.receiver.SchedulerReceiver;
import com.app.scheduler.service.SchedulerService;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** The "Schedule Manager" jobs, driven from the hub's way of opening the sub-app. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerJobsTest {
    /**
     * Written to the prefs as USER_ID; schedules stored under 99 check that other users' rows stay
     * hidden.
     */
    private static final long USER = 5L;
    private static final long HOUR = 3_600_000L;
    /** The week view's day cards, in the order of their day names. */
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    /**
     * Same order as DAYS, so List.of(DAYS).indexOf(dayName) gives the card for a named day.
     */
    private static final int[] DAY_CARDS = {R.id.cv_monday_schedular_task, R.id.cv_tuesday_schedular_task,
            R.id.cv_wednesday_schedular_task, R.id.cv_thursday_schedular_task, R.id.cv_friday_schedular_task,
            R.id.cv_saturday_schedular_task, R.id.cv_sunday_schedular_task};

    private Application app;
    private ActivityController<SchedulerMainActivity> controller;
    /**
     * One thread, so an empty task submitted to it finishes only after every query queued before
     * it.
     */
    private ExecutorService io;

    @Before
    public void setUp() throws Exception {
        // Drops singletons left by an earlier test, so getInstance builds new ones for this test's
        // Application.
        SchedulerRepository.schedulerRepository = null;
        ScheduleManagerDatabase.instance = null;
        app = RuntimeEnvironment.getApplication();
        // lifecycle keeps the first test's Application in a static factory; each test has its own
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // commit writes synchronously, so the id is stored before the activity reads it.
        app.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE)
                .edit().putLong("USER_ID", USER).commit();
        // Room's queries run on one background thread the test can wait for; results come back
        // to the main looper, which the test idles.
        io = Executors.newSingleThreadExecutor();
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            // Queries go to the io thread, which waitForBackground can drain.
            @Override public void executeOnDiskIO(Runnable r) { io.execute(r); }
            // Results are only posted, so observers run when the test idles the main looper.
            @Override public void postToMainThread(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
            @Override public boolean isMainThread() { return Looper.myLooper() == Looper.getMainLooper(); }
        });
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void tearDown() {
        // Waits first, so no write or query is still running when the activity is destroyed and
        // the database closed.
        waitForBackground();
        if (controller != null) controller.pause().stop().destroy();
        ArchTaskExecutor.getInstance().setDelegate(null);
        // Stops the io thread of this test; a new one is made in the next setUp.
        io.shutdownNow();
        if (ScheduleManagerDatabase.instance != null) ScheduleManagerDatabase.instance.close();
        SchedulerRepository.schedulerRepository = null;
        ScheduleManagerDatabase.instance = null;
    }

    // ---- helpers ----

    private SchedulerMainActivity open() {
        // as c/b/c/adapters/AppCardClickListener does: a plain intent, the user id stays in the prefs
        controller = Robolectric.buildActivity(SchedulerMainActivity.class,
                new Intent(app, SchedulerMainActivity.class)).setup();
        settle();
        return controller.get();
    }

    /** Waits for the database writes, Room's queries and the main looper, a few rounds. */
    private void settle() {
        // Four rounds, since an idled main-looper callback can start new queries or writes that
        // need another wait.
        for (int round = 0; round < 4; round++) {
            waitForBackground();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void waitForBackground() {
        // The cast assumes a ThreadPoolExecutor, whose active count and queue show whether writes
        // are pending.
        ThreadPoolExecutor writes = (ThreadPoolExecutor) ScheduleManagerDatabase.databaseWriteExecutor;
        try {
            long end = System.currentTimeMillis() + 5000;
            // Idle means no active task and an empty queue; capped at five seconds, after which it
            // goes on without failing.
            while ((writes.getActiveCount() > 0 || !writes.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            // get blocks until the no-op has run on io, and tasks there run one at a time in
            // order, so all earlier queries are done.
            io.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** For what happens on AlarmScheduler's own thread. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to five seconds, then asserts, so a timeout fails the test
        // instead of hanging.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue(condition.getAsBoolean());
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView list(int id) {
        RecyclerView rv = screen().requireView().findViewById(id);
        // Forcing a 1080x1920 measure and layout makes the RecyclerView bind holders, so
        // findViewHolderForAdapterPosition can find them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private View item(int listId, int position) {
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads one text view from each row in adapter order; a row that does not fit in the laid-out
     * height has no holder and fails here.
     */
    private List<String> texts(int listId, int textId) {
        RecyclerView rv = list(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return out;
    }

    private SchedulerRepository repo() {
        return SchedulerRepository.getInstance(app);
    }

    private long storeScheduler(long user, String name, boolean active) throws Exception {
        // submit returns the callable's result as an Object, so it is cast to the Long id of the
        // new row; get blocks until it is stored.
        return (Long) ScheduleManagerDatabase.databaseWriteExecutor
                .submit(new InsertSchedulerCallable(repo(), new Scheduler(user, name, active))).get();
    }

    private long storeTask(long schedulerId, String day, long start, long end, String name, boolean reminder) throws Exception {
        // The task is built as enabled; the scrolling test builds its extra tasks directly with
        // other flags.
        SchedulerTask task = new SchedulerTask(schedulerId, day, start, end, name, "", true, reminder);
        return (Long) ScheduleManagerDatabase.databaseWriteExecutor
                .submit(new InsertSchedulerTaskCallable(repo(), task)).get();
    }

    @SuppressWarnings("unchecked")
    private List<Scheduler> schedulers() throws Exception {
        // Reads through the write executor, so the query waits behind writes already submitted and
        // sees their results.
        return (List<Scheduler>) ScheduleManagerDatabase.databaseWriteExecutor.submit(new GetAllSchedulersCallable(repo())).get();
    }

    @SuppressWarnings("unchecked")
    private List<SchedulerTask> tasks() throws Exception {
        return (List<SchedulerTask>) ScheduleManagerDatabase.databaseWriteExecutor.submit(new GetAllTasksCallable(repo())).get();
    }

    private Scheduler scheduler(String name) throws Exception {
        // Exact, case-sensitive match; null when no schedule has that name, which the deletion and
        // case-rename checks rely on.
        for (Scheduler s : schedulers()) if (s.schedulerName.equals(name)) return s;
        return null;
    }

    private SchedulerTask task(long id) throws Exception {
        for (SchedulerTask t : tasks()) if (t.id == id) return t;
        return null;
    }

    private void setText(View screen, int layout, String text) {
        ((TextInputLayout) screen.findViewById(layout)).getEditText().setText(text);
    }

    private void pickTime(View screen, int layout, int hour, int minute) {
        ((TextInputLayout) screen.findViewById(layout)).getEditText().performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * clickId 0 clicks the whole row, which opens the options sheet in the task list; otherwise
     * the click goes to a child view such as the schedule's status text.
     */
    private Dialog options(int listId, int position, int clickId) {
        View row = item(listId, position);
        (clickId == 0 ? row : row.findViewById(clickId)).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void choose(Dialog sheet, int cardId) {
        sheet.findViewById(cardId).performClick();
        settle();
    }

    /** The schedules list -> the schedule's week -> the day's task list. */
    private SchedulerTaskListFragment openDay(int position, int dayCard) {
        // A row click opens that schedule's week view; the day card then opens the day's task
        // list.
        item(R.id.rv_scheduler, position).performClick();
        settle();
        screen().requireView().findViewById(dayCard).performClick();
        settle();
        // The cast fails if navigation did not reach the task list.
        return (SchedulerTaskListFragment) screen();
    }

    /**
     * Depth-first search of the view tree for an exact text; it finds messages shown inside the
     * form, which ShadowToast would not report.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        List<ShadowAlarmManager.ScheduledAlarm> out = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Only alarms with this request code are kept, so other alarms in the shadow manager
            // are not counted.
            if (shadowOf(a.operation).getRequestCode() == 10101) out.add(a);
        }
        return out;
    }

    /**
     * Start of the day dayOffset days from now, local time; adding 9 * HOUR gives that day's 09:00
     * in epoch milliseconds.
     */
    private static Calendar midnight(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String dayName(Calendar c) {
        // Full English day name, like the stored day strings such as Monday; the fixed locale
        // keeps the device locale out of it.
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(c.getTime());
    }

    // ---- jobs ----

    @Test
    public void opensFromTheHubCardWithTheStoredUser() {
        SchedulerMainActivity activity = open();
        // The user id from the prefs must reach AppCache.cache, since the intent carries none.
        assertEquals(USER, AppCache.cache.get("USER_ID"));
        assertTrue(screen() instanceof SchedulerFragment);
        assertEquals("Schedule Manager", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void browsesTheUsersSchedulesActiveFirst() throws Exception {
        // Home (inactive) is stored before Work (active) and a third schedule goes to user 99; the
        // list must show Work first and leave out the other user's schedule.
        storeScheduler(USER, "Home", false);
        storeScheduler(USER, "Work", true);
        storeScheduler(99L, "Someone else's", true);
        open();
        assertEquals(List.of("Work", "Home"), texts(R.id.rv_scheduler, R.id.tv_schedular_name_schedular));
        MaterialCardView active = (MaterialCardView) item(R.id.rv_scheduler, 0);
        // The active schedule's card at the top has a green background.
        assertEquals(app.getColor(R.color.scheduler_greenColor), active.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void addsSchedulesAndTheFirstBecomesActive() throws Exception {
        SchedulerMainActivity activity = open();
        // Adding twice through the form: the first added must become active, the second not, and
        // the list shows active first.
        for (String name : new String[]{"Work", "Gym"}) {
            activity.findViewById(R.id.btn_add_scheduler).performClick();
            settle();
            assertTrue(screen() instanceof AddSchedulerFragment);
            setText(screen().requireView(), R.id.et_schedular_name_schedular, name);
            screen().requireView().findViewById(R.id.btn_save_schedular_schedular).performClick();
            settle();
            assertTrue(screen() instanceof SchedulerFragment);
        }
        assertTrue(scheduler("Work").isSchedulerActive);
        assertFalse(scheduler("Gym").isSchedulerActive);
        assertEquals(Long.valueOf(USER), scheduler("Gym").userId);
        assertEquals(List.of("Work", "Gym"), texts(R.id.rv_scheduler, R.id.tv_schedular_name_schedular));
    }

    @Test
    public void refusesAnEmptyNameAndADuplicateInAnyCase() throws Exception {
        storeScheduler(USER, "Work", true);
        SchedulerMainActivity activity = open();
        activity.findViewById(R.id.btn_add_scheduler).performClick();
        settle();
        View form = screen().requireView();
        // No settle before the toast check: the empty name is refused at the click.
        form.findViewById(R.id.btn_save_schedular_schedular).performClick();
        assertEquals("Enter Schedule Name", ShadowToast.getTextOfLatestToast());
        // wORK differs from the stored Work only in letter case; it must still be refused as a
        // duplicate, with settle for the lookup.
        setText(form, R.id.et_schedular_name_schedular, "wORK");
        form.findViewById(R.id.btn_save_schedular_schedular).performClick();
        settle();
        assertEquals("Already Added Schedule", ShadowToast.getTextOfLatestToast());
        assertEquals(1, schedulers().size());
        assertTrue(screen() instanceof AddSchedulerFragment);
    }

    @Test
    public void activatesOneDeactivatesItEditsAndDeletesWithItsTasks() throws Exception {
        storeScheduler(USER, "Work", true);
        long home = storeScheduler(USER, "Home", false);
        storeTask(home, "Monday", 8 * HOUR, 9 * HOUR, "Cook", false);
        long otherTask = storeTask(scheduler("Work").id, "Monday", 8 * HOUR, 9 * HOUR, "Mail", false);
        open();

        // Home sits at position 1 behind the active Work; its sheet offers Activate.
        Dialog sheet = options(R.id.rv_scheduler, 1, R.id.tv_schedular_status_schedular);
        assertEquals("Activate Schedule", ((TextView) sheet.findViewById(
                R.id.tv_activate_deactivate_bottom_sheet_more_options_scheduler)).getText().toString());
        choose(sheet, R.id.cv_activate_deactivate_bottom_sheet_more_options_scheduler);
        // Only one schedule is active at a time: activating Home deactivates Work, and Home moves
        // to the top.
        assertTrue(scheduler("Home").isSchedulerActive);
        assertFalse(scheduler("Work").isSchedulerActive);
        assertEquals(List.of("Home", "Work"), texts(R.id.rv_scheduler, R.id.tv_schedular_name_schedular));

        sheet = options(R.id.rv_scheduler, 0, R.id.tv_schedular_status_schedular);
        assertEquals("Deactivate Schedule", ((TextView) sheet.findViewById(
                R.id.tv_activate_deactivate_bottom_sheet_more_options_scheduler)).getText().toString());
        choose(sheet, R.id.cv_activate_deactivate_bottom_sheet_more_options_scheduler);
        assertFalse(scheduler("Home").isSchedulerActive);

        // With both schedules inactive, the tests do not fix their order, so Home's position is
        // looked up.
        int homeAt = texts(R.id.rv_scheduler, R.id.tv_schedular_name_schedular).indexOf("Home");
        // Deleting Home also removes its task Cook; Work's task Mail must survive.
        choose(options(R.id.rv_scheduler, homeAt, R.id.tv_schedular_status_schedular), R.id.cv_delete_bottom_sheet_more_options);
        assertEquals(null, scheduler("Home"));
        assertEquals(1, tasks().size());
        assertNotNull(task(otherTask));
        assertEquals(List.of("Work"), texts(R.id.rv_scheduler, R.id.tv_schedular_name_schedular));

        choose(options(R.id.rv_scheduler, 0, R.id.tv_schedular_status_schedular), R.id.cv_edit_bottom_sheet_more_options_scheduler);
        assertTrue(screen() instanceof EditSchedulerFragment);
    }

    @Test
    public void renamesAScheduleAndAsksBeforeLeavingWithChanges() throws Exception {
        storeScheduler(USER, "Work", true);
        open();
        choose(options(R.id.rv_scheduler, 0, R.id.tv_schedular_status_schedular), R.id.cv_edit_bottom_sheet_more_options_scheduler);
        View form = screen().requireView();
        TextInputLayout name = form.findViewById(R.id.et_schedular_name_edit_schedular);
        assertEquals("Work", name.getEditText().getText().toString());

        // An unsaved rename followed by back must ask first; the negative button keeps the edit
        // form.
        name.getEditText().setText("Office");
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Exit Without Saving?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(screen() instanceof EditSchedulerFragment);

        form.findViewById(R.id.btn_update_schedular_edit_schedular).performClick();
        settle();
        assertNotNull(scheduler("Office"));
        // Renaming keeps the schedule active and adds no new row.
        assertTrue(scheduler("Office").isSchedulerActive);
        assertEquals(1, schedulers().size());
        assertTrue(screen() instanceof SchedulerFragment);

        // A change of letter case alone is saved too.
        choose(options(R.id.rv_scheduler, 0, R.id.tv_schedular_status_schedular), R.id.cv_edit_bottom_sheet_more_options_scheduler);
        form = screen().requireView();
        ((TextInputLayout) form.findViewById(R.id.et_schedular_name_edit_schedular)).getEditText().setText("OFFICE");
        form.findViewById(R.id.btn_update_schedular_edit_schedular).performClick();
        settle();
        assertNotNull(scheduler("OFFICE"));
        assertEquals(1, schedulers().size());
    }

    @Test
    public void weekViewShowsEachDaysTaskCountAndMarksTodayWhenActive() throws Exception {
        // Two Monday tasks, one Friday and none on Sunday; each day card shows its count as N
        // Task.
        long work = storeScheduler(USER, "Work", true);
        storeTask(work, "Monday", 8 * HOUR, 9 * HOUR, "Mail", false);
        storeTask(work, "Monday", 10 * HOUR, 11 * HOUR, "Call", false);
        storeTask(work, "Friday", 8 * HOUR, 9 * HOUR, "Review", false);
        SchedulerMainActivity activity = open();
        item(R.id.rv_scheduler, 0).performClick();
        settle();
        assertTrue(screen() instanceof SchedulerDayFragment);
        assertEquals("Work", activity.getSupportActionBar().getTitle().toString());
        View week = screen().requireView();
        assertEquals("2 Task", ((TextView) week.findViewById(R.id.tv_task_count_monday_scheduler_task)).getText().toString());
        assertEquals("1 Task", ((TextView) week.findViewById(R.id.tv_task_count_friday_scheduler_task)).getText().toString());
        assertEquals("0 Task", ((TextView) week.findViewById(R.id.tv_task_count_sunday_scheduler_task)).getText().toString());

        // Only today's card is green while the schedule is active; the loop checks every day both
        // ways and names the day on failure.
        String today = dayName(Calendar.getInstance());
        for (int i = 0; i < DAYS.length; i++) {
            int colour = ((MaterialCardView) week.findViewById(DAY_CARDS[i])).getCardBackgroundColor().getDefaultColor();
            assertEquals(DAYS[i], DAYS[i].equals(today), colour == app.getColor(R.color.scheduler_greenColor));
        }
    }

    @Test
    public void dayTaskListIsOrderedByStartAndDeleteAllClearsThatDay() throws Exception {
        long work = storeScheduler(USER, "Work", true);
        // Call at 10:00 is stored before Mail at 08:00, so the expected Mail, Call order shows the
        // list sorts by start time.
        storeTask(work, "Monday", 10 * HOUR, 11 * HOUR, "Call", false);
        storeTask(work, "Monday", 8 * HOUR, 9 * HOUR, "Mail", false);
        long tuesday = storeTask(work, "Tuesday", 8 * HOUR, 9 * HOUR, "Review", false);
        open();
        SchedulerTaskListFragment day = openDay(0, R.id.cv_monday_schedular_task);
        assertEquals("Work", day.toolbar.getTitle().toString());
        assertEquals("Monday", day.toolbar.getSubtitle().toString());
        assertEquals(List.of("Mail", "Call"), texts(R.id.rv_schedular_task, R.id.tv_schedular_name_schedular_task_list));
        // Start times are shown in 12-hour form with AM or PM.
        assertEquals("08:00 AM", ((TextInputLayout) item(R.id.rv_schedular_task, 0)
                .findViewById(R.id.et_start_time_scheduler_task_list)).getEditText().getText().toString());

        // Delete all asks first; confirming removes only Monday's tasks, so Tuesday's Review stays
        // and the list is empty.
        day.toolbar.getMenu().performIdentifierAction(R.id.action_delete_all, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, tasks().size());
        assertNotNull(task(tuesday));
        assertEquals(0, list(R.id.rv_schedular_task).getAdapter().getItemCount());
    }

    @Test
    public void onlyTheRunningTaskShowsRunningColoursAfterScrolling() throws Exception {
        long work = storeScheduler(USER, "Work", true);
        String today = dayName(Calendar.getInstance());
        // Runs from 00:00 to 24:00 today, so it is running whatever time the test runs at.
        storeTask(work, today, 0, 24 * HOUR, "All day", false);
        for (int i = 1; i <= 10; i++) {
            // Ten more tasks today from i:00 to i:30, built with both boolean flags false.
            ScheduleManagerDatabase.databaseWriteExecutor.submit(new InsertSchedulerTaskCallable(repo(),
                    new SchedulerTask(work, today, i * HOUR, i * HOUR + HOUR / 2, "Off " + i, "", false, false))).get();
        }
        open();
        openDay(0, DAY_CARDS[List.of(DAYS).indexOf(today)]);
        RecyclerView tasks = list(R.id.rv_schedular_task);
        int white = app.getColor(R.color.scheduler_white);
        // The running task's name is drawn in white.
        assertEquals(white, ((TextView) item(R.id.rv_schedular_task, 0).findViewById(R.id.tv_schedular_name_schedular_task_list)).getCurrentTextColor());
        // A short list window, so scrolling reuses the first card's holder.
        tasks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 1080, 300);
        for (int step = 0; step < 100; step++) tasks.scrollBy(0, 50);
        for (int i = 1; i <= 10; i++) {
            RecyclerView.ViewHolder row = tasks.findViewHolderForAdapterPosition(i);
            // Any bound later row must not have kept the white running colour from the recycled
            // holder.
            if (row != null) assertNotEquals("Off " + i, white, ((TextView) row.itemView.findViewById(R.id.tv_schedular_name_schedular_task_list)).getCurrentTextColor());
        }
    }

    @Test
    public void addsATaskToTheDay() throws Exception {
        storeScheduler(USER, "Work", true);
        SchedulerMainActivity activity = open();
        // The Wednesday card leads to that day's list, whose add button opens the task form.
        openDay(0, R.id.cv_wednesday_schedular_task).requireView()
                .findViewById(R.id.btn_add_schedular_task_schedular_list).performClick();
        settle();
        assertTrue(screen() instanceof AddSchedulerTaskFragment);
        View form = screen().requireView();
        pickTime(form, R.id.et_start_time_scheduler_task, 9, 0);
        pickTime(form, R.id.et_end_time_scheduler_task, 10, 30);
        // 10:30 is shown as 10:30 AM and stored as 10 * HOUR plus 30 minutes.
        assertEquals("10:30 AM", ((TextInputLayout) form.findViewById(R.id.et_end_time_scheduler_task)).getEditText().getText().toString());
        setText(form, R.id.et_task_name_add_scheduler_task, "Gym");
        setText(form, R.id.et_task_comment_add_scheduler_task, "legs");
        // The switch toggles the reminder; its label must read Reminder On.
        form.findViewById(R.id.sw_reminder_state_add_scheduler_task).performClick();
        assertEquals("Reminder On", ((TextView) form.findViewById(R.id.tv_reminder_state_add_scheduler_task)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.action_save_reminder);
        settle();

        SchedulerTask saved = tasks().get(0);
        assertEquals("Wednesday", saved.day);
        assertEquals(9 * HOUR, saved.startTime);
        assertEquals(10 * HOUR + 30 * 60_000L, saved.endTime);
        assertEquals("Gym", saved.taskName);
        assertEquals("legs", saved.taskComment);
        assertTrue(saved.isTaskEnable);
        assertTrue(saved.hasReminder);
        assertTrue(screen() instanceof SchedulerTaskListFragment);
        assertEquals(List.of("Gym"), texts(R.id.rv_schedular_task, R.id.tv_schedular_name_schedular_task_list));
    }

    @Test
    public void refusesAStartNotBeforeTheEndAndAnEmptyName() throws Exception {
        storeScheduler(USER, "Work", true);
        SchedulerMainActivity activity = open();
        openDay(0, R.id.cv_monday_schedular_task).requireView()
                .findViewById(R.id.btn_add_schedular_task_schedular_list).performClick();
        settle();
        View form = screen().requireView();
        pickTime(form, R.id.et_start_time_scheduler_task, 10, 0);
        pickTime(form, R.id.et_end_time_scheduler_task, 9, 0);
        setText(form, R.id.et_task_name_add_scheduler_task, "Gym");
        shadowOf(activity).clickMenuItem(R.id.action_save_reminder);
        settle();
        // A start of 10:00 against an end of 9:00 must be refused with a message inside the form.
        assertTrue(shows(activity.getWindow().getDecorView(), "Start Time should be less than End Time"));

        // After fixing the end, an empty name is the only error left, and it must still be
        // refused.
        pickTime(form, R.id.et_end_time_scheduler_task, 11, 0);
        setText(form, R.id.et_task_name_add_scheduler_task, "");
        shadowOf(activity).clickMenuItem(R.id.action_save_reminder);
        settle();
        assertTrue(shows(activity.getWindow().getDecorView(), "Enter Task Name"));
        assertTrue(tasks().isEmpty());
        assertTrue(screen() instanceof AddSchedulerTaskFragment);
    }

    @Test
    public void taskOptionsDisableEnableEditAndDelete() throws Exception {
        long work = storeScheduler(USER, "Work", true);
        long gym = storeTask(work, "Monday", 9 * HOUR, 10 * HOUR, "Gym", true);
        open();
        openDay(0, R.id.cv_monday_schedular_task);

        // In the task list the whole row opens the options sheet; for an enabled task it offers
        // Disable Task.
        Dialog sheet = options(R.id.rv_schedular_task, 0, 0);
        assertEquals("Disable Task", ((TextView) sheet.findViewById(
                R.id.tv_activate_deactivate_bottom_sheet_more_options_scheduler)).getText().toString());
        choose(sheet, R.id.cv_activate_deactivate_bottom_sheet_more_options_scheduler);
        assertFalse(task(gym).isTaskEnable);
        // The disabled task's status text reads OFF.
        assertEquals("OFF", ((TextView) item(R.id.rv_schedular_task, 0)
                .findViewById(R.id.tv_schedular_status_schedular_task_list)).getText().toString());

        choose(options(R.id.rv_schedular_task, 0, 0), R.id.cv_activate_deactivate_bottom_sheet_more_options_scheduler);
        assertTrue(task(gym).isTaskEnable);

        choose(options(R.id.rv_schedular_task, 0, 0), R.id.cv_edit_bottom_sheet_more_options_scheduler);
        EditSchedulerTaskFragment edit = (EditSchedulerTaskFragment) screen();
        View form = edit.requireView();
        // The edit form is filled from the stored task, start shown as 09:00 AM.
        assertEquals("09:00 AM", ((TextInputLayout) form.findViewById(R.id.et_start_time_edit_scheduler_task)).getEditText().getText().toString());
        setText(form, R.id.et_task_name_edit_scheduler_task, "Swim");
        pickTime(form, R.id.et_end_time_edit_scheduler_task, 11, 0);
        // The save action is on the edit fragment's own toolbar, so it is triggered through that
        // menu.
        edit.toolbar.getMenu().performIdentifierAction(R.id.action_save_reminder, 0);
        settle();
        assertEquals("Swim", task(gym).taskName);
        assertEquals(11 * HOUR, task(gym).endTime);
        assertTrue(screen() instanceof SchedulerTaskListFragment);

        choose(options(R.id.rv_schedular_task, 0, 0), R.id.cv_delete_bottom_sheet_more_options);
        assertTrue(tasks().isEmpty());
    }

    @Test
    public void theReminderFiresNotifiesAndArmsTheNextTasksAlarm() throws Exception {
        Calendar tomorrow = midnight(1);
        long work = storeScheduler(USER, "Work", true);
        // Tomorrow's tasks: 08:00 has no reminder, 09:00 Gym has one, and 07:00 has one but is
        // disabled before arming; the alarm must go to 09:00.
        storeTask(work, dayName(tomorrow), 8 * HOUR, 9 * HOUR, "No reminder", false);
        storeTask(work, dayName(tomorrow), 9 * HOUR, 10 * HOUR, "Gym", true);
        long off = storeTask(work, dayName(tomorrow), 7 * HOUR, 8 * HOUR, "Disabled", true);
        // Disabled through the app's runnable after insertion, so it is stored as a task that has
        // a reminder but is turned off.
        ScheduleManagerDatabase.databaseWriteExecutor.submit(new app.scheduler.dao.DeactivateTaskRunnable(repo(), off)).get();

        // Works on AlarmScheduler's own thread, so the test polls until exactly one alarm appears.
        AlarmScheduler.scheduleNextAlarmAsync(app);
        waitFor(() -> alarms().size() == 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(tomorrow.getTimeInMillis() + 9 * HOUR, alarm.getTriggerAtMs());

        // the alarm goes off: the receiver starts the service and posts the notification
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        SchedulerReceiver receiver = new SchedulerReceiver();
        // The receiver must start SchedulerService and post the notification.
        receiver.onReceive(app, fired);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SchedulerService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not initialise TextToSpeech, so the receiver's init callback is called
        // by hand.
        shadowOf(receiver.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Scheduler Task", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text joins the schedule and task names as Work : Gym.
        assertEquals("Work : Gym", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // the service arms the alarm of the next task again
        AlarmScheduler.cancelAlarm(app);
        assertTrue(alarms().isEmpty());
        SchedulerService service = Robolectric.buildService(SchedulerService.class, started).create().startCommand(0, 1).get();
        // Idling the service's looper runs its start work; the alarm is set on AlarmScheduler's
        // thread, so it is polled for.
        shadowOf(service.looper).idle();
        waitFor(() -> alarms().size() == 1);
        assertEquals(tomorrow.getTimeInMillis() + 9 * HOUR, alarms().get(0).getTriggerAtMs());
    }
}
