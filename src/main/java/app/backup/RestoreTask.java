/*
 * Restores the data that BackupTask exports. run first passes the stream opened from the chosen
 * Uri to AppUtils.restoreBackup, then readEncryptedFiles decrypts one file per table prefix,
 * parses its string with StringUtils.fromJson and writes the result into the matching database
 * through that database's executor. Prefixes are processed in a fixed list order. The first prefix
 * of the account, expense, scheduler and note groups clears every table of its group, so later
 * prefixes in those groups only insert; each of the two MM prefixes clears only its own table.
 * Every database call is awaited with get(). The outcome is posted to statusViewModel.integerData:
 * 1 on success, 2 on any exception.
 */
package app.backup;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import b.z.a.EncryptedFile;
import b.z.a.MasterKey;

import app.util.StringUtils;
import app.model.Account2;
import app.model.Customer;
import app.model.Image;
import app.model.Transaction;
import app.repository.AccountDaoProvider;
import app.repository.AccountDeleteTask;
import app.repository.CustomerUpdateAllTask;
import app.repository.CustomerDeleteTask;
import app.repository.CustomerInsertAllTask;
import app.repository.ImageDeleteTask;
import app.repository.ImageInsertAllTask;
import app.repository.TransactionDeleteTask;
import app.repository.TransactionInsertAllTask;
import app.util.AppUtils;
import app.category.model.Category;
import app.category.model.MoneyAccount;
import app.category.repository.ClearCategoriesTask;
import app.category.repository.ClearImagesTask;
import app.category.repository.ClearMoneyAccountsTask;
import app.category.repository.ClearTransactionsTask;
import app.category.repository.DatabaseRepository;
import app.category.repository.InsertCategoryListCallable;
import app.category.repository.InsertImageListCallable;
import app.category.repository.InsertMoneyAccountListCallable;
import app.category.repository.InsertTransactionListCallable;
import app.note.model.Note;
import app.note.model.NoteItem;
import app.note.repository.DeleteAllNoteItemsTask;
import app.note.repository.DeleteAllNotesTask;
import app.note.repository.InsertNoteItemsTask;
import app.note.repository.InsertNotesTask;
import app.note.repository.NoteRepository;
import app.reminder.model.Reminder;
import app.reminder.repository.DeleteAllRemindersTask;
import app.reminder.repository.InsertRemindersCallable;
import app.reminder.repository.ReminderRepository;
import app.scheduler.dao.DeleteAllSchedulersRunnable;
import app.scheduler.dao.DeleteAllTasksRunnable;
import app.scheduler.dao.DeleteTaskIdsCallable;
import app.scheduler.dao.GetTaskIdsCallable;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.entity.Scheduler;
import app.scheduler.entity.SchedulerTask;
import app.model2.Suggestion;
import app.model2.User;
import app.data.repo.ClearSuggestionsRunnable;
import app.data.repo.ClearUsersRunnable;
import app.data.repo.InsertSuggestionListCallable;
import app.data.repo.InsertUserListCallable;
import app.data.repo.MyManagerRepository;
import app.user.viewmodel.UserViewModel;

import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.mymanager.database.MyManagerDatabase;
import com.app.notemanager.database.NoteManagerDatabase;
import com.app.reminder.database.ReminderManagerDatabase;
import com.app.scheduler.database.ScheduleManagerDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

public class RestoreTask implements Runnable {

    /**
     * Supplies the Application for the repository lookups and the ContentResolver that opens uri.
     */
    public FragmentActivity activity;
    /**
     * Source backup opened for reading in run.
     */
    public Uri uri;
    /**
     * Used to locate the intermediate files and to build the MasterKey and each EncryptedFile.
     */
    public Context context;

    /**
     * Activity-scoped view model whose integerData receives 1 or 2 when run finishes.
     */
    public UserViewModel statusViewModel;

