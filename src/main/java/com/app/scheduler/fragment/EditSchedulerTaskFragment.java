/*
 * Edits one scheduler task taken from AppCache: its start and end times, name, comment and
 * reminder flag. onCreateView binds the views and copies the task into working fields and into
 * original* fields, which are the baseline for change detection. The time fields open time pickers
 * whose listeners are built with this fragment, and the reminder switch updates reminderEnabled as
 * it changes. Leaving by the toolbar or by back compares the working values with the baseline,
 * then either navigates to the task screen or asks whether to discard. The save menu item checks
 * the times and the name, writes on the database executor, waits for it, then reschedules alarms
 * and navigates back.
 */
package com.app.scheduler.fragment;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import b.b.c.i;

import app.util.StringUtils;
import app.scheduler.AppCache;
import app.backup2.AlarmScheduler;
import app.scheduler.entity.SchedulerTask;
import app.scheduler.viewmodel.SchedulerViewModel;
import app.scheduler.dao.UpdateSchedulerTaskCallable;
import app.scheduler.dao.SchedulerRepository;

import app.scheduler.listener.EditSchedulerTaskDismissListener;
import app.scheduler.listener.EditSchedulerTaskNavigationListener;
import app.scheduler.listener.EditTaskEndTimeListener;
import app.scheduler.listener.EditTaskStartTimeListener;

import com.app.mymanager.R;
import com.app.scheduler.database.ScheduleManagerDatabase;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.concurrent.Future;

/**
 * Working values live in public fields so that the picker and dialog listeners, which are built
 * with this fragment, can reach it.
 */
public class EditSchedulerTaskFragment extends Fragment {

    /**
     * Selector passed to showTimePicker for the start time. The end-time field passes the literal
     * 1.
     */
    public static final int UNSET_VALUE = 0;

    public SchedulerViewModel viewModel;

    public MaterialToolbar toolbar;
    /**
     * Working reminder state. It is set from the task, then by the switch listener, and the saved
     * task takes this value.
     */
    public boolean reminderEnabled = false;
    public TextInputLayout startTimeInputLayout;
    public TextInputLayout endTimeInputLayout;
    public TextInputLayout taskNameInputLayout;
    public TextView reminderStateText;
    public TextInputLayout taskCommentInputLayout;
    /**
     * Working start time. Save validation and the leave checks compare this field, not the text
     * shown in the input.
     */
    public long startTime;
    /**
     * Working end time, used the same way as startTime.
     */
    public long endTime;
    public Switch reminderSwitch;

    /**
     * The task being edited. Its id, scheduler id, day and enabled flag pass unchanged into the
     * saved copy.
     */
    public SchedulerTask taskData;

    // Original Data
    public long originalStartTime;
    public long originalEndTime;
    public String originalTaskName;
    public String originalTaskComment;
    public boolean originalReminderEnabled;

    /**
     * Same cancelable confirmation as the scheduler edit screen. YES and NO get task-specific
     * listeners built with this fragment.
     */
    public static void showDiscardChangesDialog(
        EditSchedulerTaskFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setMessage("Changes will not be saved.");
        builder.setTitle("Exit Without Saving?");
        builder.setCancelable(true);
            builder.setPositiveButton("YES", new EditSchedulerTaskNavigationListener(
            fragment));
        builder.setNegativeButton("NO", new EditSchedulerTaskDismissListener(
            fragment));
        builder.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scheduler_fragment_edit_task, container, false);
        // The ViewModel is scoped to the activity, so its repository is shared with other
        // fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SchedulerViewModel.class);

        toolbar = view.findViewById(R.id.toolbar_edit_scheduler_task);
        startTimeInputLayout = view.findViewById(R.id.et_start_time_edit_scheduler_task);
        endTimeInputLayout = view.findViewById(R.id.et_end_time_edit_scheduler_task);
        taskNameInputLayout = view.findViewById(R.id.et_task_name_edit_scheduler_task);
        taskCommentInputLayout = view.findViewById(R.id.et_task_comment_edit_scheduler_task);
        reminderStateText = view.findViewById(R.id.tv_reminder_state_edit_scheduler_task);
        reminderSwitch = view.findViewById(R.id.sw_reminder_state_edit_scheduler_task);

        //     /////////////////// Retrieving Data from Cache /////////////////
        taskData = (SchedulerTask) AppCache.cache.get("SCHEDULER_TASK_DATA");

        // The day is shown as the toolbar subtitle and carried unchanged into the saved task.
        toolbar.setSubtitle(taskData.day);

        i activity = (i) requireActivity();
        activity.s().f();

        startTime = taskData.startTime;

        // Storing Original Data //
        originalStartTime = startTime;
        // The field shows only a formatted copy. startTime remains the value that is validated and
        // saved.
        startTimeInputLayout.getEditText().setText(AppCache.formatTime(startTime));

        endTime = taskData.endTime;

        // Storing Original Data //
        originalEndTime = endTime;
        endTimeInputLayout.getEditText().setText(AppCache.formatTime(endTime));

        originalTaskName = taskData.taskName;
        // The name and comment fields start from the original values, so an untouched screen
        // passes the leave check.
        taskNameInputLayout.getEditText().setText(originalTaskName);

        originalTaskComment = taskData.taskComment;
        taskCommentInputLayout.getEditText().setText(originalTaskComment);
        reminderEnabled = taskData.hasReminder;

        // Storing Original Data //
        originalReminderEnabled = reminderEnabled;

