/*
 * Click handler for marking a reminder done. A repeating reminder moves to its next occurrence,
 * while a one-off reminder is cancelled and switched off. The reminder is then saved.
 */
package app.reminder.listener;

import android.view.View;

import app.sync.ReminderScheduler;
import app.reminder.model.Reminder;
import com.app.reminder.fragment.ReminderFragment;

/*** The listener responsible for handling notification 'Done'-click actions */
public class ReminderDoneClickListener implements View.OnClickListener {

    private final ReminderFragment fragment;
    private final Reminder item;

    public ReminderDoneClickListener(ReminderFragment fragment, Reminder item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.moreOptionsDialog.dismiss();
        Reminder reminder = item;

        // repeatUnit must be non-null, since a switch on a null String throws; a value outside
        // these six labels changes nothing before the save.
        switch (reminder.repeatUnit) {
            case "Minutes":
            case "Hourly":
            case "Monthly":
            case "Yearly":
            case "Weekly":
                ReminderScheduler.advanceReminder(fragment.requireContext(), item, true);
                break;
            case "Once":
                ReminderScheduler.cancelReminder(fragment.requireContext(), reminder);
                reminder.enabled = false;
        }

        // The save runs on every path, including an unmatched repeat unit.
        fragment.reminderViewModel.repository.insertReminder(reminder);
    }
}
