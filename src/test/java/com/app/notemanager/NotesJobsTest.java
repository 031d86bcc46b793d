/*
 * Drives the notes sub-app end to end under Robolectric. Each test seeds the database by
 * submitting repository task objects to NoteManagerDatabase.databaseWriteExecutor and blocking on
 * get(), then launches NoteManagerMainActivity with a plain intent. It clicks through its dialogs,
 * pickers and menus, and afterwards reads the database, the shadowed AlarmManager and
 * NotificationManager. setUp and tearDown reset the repository and database static singletons and
 * write the signed-in user id to shared preferences, so each test starts empty. Work lands on
 * other threads, so checks that depend on it go through await(), which keeps draining the main
 * looper until a condition holds.
 */
package com.app.notemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.note.alert.NoteAlertScheduler;
import app.note.model.Note;
import app.note.model.NoteItem;
import app.note.repository.GetAllNoteItemsTask;
import app.note.repository.GetAllNotesTask;
import app.note.repository.InsertNoteTask;
import app.note.repository.InsertNotesArrayTask;
import app.note.repository.NoteRepository;
import app.note.repository.UpdateNoteTask;
import app.notes.adapter.AddItemAdapter;
import app.notes.adapter.EditItemAdapter;
import app.notes.adapter.NoteAdapter;
import app.notes.core.AppSession;

import com.app.mymanager.R;
import com.app.notemanager.activity.NoteManagerMainActivity;
import com.app.notemanager.database.NoteManagerDatabase;
import com.app.notemanager.fragment.AddListNotesFragment;
import com.app.notemanager.fragment.AddPlainTextNotesFragment;
import com.app.notemanager.fragment.EditListNotesFragment;
import com.app.notemanager.fragment.EditPlainTextNotesFragment;
import com.app.notemanager.receiver.NoteReceiver;
import com.app.notemanager.service.NoteService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The "Personal Notes" jobs, opened the way the hub's app grid opens the sub-app. */
@RunWith(RobolectricTestRunner.class)
public class NotesJobsTest {
    /**
     * Owner id for every note made by note(); one test sets 8 on a single note to check that other
     * users' notes are filtered out.
     */
    private static final long USER = 7L;
    private static final long MINUTE = 60_000L;
    /**
     * 24 * 60 * 60,000 = 86,400,000 ms, added to a day's millis to move a note one day later or
     * earlier.
     */
    private static final long DAY = 24 * 60 * MINUTE;

    private Application app;
    private NoteManagerMainActivity activity;