    /**
     * Handles one prefix per loop pass: decrypt, decode, parse, clear where needed, insert, then
     * delete the file. Nothing is rolled back on failure, so an exception partway through leaves
     * the prefixes already processed restored and the rest untouched.
     */
    public final void readEncryptedFiles() throws IOException, InterruptedException, GeneralSecurityException, ExecutionException {
        // The order matters: in each group the clearing case comes first. If a prefix such as
        // AM_CUSTOMER moved ahead of AM_ACCOUNT, the clear in AM_ACCOUNT would delete the rows it
        // had just inserted.
        ArrayList<String> filePrefixes = new ArrayList<String>() {{
            add("MM_USER");
            add("MM_SUGGESTION");

            add("AM_ACCOUNT");
            add("AM_CUSTOMER");
            add("AM_TRANSACTION");
            add("AM_IMAGE");

            add("EM_CATEGORY");
            add("EM_MONEY_ACCOUNT");
            add("EM_TRANSACTION");
            add("EM_IMAGE");

            add("RM_REMINDER");

            add("SM_SCHEDULER");
            add("SM_SCHEDULER_TASK");

            add("NM_NOTE");
            add("NM_NOTE_ITEM");
        }};
        for (String prefix : filePrefixes) {

            // The key is rebuilt on every pass with the same AES256_GCM scheme BackupTask uses.
            MasterKey.Builder mainKeyBuilder = new MasterKey.Builder(context);
            mainKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            MasterKey mainKey = mainKeyBuilder.build();

            // Passing the same prefix BackupTask used is how the file for this table is found.
            File file = AppUtils.createBackupFile(context, prefix);

            EncryptedFile encryptedFile = new EncryptedFile.Builder(context, file, mainKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build();

            // A missing file throws IOException and stops the loop. Tables for earlier prefixes
            // have already been replaced at that point.
            if (!encryptedFile.a.exists()) {
                throw new IOException(StringUtils.builderOf("file doesn't exist: ").append(encryptedFile.a.getName()).toString());
            }

            // read the file
            FileInputStream rawInputStream = new FileInputStream(encryptedFile.a);
            byte[] plaintext;
            try {
                // The file name is passed as UTF-8 bytes, matching what BackupTask passed when
                // writing.
                InputStream fileinputStream = encryptedFile.b.b(rawInputStream, encryptedFile.a.getName().getBytes(StandardCharsets.UTF_8));

                EncryptedFile.EncryptedFileInputStream encryptedFileReader = new EncryptedFile.EncryptedFileInputStream(rawInputStream.getFD(), fileinputStream);

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // Reads one byte at a time until read returns -1, so a file of n plaintext bytes
                // takes n read calls and n + 1 checks. The whole plaintext is buffered in memory.
                int nextByte = 0;
                while ((nextByte = encryptedFileReader.read()) != -1) {
                    output.write(nextByte);
                }
                plaintext = output.toByteArray();

                // The raw stream is closed separately in the finally block, so it is released even
                // when reading throws.
                encryptedFileReader.b.close();
                output.close();
            } finally {
                rawInputStream.close();
            }

            // Decoded as UTF-8, the charset BackupTask used when encoding.
            String json = new String(plaintext, StandardCharsets.UTF_8);

            // Each case parses the string into an array of its model type and then writes it
            // through the executor of the owning database.
            switch (prefix) {
                case "MM_USER": {
                    // Arrays.asList returns a fixed-size view, so the elements are copied into an
                    // ArrayList before being handed to the insert.
                    List<User> users = new ArrayList<>(Arrays.asList((User[]) StringUtils.fromJson(json, User[].class)));
                    MyManagerRepository myManagerRepository = MyManagerRepository.getInstance(activity.getApplication());
                    ExecutorService executor = MyManagerDatabase.databaseExecutor;
                    // The clear is awaited before the insert is submitted, so the insert always
                    // runs against an empty table.
                    executor.submit(new ClearUsersRunnable(myManagerRepository)).get();
                    List insertedIds = (List) executor.submit(new InsertUserListCallable(myManagerRepository, users)).get();
                    break;
                }
                case "MM_SUGGESTION": {
                    List<Suggestion> suggestions = new ArrayList<>(Arrays.asList((Suggestion[]) StringUtils.fromJson(json, Suggestion[].class)));
                    MyManagerRepository myManagerRepository = MyManagerRepository.getInstance(activity.getApplication());
                    ExecutorService executor = MyManagerDatabase.databaseExecutor;
                    executor.submit(new ClearSuggestionsRunnable(myManagerRepository)).get();
                    List insertedIds = (List) executor.submit(new InsertSuggestionListCallable(myManagerRepository, suggestions)).get();
                    break;
                }

                case "AM_ACCOUNT": {
                    List<Account2> accounts = new ArrayList<>(Arrays.asList((Account2[]) StringUtils.fromJson(json, Account2[].class)));
                    AccountDaoProvider accountDaoProvider = AccountDaoProvider.getInstance(activity.getApplication());
                    ExecutorService executor = AccountManagerDatabase.databaseExecutor;
                    // Clears all four account tables, not only accounts. The next three cases rely
                    // on this and therefore insert without clearing.
                    executor.submit(new AccountDeleteTask(accountDaoProvider)).get();
                    executor.submit(new CustomerDeleteTask(accountDaoProvider)).get();
                    executor.submit(new TransactionDeleteTask(accountDaoProvider)).get();
                    executor.submit(new ImageDeleteTask(accountDaoProvider)).get();
                    List insertedIds = (List) executor.submit(new CustomerInsertAllTask(accountDaoProvider, accounts)).get();
                    break;
                }
                case "AM_CUSTOMER": {
                    List<Customer> customers = new ArrayList<>(Arrays.asList((Customer[]) StringUtils.fromJson(json, Customer[].class)));
                    AccountDaoProvider accountDaoProvider = AccountDaoProvider.getInstance(activity.getApplication());
                    // No clear in this case: AM_ACCOUNT has already emptied this group earlier in
                    // the loop.
                    List insertedIds = (List) AccountManagerDatabase.databaseExecutor.submit(new ImageInsertAllTask(accountDaoProvider, customers)).get();
                    break;
                }
                case "AM_TRANSACTION": {
                    List<Transaction> transactions = new ArrayList<>(Arrays.asList((Transaction[]) StringUtils.fromJson(json, Transaction[].class)));
                    AccountDaoProvider accountDaoProvider = AccountDaoProvider.getInstance(activity.getApplication());
                    List insertedIds = (List) AccountManagerDatabase.databaseExecutor.submit(new CustomerUpdateAllTask(accountDaoProvider, transactions)).get();
                    break;
                }
                case "AM_IMAGE": {
                    List<Image> images = new ArrayList<>(Arrays.asList((Image[]) StringUtils.fromJson(json, Image[].class)));
                    AccountDaoProvider accountDaoProvider = AccountDaoProvider.getInstance(activity.getApplication());
                    List insertedIds = (List) AccountManagerDatabase.databaseExecutor.submit(new TransactionInsertAllTask(accountDaoProvider, images)).get();
                    break;
                }
                case "EM_CATEGORY": {
                    List<Category> categories = new ArrayList<>(Arrays.asList((Category[]) StringUtils.fromJson(json, Category[].class)));
                    DatabaseRepository databaseRepository = DatabaseRepository.getInstance(activity.getApplication());
                    ExecutorService executor = ExpenseManagerDatabase.databaseExecutor;
                    // Clears all four expense tables; the next three cases insert without
                    // clearing.
                    executor.submit(new ClearCategoriesTask(databaseRepository)).get();
                    executor.submit(new ClearMoneyAccountsTask(databaseRepository)).get();
                    executor.submit(new ClearTransactionsTask(databaseRepository)).get();
                    executor.submit(new ClearImagesTask(databaseRepository)).get();
                    List insertedIds = (List) executor.submit(new InsertCategoryListCallable(databaseRepository, categories)).get();
                    break;
                }
                case "EM_MONEY_ACCOUNT": {
                    List<MoneyAccount> moneyAccounts = new ArrayList<>(Arrays.asList((MoneyAccount[]) StringUtils.fromJson(json, MoneyAccount[].class)));
                    DatabaseRepository databaseRepository = DatabaseRepository.getInstance(activity.getApplication());
                    // No clear: EM_CATEGORY has already emptied this table earlier in the loop.
                    List insertedIds = (List) ExpenseManagerDatabase.databaseExecutor.submit(new InsertMoneyAccountListCallable(databaseRepository, moneyAccounts)).get();
                    break;
                }
                case "EM_TRANSACTION": {
                    List<app.category.model.Transaction> transactions = new ArrayList<>(Arrays.asList((app.category.model.Transaction[]) StringUtils.fromJson(json, app.category.model.Transaction[].class)));
                    DatabaseRepository databaseRepository = DatabaseRepository.getInstance(activity.getApplication());
                    List insertedIds = (List) ExpenseManagerDatabase.databaseExecutor.submit(new InsertTransactionListCallable(databaseRepository, transactions)).get();
                    break;
                }
                case "EM_IMAGE": {
                    List<app.category.model.Image> images = new ArrayList<>(Arrays.asList((app.category.model.Image[]) StringUtils.fromJson(json, app.category.model.Image[].class)));
                    DatabaseRepository databaseRepository = DatabaseRepository.getInstance(activity.getApplication());
                    List insertedIds = (List) ExpenseManagerDatabase.databaseExecutor.submit(new InsertImageListCallable(databaseRepository, images)).get();
                    break;
                }
                case "RM_REMINDER": {
                    List<Reminder> reminders = new ArrayList<>(Arrays.asList((Reminder[]) StringUtils.fromJson(json, Reminder[].class)));
                    ReminderRepository reminderRepository = ReminderRepository.getInstance(activity.getApplication());
                    ExecutorService executor = ReminderManagerDatabase.databaseWriteExecutor;
                    // Reminders form a single-table group, so the clear and the insert share one
                    // case.
                    executor.submit(new DeleteAllRemindersTask(reminderRepository)).get();
                    List insertedIds = (List) executor.submit(new InsertRemindersCallable(reminderRepository, reminders)).get();
                    break;
                }
                case "SM_SCHEDULER": {
                    List<Scheduler> schedulers = new ArrayList<>(Arrays.asList((Scheduler[]) StringUtils.fromJson(json, Scheduler[].class)));
                    SchedulerRepository schedulerRepository = SchedulerRepository.getInstance(activity.getApplication());
                    ExecutorService executor = ScheduleManagerDatabase.databaseWriteExecutor;
                    // Clears both scheduler tables; SM_SCHEDULER_TASK then runs without clearing.
                    executor.submit(new DeleteAllSchedulersRunnable(schedulerRepository)).get();
                    executor.submit(new DeleteAllTasksRunnable(schedulerRepository)).get();
                    List insertedIds = (List) executor.submit(new DeleteTaskIdsCallable(schedulerRepository, schedulers)).get();
                    break;
                }
                case "SM_SCHEDULER_TASK": {
                    List<SchedulerTask> schedulerTasks = new ArrayList<>(Arrays.asList((SchedulerTask[]) StringUtils.fromJson(json, SchedulerTask[].class)));
                    SchedulerRepository schedulerRepository = SchedulerRepository.getInstance(activity.getApplication());
                    // No clear: SM_SCHEDULER has already emptied this group earlier in the loop.
                    List insertedIds = (List) ScheduleManagerDatabase.databaseWriteExecutor.submit(new GetTaskIdsCallable(schedulerRepository, schedulerTasks)).get();
                    break;
                }
                case "NM_NOTE": {
                    List<Note> notes = new ArrayList<>(Arrays.asList((Note[]) StringUtils.fromJson(json, Note[].class)));
                    NoteRepository noteRepository = NoteRepository.getInstance(activity.getApplication());
                    ExecutorService executor = NoteManagerDatabase.databaseWriteExecutor;
                    // Clears both note tables; NM_NOTE_ITEM then only inserts.
                    executor.submit(new DeleteAllNotesTask(noteRepository)).get();
                    executor.submit(new DeleteAllNoteItemsTask(noteRepository)).get();
                    List insertedIds = (List) executor.submit(new InsertNotesTask(noteRepository, notes)).get();
                    break;
                }
                case "NM_NOTE_ITEM": {
                    List<NoteItem> noteItems = new ArrayList<>(Arrays.asList((NoteItem[]) StringUtils.fromJson(json, NoteItem[].class)));
                    NoteRepository noteRepository = NoteRepository.getInstance(activity.getApplication());
                    List insertedIds = (List) NoteManagerDatabase.databaseWriteExecutor.submit(new InsertNoteItemsTask(noteRepository, noteItems)).get();
                    break;
                }
                // Unreachable with the fixed list above. A prefix added without a case would be
                // decrypted, skipped, and its file left on disk because continue bypasses the
                // delete.
                default:
                    continue;
            }

            // Reached only after this prefix's writes have completed, so a failed prefix keeps its
            // file.
            file.delete();
        }
    }

    @Override
    public void run() {
        try {
            // The backup stream is read and closed before any file is decrypted, so
            // readEncryptedFiles starts only after restoreBackup has returned.
            InputStream is = activity.getContentResolver().openInputStream(uri);
            try {
                AppUtils.restoreBackup(context, is);
            } finally {
                // ContentResolver.openInputStream may return null, so close is guarded.
                if (null != is)
                    is.close();
            }

            readEncryptedFiles();

            // postValue is used because run executes off the main thread; observers receive 1 for
            // success.
            statusViewModel.integerData.postValue(1);
        } catch (Exception e) {
            // Any exception, from restoreBackup, decryption, parsing or a database call, posts 2.
            // Tables already rewritten stay as they are.
            Log.e(TAG, "Restore failed. Please try again.", e);
            statusViewModel.integerData.postValue(2);
        }
    }

    /**
     * ViewModelProvider.get is a main-thread call, so the task should be constructed on the main
     * thread and then run elsewhere. The view model is scoped to the activity, so other observers
     * of that activity see the same status.
     */
    public RestoreTask(FragmentActivity activity, Uri uri, Context context) {
        this.activity = activity;
        this.uri = uri;
        this.context = context;

        this.statusViewModel = new ViewModelProvider(activity).get(UserViewModel.class);
    }
}
