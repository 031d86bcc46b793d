/*
 * Time-picker callback for the edit screen. It stores the 'since' time as milliseconds past
 * midnight in the fragment and shows it in 12-hour form.
 */
package app.reminder.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.app.reminder.fragment.EditReminderFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*** The listener responsible for setting the reminder's 'since' time */
public class EditReminderAlarmTimeListener implements TimePickerDialog.OnTimeSetListener {

    private final EditReminderFragment fragment;

    public EditReminderAlarmTimeListener(EditReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minutes);
        // Example: 18:45 gives (1080 + 45) * 60000 = 67,500,000; the largest result, 86,340,000,
        // still fits in an int.
        fragment.sinceTime = (hourOfDay * 60 + minutes) * 60 * 1000;

        // The calendar exists only to format the picked hour and minute, here 06:45 with a PM
        // marker.
        SimpleDateFormat format1 = new SimpleDateFormat("hh:mm a");
        fragment.sinceTimeText.setText(format1.format(calendar.getTime()));
    }
}
