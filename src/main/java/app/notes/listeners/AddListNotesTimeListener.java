/*
 * Checks a picked time against now for the add-list-note screen, adding it to the reminder date
 * the date listener stored on the fragment. Accepted times update the time label and timeSelected;
 * rejected ones only show a Snackbar.
 */
package app.notes.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.notes.core.AppSession;
import com.app.notemanager.fragment.AddListNotesFragment;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddListNotesTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final AddListNotesFragment fragment;


    public AddListNotesTimeListener(AddListNotesFragment fragment) {
        this.fragment = fragment;

    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar tempCalendar = Calendar.getInstance();

        // current time of day in milliseconds
        long currentTimeMillis = c.a.b.a.a_2.c0(tempCalendar,
                Calendar.MINUTE, tempCalendar.get(Calendar.HOUR_OF_DAY) * 60,
                60, 1000);
        // Read before tempCalendar is moved to the picked hour and minute, so it still describes
        // the present.
        long currentDateMillis = AppSession.toMillis(tempCalendar);
        tempCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        tempCalendar.set(Calendar.MINUTE, minute);
        // Set before the check, so a rejected time still overwrites it; e.g. 14:30 gives (840 +
        // 30) * 60000 = 52,200,000 ms, and the largest case, 23:59, still fits in an int.
        fragment.reminderTimeMillis = (hourOfDay * 60 + minute) * 60 * 1000;
        if (fragment.reminderDateMillis + fragment.reminderTimeMillis
                > currentDateMillis + currentTimeMillis) {
            fragment.timeText.setText(new SimpleDateFormat("hh:mm a").format(tempCalendar.getTime()));
            fragment.timeSelected = true;
        } else {
            Snackbar.make(fragment.getView(), "Please select future time.",
                    Snackbar.LENGTH_LONG).show();
        }
    }
}
