/*
 * Date-picker callback for the add screen. It writes the picked day into a calendar shared with
 * the caller and stores the date value derived from it on the fragment. It then shows the date,
 * with its weekday on a second line.
 */
package app.reminder.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.reminder.scheduler.DateHelper;
import com.app.reminder.fragment.AddReminderFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*** The listener responsible for handling date-selection inputs */
public class AddReminderDateListener implements DatePickerDialog.OnDateSetListener {

    private final AddReminderFragment fragment;
    private final Calendar calendar;

    public AddReminderDateListener(AddReminderFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, as Calendar.MONTH is, so no adjustment is needed; the
        // calendar's time-of-day fields keep whatever they already held.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // The selected day from the date picker
        fragment.startDate = DateHelper.toDateValue(calendar);

        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy / EEEE");
        // A single format call yields both parts, split on " / ": index 0 is day, short month name
        // and year, and index 1 is the full weekday name.
        String[] split = format1.format(calendar.getTime()).split(" / ");

        fragment.dateText.setText(split[0]);
        fragment.dateText.append("\n " + split[1]);
    }
}