    @Before
    public void setUp() {
        // Cleared before each test so getInstance builds a repository and database for this test's
        // application instead of reusing the previous test's.
        NoteRepository.INSTANCE = null;
        NoteManagerDatabase.INSTANCE = null;
        app = RuntimeEnvironment.getApplication();
        // The signed-in user, as the hub stores it after login.
        app.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE)
                .edit().putLong("USER_ID", USER).commit();
        // The view models' factory keeps the first test's Application: open this test's database first.
        repository();
    }

    @After
    public void tearDown() {
        // Closing the database before dropping the references keeps the next test from opening a
        // second instance while this one is still open.
        if (NoteManagerDatabase.INSTANCE != null) NoteManagerDatabase.INSTANCE.close();
        NoteRepository.INSTANCE = null;
        NoteManagerDatabase.INSTANCE = null;
    }

    // ---- open from the hub's "Personal Notes" card
    @Test
    public void opensFromHubWithTheSignedInUser() {
        open();
        assertEquals(R.id.navigation_notes, destination());
        // The activity copies the stored user id into AppSession.values, which later screens read
        // when saving notes.
        assertEquals(USER, AppSession.values.get("USER_ID"));
        assertEquals("Personal Notes", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.rv_notes);
        // Two spans means notes are shown as a two-column staggered grid.
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    // ---- browse: reminders first, then by date; card colours; info menu
    @Test
    public void browsesOwnNotesRemindersFirstWithCardColours() throws Exception {
        // AppSession.toMillis gives the day value notes store in date; seeded notes add DAY
        // multiples to it and keep the clock time separately in time.
        long today = AppSession.toMillis(Calendar.getInstance());
        seed(note("Shopping", "PLAIN_TEXT", "milk", false, 0, 0));
        long listId = seed(note("Today list", "LIST", null, true, today, 23 * 60 * MINUTE));
        seedItems(listId, "Socks", "Hat");
        // Of the three notes owned by USER, the two with reminders are expected first, the one
        // dated a day earlier ahead of today's, and the note without a reminder last.
        seed(note("Yesterday", "PLAIN_TEXT", "late", true, today - DAY, 9 * 60 * MINUTE));
        Note other = note("Not mine", "PLAIN_TEXT", "x", false, 0, 0);
        other.userId = 8L;
        seed(other);

        open();
        RecyclerView list = activity.findViewById(R.id.rv_notes);
        // Only three of the four seeded notes belong to USER, so a count of three shows the other
        // user's note was left out.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        NoteAdapter adapter = (NoteAdapter) list.getAdapter();
        assertEquals(Arrays.asList("Yesterday", "Today list", "Shopping"), Arrays.asList(
                adapter.notes.get(0).note.title, adapter.notes.get(1).note.title, adapter.notes.get(2).note.title));

        // findViewHolderForAdapterPosition returns holders only for laid-out children, so the list
        // is given a size and laid out before card() is used.
        layout(list);
        assertEquals(color(R.color.note_redColor80), card(list, 0).cardView.getStrokeColor());
        assertEquals(color(R.color.note_greenColor), card(list, 1).cardView.getStrokeColor());
        assertEquals(color(R.color.note_white), card(list, 1).titleText.getCurrentTextColor());
        // The list card shows its own nested checklist, one row per seeded item.
        assertEquals(2, card(list, 1).checklistRecycler.getAdapter().getItemCount());
        // The note without a reminder gets the gray stroke and shows the alarm-off icon.
        assertEquals(color(R.color.note_gray), card(list, 2).cardView.getStrokeColor());
        assertEquals(View.VISIBLE, card(list, 2).alarmOffIcon.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.action_note_info);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- choose a new note's type
    @Test
    public void choosesTheNewNoteType() {
        open();
        Dialog dialog = openTypeDialog();
        // Cancel only closes the dialog; the assertion below checks no navigation happened.
        dialog.findViewById(R.id.tv_cancel_select_note_type).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(R.id.navigation_notes, destination());

        openTypeDialog().findViewById(R.id.cv_plain_text_select_note_type).performClick();
        idle();
        assertEquals(R.id.navigation_add_plain_text_notes, destination());
        // The chosen type is left in AppSession.values under "note_type" for the add screen to use
        // when saving.
        assertEquals("PLAIN_TEXT", AppSession.values.get("note_type"));

        // Back returns to the list so the type dialog can be opened again for the second choice.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        openTypeDialog().findViewById(R.id.cv_list_select_note_type).performClick();
        idle();
        assertEquals(R.id.navigation_add_list_notes, destination());
        assertEquals("LIST", AppSession.values.get("note_type"));
    }

    // ---- add a plain-text note with a reminder; an empty title is refused
    @Test
    public void addsAPlainTextNoteAndArmsItsReminder() throws Exception {
        open();
        openTypeDialog().findViewById(R.id.cv_plain_text_select_note_type).performClick();
        idle();
        AddPlainTextNotesFragment screen = (AddPlainTextNotesFragment) current();

        // First save with an empty title: nothing is written and the screen stays put.
        shadowOf(activity).clickMenuItem(R.id.action_save_reminder);
        idle();
        assertTrue(notes().isEmpty());
        assertEquals(R.id.navigation_add_plain_text_notes, destination());

        screen.titleLayout.getEditText().setText("Dentist");
        screen.detailsLayout.getEditText().setText("Bring the card");
        screen.reminderSwitch.setChecked(true);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(screen.dateCard, tomorrow);
        // 10:30 becomes (10 × 60 + 30) × 60,000 = 37,800,000 ms in the note's time field, as
        // checked below.
        pickTime(screen.timeCard, 10, 30);
        shadowOf(activity).clickMenuItem(R.id.action_save_reminder);
        idle();

        List<Note> saved = notes();
        assertEquals(1, saved.size());
        Note note = saved.get(0);
        assertEquals("Dentist", note.title);
        assertEquals("Bring the card", note.details);
        assertEquals("PLAIN_TEXT", note.noteType);
        assertEquals(Long.valueOf(USER), note.userId);
        assertTrue(note.hasReminder);
        assertEquals(AppSession.toMillis(tomorrow), note.date);
        assertEquals((10 * 60 + 30) * MINUTE, note.time);
        assertEquals(R.id.navigation_notes, destination());
        // The alarm is set off the main thread after saving, so it is polled for. Its trigger is
        // the stored date plus the stored time of day.
        ShadowAlarmManager.ScheduledAlarm alarm = awaitAlarm();
        assertEquals(note.date + note.time, alarm.getTriggerAtMs());
        assertEquals("Dentist", alarmNote(alarm).title);
    }

    // ---- add a list note: add, check, edit and remove rows; blank rows are dropped
    @Test
    public void addsAListNoteWithItsNonBlankItems() throws Exception {
        open();
        openTypeDialog().findViewById(R.id.cv_list_select_note_type).performClick();
        idle();
        AddListNotesFragment screen = (AddListNotesFragment) current();
        screen.titleLayout.getEditText().setText("Groceries");
        // Four empty rows are added; the last is left blank to check that blank rows are not
        // saved.
        for (int i = 0; i < 4; i++) {
            screen.addItemButton.performClick();
            idle();
        }
        layout(screen.recyclerView);
        row(screen.recyclerView, 0).titleEditText.setText("Milk");
        row(screen.recyclerView, 1).titleEditText.setText("Bread");
        row(screen.recyclerView, 1).checkBox.performClick();
        row(screen.recyclerView, 2).titleEditText.setText("Eggs");
        // Removing row 0 (Milk) shifts the rest up: Bread, then Eggs, then the blank row. After
        // re-layout, row 1 is Eggs, which is renamed next.
        row(screen.recyclerView, 0).cancelImage.performClick();
        idle();
        layout(screen.recyclerView);
        row(screen.recyclerView, 1).titleEditText.setText("Eggs x12");

        shadowOf(activity).clickMenuItem(R.id.action_save_reminder);
        idle();

        List<Note> saved = notes();
        assertEquals(1, saved.size());
        assertEquals("LIST", saved.get(0).noteType);
        // List notes keep their text in items, so details is saved as null.
        assertNull(saved.get(0).details);
        List<NoteItem> items = items();
        // Milk was removed and the blank row dropped, leaving Bread (checked) and Eggs x12 in row
        // order, each pointing at the new note's id.
        assertEquals(2, items.size());
        assertEquals("Bread", items.get(0).itemDetails);
        assertTrue(items.get(0).isDone);
        assertEquals("Eggs x12", items.get(1).itemDetails);
        assertFalse(items.get(1).isDone);
        assertEquals(saved.get(0).id, items.get(0).noteId);
        assertEquals(R.id.navigation_notes, destination());
    }

    // ---- edit (leaving with changes asks first; a reminder for a later day may be at an earlier
    // clock time than now) and delete a plain-text note
    @Test
    public void editsAndDeletesAPlainTextNote() throws Exception {
        long tomorrow = AppSession.toMillis(Calendar.getInstance()) + DAY;
        long id = seed(note("Call mom", "PLAIN_TEXT", "Sunday", true, tomorrow, 9 * 60 * MINUTE));
        open();
        openCard(0);
        EditPlainTextNotesFragment screen = (EditPlainTextNotesFragment) current();
        assertEquals("Call mom", screen.titleLayout.getEditText().getText().toString());

        screen.titleLayout.getEditText().setText("Call mom and dad");
        // Going back with an unsaved title change brings up a confirmation dialog instead of
        // leaving.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit Without Saving?", shadowOf(ask).getTitle().toString());
        // The negative button dismisses the question and keeps the edit screen, as the destination
        // check shows.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(R.id.navigation_edit_plain_text_notes, destination());
        // 00:01 is shown in 12-hour form as "12:01 AM" and stored as 1 × 60,000 ms, so the updated
        // reminder fires at tomorrow + MINUTE.
        pickTime(screen.timeCard, 0, 1);
        assertEquals("12:01 AM", screen.timeText.getText().toString());

        // Saving goes through the screen's own toolbar menu, not the activity's options menu.
        screen.toolbar.getMenu().performIdentifierAction(R.id.action_update_note, 0);
        idle();
        assertEquals("Call mom and dad", notes().get(0).title);
        assertEquals(MINUTE, notes().get(0).time);
        // The update keeps the note's id, so the row is changed in place rather than inserted
        // again.
        assertEquals(id, notes().get(0).id);
        assertEquals(R.id.navigation_notes, destination());
        await(() -> {
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();
            return alarm != null && alarm.getTriggerAtMs() == tomorrow + MINUTE;
        });

        openCard(0);
        ((EditPlainTextNotesFragment) current()).toolbar.getMenu().performIdentifierAction(R.id.action_delete_note, 0);
        // Deletion finishes on the database executor, so the empty table is polled for.
        await(() -> notes().isEmpty());
        assertEquals(R.id.navigation_notes, destination());
    }

    // ---- edit and delete a list note with its items
    @Test
    public void editsAndDeletesAListNoteWithItsItems() throws Exception {
        long id = seed(note("Packing", "LIST", null, false, 0, 0));
        // seedItems marks the first item done, so Socks starts checked and Hat unchecked.
        seedItems(id, "Socks", "Hat");
        open();
        openCard(0);
        EditListNotesFragment screen = (EditListNotesFragment) current();
        RecyclerView rows = screen.recyclerView;
        layout(rows);
        ((EditItemAdapter.EditItemViewHolder) rows.findViewHolderForAdapterPosition(1)).titleEditText
                .setText("Hat and gloves");
        ((EditItemAdapter.EditItemViewHolder) rows.findViewHolderForAdapterPosition(0)).cancelImage.performClick();
        screen.addItemButton.performClick();
        idle();
        layout(rows);
        EditItemAdapter.EditItemViewHolder added = (EditItemAdapter.EditItemViewHolder) rows.findViewHolderForAdapterPosition(1);
        added.titleEditText.setText("Charger");
        added.checkBox.performClick();

        screen.toolbar.getMenu().performIdentifierAction(R.id.action_update_note, 0);
        idle();
        List<NoteItem> items = items();
        // Socks is gone, so the saved rows are the renamed Hat and the new checked Charger, which
        // is linked to the existing note id.
        assertEquals(2, items.size());
        assertEquals("Hat and gloves", items.get(0).itemDetails);
        assertEquals("Charger", items.get(1).itemDetails);
        assertTrue(items.get(1).isDone);
        assertEquals(id, items.get(1).noteId);
        assertEquals(R.id.navigation_notes, destination());

        openCard(0);
        ((EditListNotesFragment) current()).toolbar.getMenu().performIdentifierAction(R.id.action_delete_note, 0);
        // Deleting a list note also deletes its items, so both tables must be empty.
        await(() -> notes().isEmpty() && items().isEmpty());
    }

    // ---- the note reminder fires: notification with the title, then the next note's alarm
    @Test
    public void reminderFiresThenArmsTheNextNote() throws Exception {
        long today = AppSession.toMillis(Calendar.getInstance());
        Note first = note("Pay rent", "PLAIN_TEXT", "", true, today + DAY, 9 * 60 * MINUTE);
        first.id = seed(first);
        seed(note("Gym", "PLAIN_TEXT", "", true, today + 2 * DAY, 10 * 60 * MINUTE));
        // A later day with an earlier hour comes after both.
        seed(note("Dentist", "PLAIN_TEXT", "", true, today + 3 * DAY, 8 * 60 * MINUTE));
        // Of the three reminders, Pay rent at day+1 09:00 is the earliest moment, so it gets the
        // alarm.
        NoteAlertScheduler.scheduleNextNoteAlert(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();
        assertEquals(first.date + first.time, alarm.getTriggerAtMs());

        // The alarm's pending intent is delivered straight to a new receiver, as the system would
        // do when the alarm went off.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        NoteReceiver receiver = new NoteReceiver();
        receiver.onReceive(app, fired);
        // Reporting a successful text-to-speech start lets the receiver carry on; the assertions
        // below expect one posted notification after this call.
        shadowOf(receiver.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Personal Note Reminder", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Pay rent", shadowOf(posted.get(0)).getContentText().toString());
        // The receiver also starts NoteService, which arms the next alarm; its intent is reused
        // below to run the service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NoteService.class.getName(), service.getComponent().getClassName());

        // The clock cannot move under the test: the fired note's moment passing is written as the note
        // lying in the past.
        first.date = today - DAY;
        // The update waits on get() so the service reads the note already moved into the past.
        NoteManagerDatabase.databaseWriteExecutor.submit(new UpdateNoteTask(repository(), first)).get();
        // Running the service's start command re-arms the alarm; it lands on Gym at today + 2 ×
        // DAY + 10 h, ahead of Dentist at day+3 08:00.
        Robolectric.buildService(NoteService.class, service).create().startCommand(0, 1);
        await(() -> {
            ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarmManager()).peekNextScheduledAlarm();
            return next != null && next.getTriggerAtMs() == today + 2 * DAY + 10 * 60 * MINUTE;
        });
        assertEquals("Gym", alarmNote(shadowOf(alarmManager()).peekNextScheduledAlarm()).title);
    }

    // ---- helpers

    private void open() {
        // AppCardClickListener starts the sub-app with a plain intent; the user id comes from the prefs.
        Intent intent = new Intent(app, NoteManagerMainActivity.class);
        // setup() runs create, start and resume, and idle() then settles navigation and pending
        // posts.
        activity = Robolectric.buildActivity(NoteManagerMainActivity.class, intent).setup().get();
        idle();
    }

    private Dialog openTypeDialog() {
        // The add button opens the note-type dialog; the newest dialog is taken to be it.
        activity.findViewById(R.id.btn_add_note_notes).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void openCard(int position) {
        RecyclerView list = activity.findViewById(R.id.rv_notes);
        // Notes load off the main thread, so the adapter is polled until it holds the wanted
        // position before layout and the click.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        layout(list);
        card(list, position).cardView.performClick();
        idle();
    }

    private void pickDate(View card, Calendar day) {
        card.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set on the picker, then confirmed with the positive button so the screen's
        // listener receives it.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void pickTime(View card, int hour, int minute) {
        card.performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // hour is on the 24-hour scale, as in the calls (10, 30) and (0, 1).
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The screen on show is the primary navigation fragment of the nav host's child fragment
        // manager, which the tests cast to the screen class they expect.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static NoteAdapter.NoteViewHolder card(RecyclerView list, int position) {
        // Returns null unless the list has been laid out; callers call layout() first.
        return (NoteAdapter.NoteViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static AddItemAdapter.AddItemViewHolder row(RecyclerView list, int position) {
        return (AddItemAdapter.AddItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static void layout(RecyclerView list) {
        // A fixed 1080 × 4000 size is measured and laid out directly, so enough rows get view
        // holders without a window pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private int color(int res) {
        return app.getResources().getColor(res);
    }

    private static Note note(String title, String type, String details, boolean reminder, long date, long time) {
        // The last argument is the creation time, taken from the clock when the note is built.
        return new Note(USER, title, type, details, reminder, date, time, System.currentTimeMillis());
    }

    private NoteRepository repository() {
        return NoteRepository.getInstance(app);
    }

    private long seed(Note note) throws Exception {
        // get() blocks until the insert has run on the executor and returns the new row id, which
        // callers store as the note's id.
        return (Long) NoteManagerDatabase.databaseWriteExecutor.submit(new InsertNoteTask(repository(), note)).get();
    }

    private void seedItems(long noteId, String... texts) throws Exception {
        List<NoteItem> items = new ArrayList<>();
        // Only the first item of each call is marked done, so tests can check a done flag survives
        // loading.
        for (int i = 0; i < texts.length; i++) items.add(new NoteItem(noteId, texts[i], i == 0));
        NoteManagerDatabase.databaseWriteExecutor.submit(new InsertNotesArrayTask(repository(), items)).get();
    }

    @SuppressWarnings("unchecked")
    private List<Note> notes() {
        try {
            // Reading through the same executor queues the read after earlier submitted writes;
            // failures become AssertionError so callers need no checked exceptions.
            return (List<Note>) NoteManagerDatabase.databaseWriteExecutor.submit(new GetAllNotesTask(repository())).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private List<NoteItem> items() {
        try {
            return (List<NoteItem>) NoteManagerDatabase.databaseWriteExecutor.submit(new GetAllNoteItemsTask(repository())).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private ShadowAlarmManager.ScheduledAlarm awaitAlarm() {
        // The alarm is set off the main thread, so the first scheduled alarm is polled for.
        await(() -> shadowOf(alarmManager()).peekNextScheduledAlarm() != null);
        return shadowOf(alarmManager()).peekNextScheduledAlarm();
    }

    private static Note alarmNote(ShadowAlarmManager.ScheduledAlarm alarm) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("NOTE_ALERT_ACTION", intent.getAction());
        assertEquals(NoteReceiver.class.getName(), intent.getComponent().getClassName());
        // Besides returning the note, this checks the alarm targets NoteReceiver with the note
        // alert action and carries the note serialized under "DATA"/"NOTE_DATA".
        return (Note) intent.getBundleExtra("DATA").getSerializable("NOTE_DATA");
    }

    private static void idle() {
        // Runs every task already posted to the main looper; it does not wait for other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work on the database executor, alarm threads). */
    private static void await(BooleanSupplier condition) {
        // Deadline 10,000,000,000 ns = 10 s.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            idle();
            // Checked after each drain of the main looper, so results posted back from other
            // threads are seen.
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) fail("condition not reached");
            try {
                // A short sleep gives the executor and alarm threads time to run before the next
                // check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
