/*
 * Seeds every sub-app's database and the files directory, then presses the settings screen's
 * backup and restore buttons and answers each dialog and document picker the way a user would. The
 * picked document is a fixed content Uri whose streams read and write one zip file in the cache
 * directory, so the backup's output can be opened as a ZipFile and later handed back to the
 * restore. Databases are compared through SQL dumps of fifteen tables. The static database,
 * repository and preferences singletons are reset before and after each test, so no test sees
 * another's rows or a closed database.
 */
package app.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.navigation.Navigation;

import app.category.model.Category;
import app.category.model.MoneyAccount;
import app.category.repository.DatabaseRepository;
import app.category.repository.InsertCategoryListCallable;
import app.category.repository.InsertImageListCallable;
import app.category.repository.InsertMoneyAccountListCallable;
import app.category.repository.InsertTransactionListCallable;
import app.data.prefs.UserPreferences;
import app.data.repo.InsertSuggestionListCallable;
import app.data.repo.InsertUserCallable;
import app.data.repo.MyManagerRepository;
import app.model.Account2;
import app.model.Customer;
import app.model2.Suggestion;
import app.model2.User;
import app.note.model.Note;
import app.note.model.NoteItem;
import app.note.repository.InsertNoteItemsTask;
import app.note.repository.InsertNotesTask;
import app.note.repository.NoteRepository;
import app.reminder.model.Reminder;
import app.reminder.repository.InsertRemindersCallable;
import app.reminder.repository.ReminderRepository;
import app.repository.AccountDaoProvider;
import app.repository.CustomerInsertAllTask;
import app.repository.CustomerUpdateAllTask;
import app.repository.ImageInsertAllTask;
import app.repository.TransactionInsertAllTask;
import app.scheduler.dao.DeleteTaskIdsCallable;
import app.scheduler.dao.GetTaskIdsCallable;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.entity.Scheduler;
import app.scheduler.entity.SchedulerTask;

