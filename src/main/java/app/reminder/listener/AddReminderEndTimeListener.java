/*
 * Time-picker callback for the add screen. It stores the chosen 'since' time on the fragment as
 * milliseconds past midnight and shows it in 12-hour form.
 */
package app.reminder.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.app.reminder.fragment.AddReminderFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*** The listener responsible for setting the reminder's 'since' time */
public class AddReminderEndTimeListener implements TimePickerDialog.OnTimeSetListener {

    private final AddReminderFragment fragment;

    public AddReminderEndTimeListener(AddReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minutes);
        // Int arithmetic cannot overflow here: 14:30 gives (840 + 30) * 60000 = 52,200,000, and
        // the largest input, 23:59, gives 86,340,000.
        fragment.sinceTime = (hourOfDay * 60 + minutes) * 60 * 1000;

        // The calendar only feeds the formatter; "hh:mm a" renders 14:30 as 02:30 with the
        // locale's PM marker.
        SimpleDateFormat format1 = new SimpleDateFormat("hh:mm a");
        fragment.sinceTimeText.setText(format1.format(calendar.getTime()));
    }
}