        // The switch listener is attached only in onViewCreated, so setChecked here triggers
        // nothing, and the label has to be set directly.
        if (reminderEnabled) {
            reminderStateText.setText("Reminder ON");
            reminderSwitch.setChecked(true);
        } else {
            reminderStateText.setText("Reminder OFF");
            reminderSwitch.setChecked(false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        startTimeInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the start field opens the picker seeded from the current startTime.
                showTimePicker(UNSET_VALUE);
            }
        });

        endTimeInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(1);
            }
        });

        // Keeps the label and reminderEnabled in step with the switch. The saved task and the
        // leave checks both read reminderEnabled.
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    reminderStateText.setText("Reminder ON");
                } else {
                    reminderStateText.setText("Reminder OFF");
                }
                reminderEnabled = isChecked;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Times and the reminder flag must match exactly. Name and comment are trimmed but
                // compared with case, unlike the scheduler name edit. Any difference asks before
                // leaving. The back callback in onCreate repeats this test, and the two must stay
                // in sync.
                if (originalStartTime == startTime
                        && originalEndTime == endTime
                        && originalTaskName.trim().equals(taskNameInputLayout.getEditText().getText().toString().trim())
                        && originalTaskComment.trim().equals(taskCommentInputLayout.getEditText().getText().toString().trim())
                        && originalReminderEnabled == reminderEnabled) {

                    Navigation.findNavController(getView()).navigate(R.id.action_editSchedulerTask_to_schedulerTask,
                            null, null);
                } else {
                    showDiscardChangesDialog(EditSchedulerTaskFragment.this);
                }
            }
        });

        // Only the save item is acted on. Every path returns false, a successful save included.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.action_save_reminder) {

                    // Times must be strictly ascending. For example, start 10:00 with end 09:00 is
                    // refused here, and equal times get a separate message. Both cases keep the
                    // screen and its edits.
                    if (startTime > endTime) {

                        Snackbar.make(getView(), "Start Time should be less than End Time",
                                Snackbar.LENGTH_LONG).show();
                        return false;
                    } else if (startTime == endTime) {
                        Snackbar.make(getView(), "Start Time and End Time can not be equal.",
                                Snackbar.LENGTH_LONG).show();
                        return false;
                    }

                    String name = StringUtils.getText(taskNameInputLayout);

                    // An empty name shows a Snackbar and saves nothing. The comment may be empty.
                    if (name.length() != 0) {

                        String comment = StringUtils.getText(taskCommentInputLayout);

                        // The new entity takes the edited times, name, comment and reminder flag.
                        // The id is copied so the update targets the same task.
                        SchedulerTask updatedSchedulerTask = new SchedulerTask(taskData.schedulerId,
                                taskData.day, startTime, endTime, name, comment,
                                taskData.isTaskEnable, reminderEnabled);
                        updatedSchedulerTask.id = taskData.id;

                        try {
                            SchedulerRepository repository = viewModel.repository;
                            Future<Integer> result = ScheduleManagerDatabase.databaseWriteExecutor
                                    .submit(new UpdateSchedulerTaskCallable(repository, updatedSchedulerTask));
                            // Waits for the write so that alarm rescheduling follows it. A failure
                            // is logged and shown, and the screen stays open with the edits.
                            result.get();
                        } catch (Exception e) {
                            Log.e("ContentValues", "updateSchedulerTask: ", e);
                            Snackbar.make(getView(), "Task could not be saved.", Snackbar.LENGTH_LONG).show();
                            return false;
                        }

                        // This line is reached only when the write threw nothing.
                        AlarmScheduler.scheduleNextAlarmAsync(requireActivity().getApplication());

                        Navigation.findNavController(getView()).navigate(R.id.action_editSchedulerTask_to_schedulerTask,
                                null, null);

                    } else {
                        Snackbar.make(getView(), "Enter Task Name", Snackbar.LENGTH_LONG).show();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // addCallback ties this callback to the fragment's lifecycle, so it handles back only
        // while the fragment is active. The original* fields it reads are set in onCreateView,
        // before any back press can arrive.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (originalStartTime == startTime
                        && originalEndTime == endTime
                        && originalTaskName.trim().equals(taskNameInputLayout.getEditText().getText().toString().trim())
                        && originalTaskComment.trim().equals(taskCommentInputLayout.getEditText().getText().toString().trim())
                        && originalReminderEnabled == reminderEnabled) {

                    Navigation.findNavController(getView()).navigate(R.id.action_editSchedulerTask_to_schedulerTask,
                            null, null);
                } else {
                    showDiscardChangesDialog(EditSchedulerTaskFragment.this);
                }

            }
        };
       requireActivity().getOnBackPressedDispatcher()
                .addCallback(this, backPressedCallback);
    }

    // Opens a time picker for the start time (0) or the end time (1)
    private void showTimePicker(int startOrEnd) {

        Calendar c = Calendar.getInstance();

        // Any selector other than 0 or 1 matches no case and opens nothing.
        switch (startOrEnd) {

            case 0: {

                // Hour and minute come from startTime read as milliseconds, modulo a day. For
                // example, 34,200,000 / 3,600,000 = 9 (mod 24 stays 9), and 34,200,000 / 60,000 =
                // 570, mod 60 = 30, so the picker opens at 9:30. The final false selects 12-hour
                // display.
                TimePickerDialog tp = new TimePickerDialog(requireContext(), new EditTaskStartTimeListener(
                        this), (int) ((startTime / (3600 * 1000)) % 24),
                        (int) ((startTime / (60 * 1000)) % 60), false);
                tp.show();
                break;
            }
            case 1: {
                // Same derivation from endTime, with its own listener for the picked value.
                TimePickerDialog tp = new TimePickerDialog(requireContext(), new EditTaskEndTimeListener(
                        this), (int) ((endTime / (3600 * 1000)) % 24),
                        (int) ((endTime / (60 * 1000)) % 60), false);
                tp.show();
                break;
            }
        }
    }
}
