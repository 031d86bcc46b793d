/*
 * Click handler that turns a reminder off. It closes the menu dialog, clears enabled, cancels the
 * scheduled alert and writes the reminder back through the repository.
 */
package app.reminder.listener;

import android.view.View;

import app.sync.ReminderScheduler;
import app.reminder.model.Reminder;
import com.app.reminder.fragment.ReminderFragment;

/*** The listener responsible for disabling an active notification */
public class ReminderDisableClickListener implements View.OnClickListener {

    private final ReminderFragment fragment;
    private final Reminder item;

    public ReminderDisableClickListener(ReminderFragment fragment, Reminder item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.moreOptionsDialog.dismiss();

        Reminder reminder = item;
        // This changes the Reminder handed to the constructor, so the caller's instance sees
        // enabled false too, before the save below.
        reminder.enabled = false;

        ReminderScheduler.cancelReminder(fragment.requireContext(), reminder);
        fragment.reminderViewModel.repository.insertReminder(reminder);
    }
}