import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.mymanager.R;
import com.app.mymanager.activity.MyManagerMainActivity;
import com.app.mymanager.database.MyManagerDatabase;
import com.app.notemanager.database.NoteManagerDatabase;
import com.app.reminder.database.ReminderManagerDatabase;
import com.app.scheduler.database.ScheduleManagerDatabase;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Settings' backup and restore of every sub-app's data, driven from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {
    /**
     * One zip entry name per table, fifteen in all, matching the fifteen tables dump reads; each
     * is looked up under files/My_Manager_Backup/ in the archive.
     */
    private static final String[] PREFIXES = {"MM_USER", "MM_SUGGESTION", "AM_ACCOUNT", "AM_CUSTOMER",
            "AM_TRANSACTION", "AM_IMAGE", "EM_CATEGORY", "EM_MONEY_ACCOUNT", "EM_TRANSACTION", "EM_IMAGE",
            "RM_REMINDER", "SM_SCHEDULER", "SM_SCHEDULER_TASK", "NM_NOTE", "NM_NOTE_ITEM"};
    /**
     * Paths under the files directory: two transaction images, which the backup without reports
     * still carries, and two PDF reports, which go in only when the reports dialog is answered
     * with its positive button.
     */
    private static final String[] FILES = {"Account_Manager_Txn_Images/a.jpg", "Expense_Manager_Txn_Images/e.jpg",
            "Account_Manager_Reports/a.pdf", "Expense_Manager_Reports/e.pdf"};

    private Application app;
    private MyManagerMainActivity activity;
    /** The document the user picks in the system's picker, and the file behind it. */
    private final Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/42");
    /**
     * The local file behind document: the backup's archive is written here and the restore reads
     * it back from here.
     */
    private File zip;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Drops singletons a previous test may have left open, so this test's getInstance calls
        // build fresh databases.
        forgetDatabases();
        zip = new File(app.getCacheDir(), "My_Manager_Backup.zip");
        // Each stream request for document opens a new stream on zip; writing truncates the file
        // and reading starts at its first byte, so a restore right after a backup reads exactly
        // the archive just written.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(document, () -> open(zip, true));
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(document, () -> open(zip, false));
    }

    @After
    public void tearDown() {
        // Closing again here leaves no open database handles behind once the last test ends.
        forgetDatabases();
    }

    // ---- back up every table (encrypted) with the images, and the reports only when asked
    @Test
    public void backupZipsEveryTableEncryptedWithTheImages() throws Exception {
        seed();
        openSettings();
        // Declines the reports, so the two PDFs in FILES must be absent from the archive checked
        // below.
        backUp(false);

        try (ZipFile archive = new ZipFile(zip)) {
            for (String prefix : PREFIXES) {
                ZipEntry entry = archive.getEntry("files/My_Manager_Backup/" + prefix);
                // Each table's entry must exist and hold bytes; an empty table could fail this
                // check, which is why seed fills every table.
                assertTrue(prefix, entry != null && entry.getSize() > 0);
                // ISO-8859-1 maps every byte to exactly one char with no replacement, so the
                // search below sees the raw stored bytes whatever they are.
                String stored = new String(archive.getInputStream(entry).readAllBytes(), StandardCharsets.ISO_8859_1);
                // Neither the seeded user's name nor a JSON "id" key may appear, showing the
                // entries are not stored as plain JSON text.
                assertFalse(prefix, stored.contains("Asha") || stored.contains("\"id\""));
            }
            // The archive keeps the files-directory layout of each file under a files/ prefix.
            assertTrue(archive.getEntry("files/" + FILES[0]) != null && archive.getEntry("files/" + FILES[1]) != null);
            assertTrue(archive.getEntry("files/" + FILES[2]) == null && archive.getEntry("files/" + FILES[3]) == null);
        }
        // The JSON files are not left behind.
        assertEquals(0, new File(app.getFilesDir(), "My_Manager_Backup").list().length);
    }

    // ---- restore into an emptied app: same rows in every table, files back, then signed out
    @Test
    public void restoreRefillsEveryTableAndTheFilesThenSignsOut() throws Exception {
        seed();
        openSettings();
        // This time with reports, so all four FILES are in the archive and can come back on
        // restore.
        backUp(true);
        // Snapshot taken before the wipe; the restore must reproduce it exactly, ids and row order
        // included, since dump orders by rowid.
        Map<String, List<String>> rows = dump();
        assertEquals(15, rows.size());
        for (Map.Entry<String, List<String>> table : rows.entrySet()) {
            // Every table must hold a row, so an equal dump after the restore proves each table
            // was refilled rather than matching because both were empty.
            assertFalse(table.getKey(), table.getValue().isEmpty());
        }

        for (String table : rows.keySet()) {
            // Strips the two-letter database prefix and dot to get the table name; the backticks
            // keep names such as transaction, an SQL keyword, usable.
            execute(table, "DELETE FROM `" + table.substring(table.indexOf('.') + 1) + "`");
        }
        for (String name : FILES) {
            // The delete must succeed, proving the file existed, so finding it again after the
            // restore shows the restore wrote it.
            assertTrue(new File(app.getFilesDir(), name).delete());
        }

        activity.findViewById(R.id.iv_restore_settings).performClick();
        idle();
        // Confirms the restore dialog; only after this is the open-document picker started.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Hands back the same document Uri, so the restore reads the archive the backup wrote
        // through the input stream supplier.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        await("Restore successful.");

        assertEquals(rows, dump());
        for (String name : FILES) {
            // seed wrote each file's own path as its content, so matching bytes show the right
            // file landed at the right path.
            assertArrayEquals(name.getBytes(StandardCharsets.UTF_8),
                    Files.readAllBytes(new File(app.getFilesDir(), name).toPath()));
        }
        // After a restore the user is signed out: the navigation host shows the login screen and
        // the stored user id reads 0.
        assertEquals(R.id.nav_login, Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getCurrentDestination().getId());
        assertEquals(0L, UserPreferences.getInstance(app).getUserId());
    }

    // ---------------------------------------------------------------- helpers

    /** A signed-in user with rows in every sub-app, transaction images and reports. */
    private void seed() throws Exception {
        // The callable yields the new user's row id, which becomes the signed-in id and the owner
        // id for the other sub-apps' rows.
        long userId = run(MyManagerDatabase.databaseExecutor, new InsertUserCallable(MyManagerRepository.getInstance(app),
                new User("Asha", "asha@example.com", "9000000001", "+91", "Google", "g-1", null)));
        UserPreferences.getInstance(app).setUserId(userId);
        run(MyManagerDatabase.databaseExecutor, new InsertSuggestionListCallable(MyManagerRepository.getInstance(app),
                list(new Suggestion("Charts", "More charts please", 1_000L, false))));

        // The Account Manager's list inserts, whose names do not say which table they fill.
        AccountDaoProvider accounts = AccountDaoProvider.getInstance(app);
        ExecutorService am = AccountManagerDatabase.databaseExecutor;
        run(am, new CustomerInsertAllTask(accounts, list(new Account2(userId, "Shop", "Asha", "+91 9000000001", 1_000L, null))));
        run(am, new ImageInsertAllTask(accounts, list(new Customer(1L, "Ravi", "+91", "9000000002", 2_000L, null))));
        run(am, new CustomerUpdateAllTask(accounts, list(new app.model.Transaction(1L, 500L, "tea", "GIVE", 3_000L, 3_000L))));
        run(am, new TransactionInsertAllTask(accounts, list(new app.model.Image(1L, "a.jpg"))));

        DatabaseRepository expense = DatabaseRepository.getInstance(app);
        ExecutorService em = ExpenseManagerDatabase.databaseExecutor;
        run(em, new InsertCategoryListCallable(expense, list(new Category(userId, "Food", "Expense"))));
        run(em, new InsertMoneyAccountListCallable(expense, list(new MoneyAccount(userId, "Cash"))));
        run(em, new InsertTransactionListCallable(expense, list(new app.category.model.Transaction(userId, "Expense",
                "Food", "Cash", 0L, 250L, "lunch", 5, 3, 2024, 4_000L))));
        run(em, new InsertImageListCallable(expense, list(new app.category.model.Image(1L, "e.jpg"))));

        run(ReminderManagerDatabase.databaseWriteExecutor, new InsertRemindersCallable(ReminderRepository.getInstance(app),
                list(new Reminder(userId, "Pay rent", 4_102_444_800_000L, 36_000_000L, "1", "Once", 0L, 0L, true))));

        SchedulerRepository schedules = SchedulerRepository.getInstance(app);
        run(ScheduleManagerDatabase.databaseWriteExecutor, new DeleteTaskIdsCallable(schedules, list(new Scheduler(userId, "Week", true))));
        run(ScheduleManagerDatabase.databaseWriteExecutor, new GetTaskIdsCallable(schedules,
                list(new SchedulerTask(1L, "MON", 32_400_000L, 36_000_000L, "Gym", "legs", true, false))));

        NoteRepository notes = NoteRepository.getInstance(app);
        run(NoteManagerDatabase.databaseWriteExecutor, new InsertNotesTask(notes,
                list(new Note(userId, "Shopping", "LIST", "", false, 0L, 0L, 5_000L))));
        run(NoteManagerDatabase.databaseWriteExecutor, new InsertNoteItemsTask(notes, list(new NoteItem(1L, "milk", true))));

        // Each file holds its own relative path as UTF-8, giving all four distinct known content;
        // mkdirs first creates the per-sub-app folders.
        for (String name : FILES) {
            File file = new File(app.getFilesDir(), name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void openSettings() {
        // setup() takes the activity through create, start and resume; the idle lets queued
        // main-thread work finish before the drawer item is used.
        activity = Robolectric.buildActivity(MyManagerMainActivity.class).setup().get();
        idle();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        idle();
        // The storage write permission is granted once settings is open and before any backup or
        // restore button is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Settings' backup button, the "PDF reports too?" answer, then the picked document. */
    private void backUp(boolean withReports) throws Exception {
        activity.findViewById(R.id.iv_backup_settings).performClick();
        idle();
        // The dialog asks whether to add PDF reports: its positive button includes them, its
        // negative button leaves them out.
        click(ShadowAlertDialog.getLatestAlertDialog(), withReports ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The backup asks the system for a new document, suggesting My_Manager_Backup.zip as the
        // title.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("My_Manager_Backup.zip", picker.getStringExtra(Intent.EXTRA_TITLE));
        // The picked document's Uri comes back as the result data; its writes land in zip through
        // the supplier registered in setUp.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        // Blocks until the success toast shows, since the archive is only checked afterwards.
        await("Backup successful.");
    }

    /** Every row of every table, as text, by "database.table". */
    private Map<String, List<String>> dump() {
        // Map equality compares by key and each row list by position, so row order matters while
        // the map's own order does not.
        Map<String, List<String>> rows = new LinkedHashMap<>();
        for (String table : new String[]{"mm.user", "mm.suggestion", "am.account", "am.customer", "am.transaction",
                "am.image", "em.category", "em.money_account", "em.transaction", "em.image", "rm.reminder",
                "sm.scheduler", "sm.scheduler_task", "nm.note", "nm.note_item"}) {
            List<String> list = new ArrayList<>();
            try (Cursor cursor = query(table)) {
                while (cursor.moveToNext()) {
                    StringBuilder row = new StringBuilder();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Each cell becomes name=value; a SQL null comes out as the text null
                        // through StringBuilder.append, so nulls still compare equal.
                        row.append(cursor.getColumnName(i)).append('=').append(cursor.getString(i)).append(';');
                    }
                    list.add(row.toString());
                }
            }
            rows.put(table, list);
        }
        return rows;
    }

    private Cursor query(String table) {
        // Ordering by rowid gives both dumps the same row order for the list comparison.
        String sql = "SELECT * FROM `" + table.substring(table.indexOf('.') + 1) + "` ORDER BY rowid";
        // Scheduler tables are read through ScheduleManagerDatabase's open helper; the other five
        // databases go through database(table).
        if (table.startsWith("sm.")) {
            return ScheduleManagerDatabase.instance.getOpenHelper().getReadableDatabase().query(sql);
        }
        return database(table).sqlite().rawQuery(sql, null);
    }

    private void execute(String table, String sql) {
        if (table.startsWith("sm.")) {
            ScheduleManagerDatabase.instance.getOpenHelper().getWritableDatabase().execSQL(sql);
        } else {
            database(table).sqlite().execSQL(sql);
        }
    }

    private b.x.h_2 database(String table) {
        // Chooses the database from the two-letter prefix; "sm" never arrives here because query
        // and execute handle it first, and "nm" falls to the default.
        switch (table.substring(0, 2)) {
            case "mm": return MyManagerDatabase.instance;
            case "am": return AccountManagerDatabase.instance;
            case "em": return ExpenseManagerDatabase.instance;
            case "rm": return ReminderManagerDatabase.INSTANCE;
            default: return NoteManagerDatabase.INSTANCE;
        }
    }

    /**
     * Closes every database that is open, then nulls the database, repository and preferences
     * singletons so the next getInstance builds new ones; without this a later test could receive
     * a closed or stale instance.
     */
    private static void forgetDatabases() {
        for (b.x.h_2 db : Arrays.asList(MyManagerDatabase.instance, AccountManagerDatabase.instance,
                ExpenseManagerDatabase.instance, ReminderManagerDatabase.INSTANCE, NoteManagerDatabase.INSTANCE)) {
            if (db != null) db.close();
        }
        if (ScheduleManagerDatabase.instance != null) ScheduleManagerDatabase.instance.close();
        MyManagerDatabase.instance = null;
        MyManagerRepository.instance = null;
        AccountManagerDatabase.instance = null;
        AccountDaoProvider.instance = null;
        ExpenseManagerDatabase.instance = null;
        DatabaseRepository.instance = null;
        ReminderManagerDatabase.INSTANCE = null;
        ReminderRepository.instance = null;
        ScheduleManagerDatabase.instance = null;
        SchedulerRepository.schedulerRepository = null;
        NoteManagerDatabase.INSTANCE = null;
        NoteRepository.INSTANCE = null;
        UserPreferences.instance = null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T open(File file, boolean write) {
        try {
            // The unchecked cast lets one helper serve both the input and the output supplier;
            // FileOutputStream truncates an existing file.
            return (T) (write ? new java.io.FileOutputStream(file) : new java.io.FileInputStream(file));
        } catch (java.io.FileNotFoundException e) {
            // The supplier lambda cannot throw a checked exception, so a missing file becomes an
            // AssertionError that fails the test.
            throw new AssertionError(e);
        }
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        // Returns a resizable copy, unlike the fixed-size view that Arrays.asList gives.
        return new ArrayList<>(Arrays.asList(items));
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(ExecutorService executor, Object task) throws Exception {
        // A Callable's result is returned; get() waits for it and rethrows any failure of the task
        // wrapped in ExecutionException, failing the test.
        if (task instanceof Callable) return (T) executor.submit((Callable<Object>) task).get();
        // Any other task is cast to Runnable, blocks until done and yields null; a task that is
        // neither throws ClassCastException.
        executor.submit((Runnable) task).get();
        return null;
    }

    private static void click(AlertDialog dialog, int button) {
        // Idling runs what the button's handler posted to the main looper, such as the next dialog
        // or picker launch.
        dialog.getButton(button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(String toast) throws InterruptedException {
        // Up to 2400 rounds of 25 ms, about 60 seconds; each round idles the main looper so posted
        // callbacks, the toast among them, can run.
        for (int i = 0; i < 2400 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(25);
        }
        // On timeout this fails and reports the last toast actually shown.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
