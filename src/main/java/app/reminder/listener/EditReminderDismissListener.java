/*
 * Dialog-button handler that just closes the dialog it is attached to, whichever button was
 * pressed. It reads and changes no fragment state.
 */
package app.reminder.listener;

import android.content.DialogInterface;

import com.app.reminder.fragment.EditReminderFragment;

/*** The listener responsible for dismissing the dialog */
public class EditReminderDismissListener implements DialogInterface.OnClickListener {

    public EditReminderDismissListener(EditReminderFragment fragment) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
