/*
 * Handles the add-task end-time picker by storing the picked time on the fragment and showing it
 * formatted in the end-time field.
 */
package app.scheduler.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.scheduler.AppCache;
import com.app.scheduler.fragment.AddSchedulerTaskFragment;

public class AddTaskEndTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final AddSchedulerTaskFragment fragment;

    public AddTaskEndTimeListener(AddSchedulerTaskFragment addSchedulerTaskFragment) {
        fragment = addSchedulerTaskFragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The text is built without zero padding, so 9 and 5 give "9:5" before AppCache.parseTime
        // reads it.
        fragment.endTime = AppCache.parseTime(hourOfDay + ":" + minute);
        // The field shows the stored endTime reformatted, not the raw picker values.
        fragment.endTimeLayout.getEditText().setText(AppCache.formatTime(Long.valueOf(fragment.endTime)));
    }
}
