/*
 * Implements the fragment's ReminderActions callback and keeps the fragment it was built with in a
 * public final field.
 */
package app.reminder.listener;

import com.app.reminder.fragment.ReminderFragment;

/*** The fragment's reminder-actions callback */
public class ReminderItemListener implements ReminderFragment.ReminderActions {

    public final ReminderFragment fragment;

    public ReminderItemListener(ReminderFragment fragment) {
        this.fragment = fragment;
    }
}
