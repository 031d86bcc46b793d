/*
 * Radio-group callback that records the newly checked id in initialRepeatId.
 * EditReminderRepeatConfirmListener applies it only on confirm.
 */
package app.reminder.listener;

import android.widget.RadioGroup;

import com.app.reminder.fragment.EditReminderFragment;

/*** The listener responsible for toggling the selected repeat-option */
public class EditReminderRadioListener implements RadioGroup.OnCheckedChangeListener {

    private final EditReminderFragment fragment;

    public EditReminderRadioListener(EditReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.initialRepeatId = checkedId;
    }
}
