/*
 * Click handler that re-enables a reminder from its menu. It refuses a one-off reminder whose
 * moment has passed and moves a past repeating reminder forward instead of scheduling it. In every
 * path that is not refused, the reminder is then saved.
 */
package app.reminder.listener;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.util.StringUtils;
import app.sync.ReminderScheduler;
import app.reminder.model.Reminder;
import app.reminder.scheduler.DateHelper;
import com.app.reminder.fragment.ReminderFragment;

import java.util.Calendar;

/*** The listener responsible for re-enabling a reminder */
public class ReminderSaveClickListener implements View.OnClickListener {

    private final ReminderFragment fragment;
    private final Reminder item;

    public ReminderSaveClickListener(ReminderFragment fragment, Reminder item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.moreOptionsDialog.dismiss();
        Calendar calendar = Calendar.getInstance();
        // value is the current time of day as built by StringUtils.computeMillis, and value1 is
        // today's date value; they are compared with reminder.time and reminder.date.
        long value = StringUtils.computeMillis(calendar, 12, calendar.get(Calendar.HOUR_OF_DAY) * 60, 60, 1000);
        long value1 = DateHelper.toDateValue(calendar);

        Reminder reminder = item;
        if (reminder.repeatUnit.equals("Once")) {
            // A Once reminder dated earlier, or dated today with an earlier time, gets a centred
            // toast and an early return, staying disabled and unsaved.
            if (reminder.date < value1 || reminder.date == value1 && reminder.time < value) {
                Toast toast = Toast.makeText(v.getContext(), "Please set future date.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            reminder.enabled = true;
            ReminderScheduler.scheduleReminder(fragment.requireContext(), reminder);
        } else {
            reminder.enabled = true;
            // Repeating reminders use <= where Once uses <. With the date equal to today and the
            // time equal to value, a Once reminder is scheduled as is, while a repeating one is
            // advanced with false as the flag.
            if (reminder.date < value1 || reminder.date == value1 && reminder.time <= value) {
                ReminderScheduler.advanceReminder(fragment.requireContext(), reminder, false);
            } else {
                ReminderScheduler.scheduleReminder(fragment.requireContext(), reminder);
            }
        }

        fragment.reminderViewModel.repository.insertReminder(reminder);
    }
}
