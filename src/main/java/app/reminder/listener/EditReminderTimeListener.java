/*
 * Time-picker callback for the edit screen. It stores the 'until' time in untilTime as
 * milliseconds past midnight and shows it in 12-hour form.
 */
package app.reminder.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.app.reminder.fragment.EditReminderFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*** The listener responsible for setting the reminder's 'until' time text */
public class EditReminderTimeListener implements TimePickerDialog.OnTimeSetListener {

    private final EditReminderFragment fragment;

    public EditReminderTimeListener(EditReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minutes);
        // Example: 12:00 gives 720 * 60000 = 43,200,000; the largest input, 23:59, gives
        // 86,340,000, within int range.
        fragment.untilTime = (hourOfDay * 60 + minutes) * 60 * 1000;

        // Noon formats as 12:00 with the PM marker; only the hour and minute set above reach the
        // text.
        SimpleDateFormat format1 = new SimpleDateFormat("hh:mm a");
        fragment.untilTimeText.setText(format1.format(calendar.getTime()));
    }
}
