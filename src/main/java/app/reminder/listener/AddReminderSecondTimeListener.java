/*
 * Time-picker callback for the add screen. It stores the 'until' time as milliseconds past
 * midnight and shows it in 12-hour form.
 */
package app.reminder.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.app.reminder.fragment.AddReminderFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*** The listener responsible for setting the reminder's 'until' time */
public class AddReminderSecondTimeListener implements TimePickerDialog.OnTimeSetListener {

    private final AddReminderFragment fragment;

    public AddReminderSecondTimeListener(AddReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minutes);

        // Example: 07:05 gives (420 + 5) * 60 * 1000 = 25,500,000; even 23:59 stays far inside int
        // range.
        fragment.untilTime = (hourOfDay * 60 + minutes) * 60 * 1000;
        // Only the hour and minute of today's calendar matter here, formatted as 07:05 with an
        // AM/PM marker.
        SimpleDateFormat format1 = new SimpleDateFormat("hh:mm a");
        fragment.untilTimeText.setText(format1.format(calendar.getTime()));
    }
}
