/*
 * Click handler for a reminder's Delete option. It closes the menu dialog and queues removal of
 * the reminder from storage on the database write executor. It then cancels the reminder's
 * scheduled alert.
 */
package app.reminder.listener;

import android.view.View;

import app.sync.ReminderScheduler;
import app.reminder.model.Reminder;
import app.reminder.repository.DeleteReminderTask;
import app.reminder.viewmodel.ReminderViewModel;
import com.app.reminder.database.ReminderManagerDatabase;
import com.app.reminder.fragment.ReminderFragment;

/*** The listener responsible for handling notification 'Delete'-click actions */
public class ReminderDeleteClickListener implements View.OnClickListener {

    private final ReminderFragment fragment;
    private final Reminder item;

    public ReminderDeleteClickListener(ReminderFragment fragment, Reminder item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.moreOptionsDialog.dismiss();
        ReminderViewModel viewModel = fragment.reminderViewModel;
        Reminder reminder = item;
        // The database work runs on the database's executor
        ReminderManagerDatabase.databaseWriteExecutor.submit(new DeleteReminderTask(viewModel.repository, reminder));
        // The delete task runs asynchronously, so cancellation does not wait for it.
        // cancelReminder is called once with the application's base context and once with the
        // fragment's context, both for the same reminder.
        ReminderScheduler.cancelReminder(viewModel.application.getBaseContext(), reminder);
        ReminderScheduler.cancelReminder(fragment.requireContext(), item);
    }
}
