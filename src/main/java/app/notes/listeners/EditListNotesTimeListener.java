/*
 * Validates a picked time for the edit-list-note screen against the reminderDate the date listener
 * stored on the fragment. Accepted times update the time label and timeSelected; rejected ones
 * only show a Snackbar.
 */
package app.notes.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.notes.core.AppSession;
import com.app.notemanager.fragment.EditListNotesFragment;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EditListNotesTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final EditListNotesFragment fragment;


    public EditListNotesTimeListener(EditListNotesFragment fragment) {
        this.fragment = fragment;

    }

    /**
     * Accepts a time only if the picked date plus the picked time of day is later than now.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar tempCalendar = Calendar.getInstance();

        // current time of day in milliseconds
        long currentTimeMillis = c.a.b.a.a_2.c0(tempCalendar,
                Calendar.MINUTE, tempCalendar.get(Calendar.HOUR_OF_DAY) * 60,
                60, 1000);
        tempCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        tempCalendar.set(Calendar.MINUTE, minute);
        // Stored before the check, so a rejected time still overwrites reminderTime; e.g. 18:45
        // gives (1080 + 45) * 60000 = 67,500,000 ms, well within int range.
        fragment.reminderTime = (hourOfDay * 60 + minute) * 60 * 1000;
        // The right-hand side reads tempCalendar after the picked hour and minute have been
        // written into it.
        if (fragment.reminderDate + fragment.reminderTime > AppSession.toMillis(tempCalendar) + currentTimeMillis) {
            fragment.timeText.setText(new SimpleDateFormat("hh:mm a").format(tempCalendar.getTime()));
            fragment.timeSelected = true;
        } else {
            Snackbar.make(fragment.getView(), "Please select future time.",
                    Snackbar.LENGTH_LONG).show();
        }
    }
}
