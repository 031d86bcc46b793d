/*
 * Click handler for cancelling the add screen's repeat-option dialog. It copies the fragment's
 * selectedRepeatId into defaultRepeatId and calls dismiss on the held dialog. The repeat text and
 * the input layouts stay as they were.
 */
package app.reminder.listener;

import android.view.View;

import b.b.c.h_2;
import com.app.reminder.fragment.AddReminderFragment;

/*** The listener responsible for discarding the repeat-option choice */
public class AddReminderCancelListener implements View.OnClickListener {

    private final AddReminderFragment fragment;
    private final h_2 dialog;

    public AddReminderCancelListener(AddReminderFragment fragment, h_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        fragment.defaultRepeatId = fragment.selectedRepeatId;
        dialog.dismiss();
    }
}
