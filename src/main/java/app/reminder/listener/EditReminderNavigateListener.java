/*
 * Dialog-button handler that leaves the edit screen for the reminder list through the navigation
 * action, whichever button was pressed.
 */
package app.reminder.listener;

import android.content.DialogInterface;

import com.app.mymanager.R;
import com.app.reminder.fragment.EditReminderFragment;
import androidx.navigation.Navigation;

/*** The listener responsible for navigating to the list of reminders page */
public class EditReminderNavigateListener implements DialogInterface.OnClickListener {

    private final EditReminderFragment fragment;

    public EditReminderNavigateListener(EditReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getView must be non-null, so the fragment's view has to exist when the button is
        // clicked; no arguments or options go with the navigation.
        Navigation.findNavController(fragment.getView())
                .navigate(R.id.action_editReminder_to_listOfReminder, null, null);
    }
}
