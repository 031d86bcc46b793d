/*
 * Records a date chosen in a picker for the edit-list-note screen: the supplied Calendar is set to
 * that day, its AppSession.toMillis value is stored as the fragment's reminderDate, and the date
 * label and dateSelected flag are updated.
 */
package app.notes.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.notes.core.AppSession;
import com.app.notemanager.fragment.EditListNotesFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EditListNotesDateListener implements DatePickerDialog.OnDateSetListener{

    public final EditListNotesFragment fragment;
    public final Calendar calendar;

    public EditListNotesDateListener(EditListNotesFragment fragment, Calendar calendar1) {
        this.fragment = fragment;
        this.calendar = calendar1;
    }




    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Zero-based picker months match Calendar.MONTH, so month is passed as is.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        fragment.reminderDate = AppSession.toMillis(calendar);
        fragment.dateText.setText(new SimpleDateFormat("dd MMM yyyy").format(calendar.getTime()));
        fragment.dateSelected = true;
    }
}
