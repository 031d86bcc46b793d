/*
 * Click handler for cancelling the edit screen's repeat dialog. It sets selectedRepeatId back to
 * pendingRepeatId and calls dismiss on the held dialog. The repeat text and panels stay untouched.
 */
package app.reminder.listener;

import android.view.View;

import b.b.c.h_2;
import com.app.reminder.fragment.EditReminderFragment;

/*** The listener responsible for canceling the changes made */
public class EditReminderCancelListener implements View.OnClickListener {

    private final EditReminderFragment fragment;
    private final h_2 dialog;

    public EditReminderCancelListener(EditReminderFragment fragment, h_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedRepeatId = fragment.pendingRepeatId;
        dialog.dismiss();
    }
}
