/*
 * Time-picker callback for the edit screen. It stores the start time in currentTime as
 * milliseconds past midnight and shows it in 12-hour form.
 */
package app.reminder.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.app.reminder.fragment.EditReminderFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*** The listener responsible for setting the reminder's start time */
public class EditReminderStartTimeListener implements TimePickerDialog.OnTimeSetListener {

    private final EditReminderFragment fragment;

    public EditReminderStartTimeListener(EditReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        // Example: 00:30 gives (0 + 30) * 60000 = 1,800,000, stored below.
        calendar.set(Calendar.MINUTE, minutes);

        // The selected time from the time picker
        fragment.currentTime = (hourOfDay * 60 + minutes) * 60 * 1000;

        // Midnight-hour times display as 12:30 with an AM marker, because "hh" runs from 01 to 12.
        SimpleDateFormat format1 = new SimpleDateFormat("hh:mm a");
        fragment.timeText.setText(format1.format(calendar.getTime()));
    }
}
