/*
 * Date-picker callback for the edit screen. It writes the picked day into a calendar shared with
 * the caller and stores the derived date value in currentDate. It shows the date with its weekday
 * on a second line.
 */
package app.reminder.listener;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.reminder.scheduler.DateHelper;
import com.app.reminder.fragment.EditReminderFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*** The listener responsible for handling date-selection inputs */
public class EditReminderDateListener implements DatePickerDialog.OnDateSetListener {

    private final EditReminderFragment fragment;
    private final Calendar calendar;

    public EditReminderDateListener(EditReminderFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Month arrives zero-based, matching Calendar.MONTH; the hour and minute already in the
        // calendar are kept.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        fragment.currentDate = DateHelper.toDateValue(calendar);

        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy / EEEE");
        // Index 0 holds day, short month and year; index 1 holds the weekday name, appended after
        // a newline and a space.
        String[] split = format1.format(calendar.getTime()).split(" / ");

        fragment.dateText.setText(split[0]);
        fragment.dateText.append("\n " + split[1]);
    }
}
