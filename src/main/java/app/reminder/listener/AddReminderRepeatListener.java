/*
 * Radio-group callback that only records the newly checked id in fallbackRepeatId. Nothing is
 * shown or applied until the confirm listener copies the id into defaultRepeatId.
 */
package app.reminder.listener;

import android.widget.RadioGroup;

import com.app.reminder.fragment.AddReminderFragment;

/*** The listener responsible for updating the repeat-option state */
public class AddReminderRepeatListener implements RadioGroup.OnCheckedChangeListener {

    private final AddReminderFragment fragment;

    public AddReminderRepeatListener(AddReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.fallbackRepeatId = checkedId;
    }
}
