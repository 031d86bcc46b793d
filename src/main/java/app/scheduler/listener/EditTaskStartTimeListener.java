/*
 * Handles the edit-task start-time picker by storing the picked time on the fragment and showing
 * it formatted in the start-time field.
 */
package app.scheduler.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.scheduler.AppCache;
import com.app.scheduler.fragment.EditSchedulerTaskFragment;

public class EditTaskStartTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final EditSchedulerTaskFragment fragment;

    public EditTaskStartTimeListener(EditSchedulerTaskFragment editSchedulerTaskFragment) {
        fragment = editSchedulerTaskFragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The text is built without zero padding, so 8 and 5 give "8:5" before AppCache.parseTime
        // reads it.
        fragment.startTime = AppCache.parseTime(hourOfDay + ":" + minute);
        // The field shows the stored startTime reformatted, not the raw picker values.
        fragment.startTimeInputLayout.getEditText().setText(AppCache.formatTime(Long.valueOf(fragment.startTime)));
    }
}
