/*
 * Copies the rows of fifteen tables from six databases into one backup written to a chosen Uri.
 * writeEncryptedFiles reads each table through the executor of the database it belongs to, turns
 * each list into a string, and writes each string to its own encrypted file. run calls it first,
 * then AppUtils.createBackup on the opened destination, then deletes the intermediate files. Every
 * read is awaited with get(), so the calling thread blocks for the whole export. The outcome
 * reaches observers through statusViewModel.integerData: 1 on success, 2 on any exception.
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

import c.f.f.l;

import app.util.StringUtils;
import app.repository.AccountDaoProvider;
import app.repository.AccountsLoader;
import app.repository.CustomersLoader;
import app.repository.ImagesLoader;
import app.repository.TransactionsLoader;
import app.util.AppUtils;
import app.category.repository.CategoryQuery;
import app.category.repository.DatabaseRepository;
import app.category.repository.LoadImagesCallable;
import app.category.repository.LoadMoneyAccountsCallable;
import app.category.repository.TransactionQuery;
import app.note.repository.GetAllNoteItemsTask;
import app.note.repository.GetAllNotesTask;
import app.note.repository.NoteRepository;
import app.reminder.repository.LoadAllRemindersCallable;
import app.reminder.repository.ReminderRepository;
import app.scheduler.dao.GetAllSchedulersCallable;
import app.scheduler.dao.GetAllTasksCallable;
import app.scheduler.dao.SchedulerRepository;
import app.data.repo.GetAllSuggestionsCallable;
import app.data.repo.GetAllUsersCallable;
import app.data.repo.MyManagerRepository;
import app.user.viewmodel.UserViewModel;

import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.mymanager.database.MyManagerDatabase;
import com.app.notemanager.database.NoteManagerDatabase;
import com.app.reminder.database.ReminderManagerDatabase;
import com.app.scheduler.database.ScheduleManagerDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

public class BackupTask implements Runnable {
    /**
     * Supplies the Application for the repository lookups and the ContentResolver that opens uri.
     */
    public FragmentActivity activity;
    /**
     * Destination that run opens for writing once every encrypted file has been written.
     */
    public Uri uri;
    /**
     * Passed unchanged to AppUtils.createBackup.
     */
    public boolean compress;
    /**
     * Used to create the intermediate files and to build the MasterKey and each EncryptedFile.
     */
    public Context context;
    /**
     * Activity-scoped view model whose integerData receives 1 or 2 when run finishes.
     */
    public UserViewModel statusViewModel;

    /**
     * Pairs each intermediate file with the string to be written into it. It is shared between
     * writeEncryptedFiles, which fills it, and run, which deletes its files and sets it to null
     * after a successful backup.
     */
    public Map<File, String> jsonFiles;

    /**
     * Gathers every table before any file is written, then encrypts the entries in insertion order
     * under a single key. Any failed read, serialization or write propagates out, and run treats
     * it as a failed backup.
     */
    public final void writeEncryptedFiles() throws IOException, InterruptedException, GeneralSecurityException, ExecutionException {
        // Each repository is obtained with the Application rather than the activity.
        MyManagerRepository myManagerRepository = MyManagerRepository.getInstance(activity.getApplication());
        AccountDaoProvider accountDaoProvider = AccountDaoProvider.getInstance(activity.getApplication());
        DatabaseRepository databaseRepository = DatabaseRepository.getInstance(activity.getApplication());
        ReminderRepository reminderRepository = ReminderRepository.getInstance(activity.getApplication());
        SchedulerRepository schedulerRepository = SchedulerRepository.getInstance(activity.getApplication());
        NoteRepository noteRepository = NoteRepository.getInstance(activity.getApplication());

        // Future.get() blocks until the callable finishes and rethrows its failure wrapped in
        // ExecutionException. Each read therefore completes before the next one is submitted, so
        // reads run one at a time rather than in parallel.
        ExecutorService myManagerExecutor = MyManagerDatabase.databaseExecutor;
        // The raw List cast keeps whatever element type the callable returns; the list is only
        // handed on to be turned into a string.
        List users = (List) myManagerExecutor.submit(new GetAllUsersCallable(myManagerRepository)).get();

        List suggestions = (List) myManagerExecutor.submit(new GetAllSuggestionsCallable(myManagerRepository)).get();

        ExecutorService accountExecutor = AccountManagerDatabase.databaseExecutor;
        List accounts = (List) accountExecutor.submit(new AccountsLoader(accountDaoProvider)).get();

        List customers = (List) accountExecutor.submit(new CustomersLoader(accountDaoProvider)).get();

        List transactions = (List) accountExecutor.submit(new TransactionsLoader(accountDaoProvider)).get();

        List images = (List) accountExecutor.submit(new ImagesLoader(accountDaoProvider)).get();

        ExecutorService expenseExecutor = ExpenseManagerDatabase.databaseExecutor;
        List categories = (List) expenseExecutor.submit(new CategoryQuery(databaseRepository)).get();

        List moneyAccounts = (List) expenseExecutor.submit(new LoadMoneyAccountsCallable(databaseRepository)).get();

        List expenseTransactions = (List) expenseExecutor.submit(new TransactionQuery(databaseRepository)).get();

        List expenseImages = (List) expenseExecutor.submit(new LoadImagesCallable(databaseRepository)).get();

        // The reminder, scheduler and note databases expose databaseWriteExecutor, so their reads
        // are submitted there as well.
        List reminders = (List) ReminderManagerDatabase.databaseWriteExecutor.submit(new LoadAllRemindersCallable(reminderRepository)).get();

        ExecutorService schedulerExecutor = ScheduleManagerDatabase.databaseWriteExecutor;
        List schedulers = (List) schedulerExecutor.submit(new GetAllSchedulersCallable(schedulerRepository)).get();

        List schedulerTasks = (List) schedulerExecutor.submit(new GetAllTasksCallable(schedulerRepository)).get();

        ExecutorService noteExecutor = NoteManagerDatabase.databaseWriteExecutor;
        List notes = (List) noteExecutor.submit(new GetAllNotesTask(noteRepository)).get();

        List noteItems = (List) noteExecutor.submit(new GetAllNoteItemsTask(noteRepository)).get();

        // Double-brace initialization: an anonymous LinkedHashMap subclass whose initializer block
        // runs during construction and can read the effectively final locals above. Insertion
        // order fixes the order in which files are encrypted. If createBackupFile returned equal
        // File objects for two prefixes, the later put would replace the earlier one.
        Map<File, String> map = new LinkedHashMap<File, String>() {{
            // RestoreTask locates each file again by passing these same prefix strings to
            // AppUtils.createBackupFile, so changing a prefix here also means changing it there.
            File usersFile = AppUtils.createBackupFile(context, "MM_USER");
            // Every table gets a fresh usersBuilder-style object with g set to true before the
            // string is produced; the same three steps repeat for each list below.
            l usersBuilder = new l();
            usersBuilder.g = true;
            put(usersFile, usersBuilder.a().f(users));
            File suggestionsFile = AppUtils.createBackupFile(context, "MM_SUGGESTION");
            l suggestionsBuilder = new l();
            suggestionsBuilder.g = true;
            put(suggestionsFile, suggestionsBuilder.a().f(suggestions));

            File accountsFile = AppUtils.createBackupFile(context, "AM_ACCOUNT");
            l accountsBuilder = new l();
            accountsBuilder.g = true;
            put(accountsFile, accountsBuilder.a().f(accounts));
            File customersFile = AppUtils.createBackupFile(context, "AM_CUSTOMER");
            l customersBuilder = new l();
            customersBuilder.g = true;
            put(customersFile, customersBuilder.a().f(customers));
            File transactionsFile = AppUtils.createBackupFile(context, "AM_TRANSACTION");
            l transactionsBuilder = new l();
            transactionsBuilder.g = true;
            put(transactionsFile, transactionsBuilder.a().f(transactions));
            File imagesFile = AppUtils.createBackupFile(context, "AM_IMAGE");
            l imagesBuilder = new l();
            imagesBuilder.g = true;
            put(imagesFile, imagesBuilder.a().f(images));

            File categoriesFile = AppUtils.createBackupFile(context, "EM_CATEGORY");
            l categoriesBuilder = new l();
            categoriesBuilder.g = true;
            put(categoriesFile, categoriesBuilder.a().f(categories));
            File moneyAccountsFile = AppUtils.createBackupFile(context, "EM_MONEY_ACCOUNT");
            l moneyAccountsBuilder = new l();
            moneyAccountsBuilder.g = true;
            put(moneyAccountsFile, moneyAccountsBuilder.a().f(moneyAccounts));
            File expenseTransactionsFile = AppUtils.createBackupFile(context, "EM_TRANSACTION");
            l expenseTransactionsBuilder = new l();
            expenseTransactionsBuilder.g = true;
            put(expenseTransactionsFile, expenseTransactionsBuilder.a().f(expenseTransactions));
            File expenseImagesFile = AppUtils.createBackupFile(context, "EM_IMAGE");
            l expenseImagesBuilder = new l();
            expenseImagesBuilder.g = true;
            put(expenseImagesFile, expenseImagesBuilder.a().f(expenseImages));

            File remindersFile = AppUtils.createBackupFile(context, "RM_REMINDER");
            l remindersBuilder = new l();
            remindersBuilder.g = true;
            put(remindersFile, remindersBuilder.a().f(reminders));

            File schedulersFile = AppUtils.createBackupFile(context, "SM_SCHEDULER");
            l schedulersBuilder = new l();
            schedulersBuilder.g = true;
            put(schedulersFile, schedulersBuilder.a().f(schedulers));
            File schedulerTasksFile = AppUtils.createBackupFile(context, "SM_SCHEDULER_TASK");
            l schedulerTasksBuilder = new l();
            schedulerTasksBuilder.g = true;
            put(schedulerTasksFile, schedulerTasksBuilder.a().f(schedulerTasks));

            File notesFile = AppUtils.createBackupFile(context, "NM_NOTE");
            l notesBuilder = new l();
            notesBuilder.g = true;
            put(notesFile, notesBuilder.a().f(notes));
            File noteItemsFile = AppUtils.createBackupFile(context, "NM_NOTE_ITEM");
            l noteItemsBuilder = new l();
            noteItemsBuilder.g = true;
            put(noteItemsFile, noteItemsBuilder.a().f(noteItems));
        }};

        // Kept in the field so run can delete these files after createBackup returns.
        jsonFiles = map;

        // One key, built with the AES256_GCM scheme, is used for every file written in the loop
        // below; RestoreTask builds its key with the same scheme.
        MasterKey.Builder mainKeyBuilder = new MasterKey.Builder(context);
        mainKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        MasterKey mainKey = mainKeyBuilder.build();

        for (Map.Entry<File, String> entry : jsonFiles.entrySet()) {
            File file = entry.getKey();
            String json = entry.getValue();

            // A new EncryptedFile is built for each entry with the AES256_GCM_HKDF_4KB file
            // scheme.
            EncryptedFile encryptedFile = new EncryptedFile.Builder(context, file, mainKey, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build();

            // A leftover file from an earlier backup is removed before the existence check below,
            // which throws instead of overwriting.
            if (file.exists())
                file.delete();

            // Encoded as UTF-8; RestoreTask decodes with the same charset.
            byte[] fileContent = json.getBytes(StandardCharsets.UTF_8);

            // Throws IOException, naming the file, when the target still exists.
            if (encryptedFile.a.exists()) {
                throw new IOException(StringUtils.builderOf("output file already exists, please use a new file: ")
                        .append(encryptedFile.a.getName()).toString());
            }

            // The raw stream is opened before the try block so the inner finally can always close
            // it.
            FileOutputStream rawOutputStream = new FileOutputStream(encryptedFile.a);
            OutputStream fileOutputStream = null;
            try {
                // The file name, as UTF-8 bytes, is passed along with the raw stream; RestoreTask
                // passes the same name bytes when reading.
                fileOutputStream = encryptedFile.b.a(rawOutputStream, encryptedFile.a.getName().getBytes(StandardCharsets.UTF_8));

                // Wraps the raw descriptor together with the stream returned above.
                EncryptedFile.EncryptedFileOutputStream encryptedFileWriter = new EncryptedFile.EncryptedFileOutputStream(rawOutputStream.getFD(), fileOutputStream);

                // The whole content is written in a single call.
                encryptedFileWriter.b.write(fileContent);
                // Reassigned so the finally block closes the stream that was actually written to.
                fileOutputStream = encryptedFileWriter.b;
                fileOutputStream.flush();
            } finally {
                // Nested finally blocks close the raw stream even when closing the outer stream
                // throws. If the call that creates fileOutputStream fails, fileOutputStream stays
                // null and only the raw stream is closed.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } finally {
                    rawOutputStream.close();
                }
            }
        }
    }

    @Override
    public void run() {
        // Any exception from any step, including the encrypted writes, ends in the catch below and
        // posts 2.
        try {
            writeEncryptedFiles();
            // Opened only after writeEncryptedFiles has returned without error.
            OutputStream out = activity.getContentResolver().openOutputStream(uri);
            try {
                AppUtils.createBackup(context, out, compress);
            } finally {
                // ContentResolver.openOutputStream may return null, so close is guarded.
                if (null != out) {
                    out.close();
                }
            }
            // The intermediate files are deleted only after createBackup returns; an exception
            // skips this loop.
            for (File file : jsonFiles.keySet()) {
                file.delete();
            }
            // Releases the map and the strings it holds.
            jsonFiles = null;
            // postValue is used because run executes off the main thread; observers receive 1 for
            // success.
            statusViewModel.integerData.postValue(1);

        } catch (Exception e) {
            // TAG is the statically imported ContentValues.TAG.
            Log.e(TAG, "Backup failed. Please try again.", e);
            statusViewModel.integerData.postValue(2);
        }
    }

    /**
     * ViewModelProvider.get is a main-thread call, so the task should be constructed on the main
     * thread and then run elsewhere. The view model is scoped to the activity, so other observers
     * of that activity see the same status.
     */
    public BackupTask(FragmentActivity activity, Uri uri, boolean compress, Context context) {
        this.activity = activity;
        this.uri = uri;
        this.compress = compress;
        this.context = context;

        this.statusViewModel = new ViewModelProvider(activity).get(UserViewModel.class);
    }
}
