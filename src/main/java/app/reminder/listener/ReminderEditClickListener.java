/*
 * Click handler that opens the edit screen for a reminder. It closes the menu dialog, stores the
 * reminder in ReminderScheduler.userInfo under "REMINDER_DATA" and navigates to the edit
 * destination.
 */
package app.reminder.listener;

import android.view.View;

import app.sync.ReminderScheduler;
import app.reminder.model.Reminder;
import com.app.mymanager.R;
import com.app.reminder.fragment.ReminderFragment;
import androidx.navigation.Navigation;

/*** The listener responsible for opening the edit page of a reminder */
public class ReminderEditClickListener implements View.OnClickListener {

    private final ReminderFragment fragment;
    private final Reminder item;

    public ReminderEditClickListener(ReminderFragment fragment, Reminder item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Navigate to edit reminder page
        fragment.moreOptionsDialog.dismiss();
        // The entry is put in before navigating, so it is already there when the edit destination
        // opens.
        ReminderScheduler.userInfo.put("REMINDER_DATA", item);
        // The fragment's view must exist for the nav controller lookup to work.
        Navigation.findNavController(fragment.getView())
                .navigate(R.id.navigation_edit_reminder, null, null);
    }
}
