/*
 * Time-picker callback for the add screen. It stores the reminder's start time in startTime as
 * milliseconds past midnight and shows it in 12-hour form.
 */
package app.reminder.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.app.reminder.fragment.AddReminderFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*** The listener responsible for setting the reminder's start time */
public class AddReminderStartTimeListener implements TimePickerDialog.OnTimeSetListener {

    private final AddReminderFragment fragment;

    public AddReminderStartTimeListener(AddReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minutes);

        // Example: 09:15 gives (540 + 15) * 60000 = 33,300,000; the seconds and the date are not
        // part of the value.
        fragment.startTime = (hourOfDay * 60 + minutes) * 60 * 1000;

        // "hh" is the 12-hour clock, so 21:15 displays as 09:15 followed by the PM marker.
        SimpleDateFormat format1 = new SimpleDateFormat("hh:mm a");
        fragment.timeText.setText(format1.format(calendar.getTime()));
    }
}
