package app.reminder.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.reminder.model.Reminder;
import app.reminder.repository.InsertReminderCallable;
import app.reminder.repository.ReminderRepository;

import com.app.reminder.database.ReminderManagerDatabase;

import java.util.concurrent.ExecutionException;

/**
 * The reminder screens' view model (activity scope): the shared repository of the reminder
 * database.
 */
public class ReminderViewModel extends AndroidViewModel {

    public final Application application;
    public final ReminderRepository repository;
    /** Where the add screen writes the reminder back once its alarm is armed (its date/time may have moved). */
    public final ReminderRepository selectedReminder;

    public ReminderViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        this.repository = ReminderRepository.getInstance(application);
        this.selectedReminder = repository;
    }

    /** Inserts a new reminder row on the database's write executor and returns its id. */
    public long insert(Reminder reminder) throws ExecutionException, InterruptedException {
        return ReminderManagerDatabase.databaseWriteExecutor
                .submit(new InsertReminderCallable(repository, reminder)).get();
    }
}
