/*
 * Records a date chosen in a picker for the add-plain-text-note screen: the supplied Calendar is
 * shifted to that day, its AppSession.toMillis value becomes the fragment's reminder date, and the
 * date label and dateSelected flag are updated.
 */
package app.notes.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.notes.core.AppSession;
import com.app.notemanager.fragment.AddPlainTextNotesFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddPlainTextNotesDateListener implements DatePickerDialog.OnDateSetListener{

    public final AddPlainTextNotesFragment fragment;
    public final Calendar calendar;

    public AddPlainTextNotesDateListener(AddPlainTextNotesFragment fragment, Calendar calendar) {
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Picker months are zero-based like Calendar.MONTH, so they pass through unchanged.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        fragment.reminderDateMillis = AppSession.toMillis(calendar);
        fragment.dateText.setText(new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime()));
        fragment.dateSelected = true;
    }
}
