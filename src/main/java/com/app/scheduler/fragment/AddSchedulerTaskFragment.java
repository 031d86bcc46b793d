/*
 * Screen for adding a task to the schedule stored in AppCache under "SCHEDULER_DATA", for the day
 * stored under "scheduler_day". Tapping the start or end field opens a time picker seeded from the
 * current value, and its listener receives this fragment. The reminder switch keeps
 * reminderEnabled and its label in step. The Save menu item requires start to be before end and a
 * non-empty name, inserts the task through the shared view model, asks AlarmScheduler for the next
 * alarm when a reminder is on, and then follows the navigation action to the scheduler task
 * destination.
 */
package com.app.scheduler.fragment;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.scheduler.AppCache;
import app.backup2.AlarmScheduler;
import app.scheduler.entity.Scheduler;
import app.scheduler.entity.SchedulerTask;
import app.scheduler.listener.AddTaskEndTimeListener;
import app.scheduler.listener.AddTaskStartTimeListener;
import app.scheduler.viewmodel.SchedulerViewModel;

import com.app.mymanager.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.concurrent.ExecutionException;

public class AddSchedulerTaskFragment extends Fragment {

    public TextInputLayout startTimeLayout;
    public TextInputLayout endTimeLayout;
    public TextInputLayout taskNameLayout;
    public TextInputLayout taskCommentLayout;
    public TextView reminderStateText;
    public Switch reminderSwitch;

    public Scheduler scheduler;

    /**
     * Times are read as milliseconds, with 0 meaning not yet picked; for example, 34,200,000
     * decodes below to hour 9 and minute 30.
     */
    public long startTime =0,endTime=0;
    public String taskName="",taskComment="";
    public boolean reminderEnabled=false;

    public SchedulerViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the Save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scheduler_fragment_add_task, container, false);

        startTimeLayout =view.findViewById(R.id.et_start_time_scheduler_task);
        endTimeLayout=view.findViewById(R.id.et_end_time_scheduler_task);
        taskNameLayout=view.findViewById(R.id.et_task_name_add_scheduler_task);
        taskCommentLayout=view.findViewById(R.id.et_task_comment_add_scheduler_task);
        reminderStateText =view.findViewById(R.id.tv_reminder_state_add_scheduler_task);
        reminderSwitch =view.findViewById(R.id.sw_reminder_state_add_scheduler_task);

        viewModel = new ViewModelProvider(getActivity()).get(SchedulerViewModel.class);
        scheduler=(Scheduler) AppCache.cache.get("SCHEDULER_DATA");
        // Shown, not hidden: the Save item of this screen's options menu lives in the action bar.
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        return view;
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the Save item whose id, action_save_reminder, onOptionsItemSelected checks for.
        inflater.inflate(R.menu.scheduler_save,menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId()==R.id.action_save_reminder) {
            // When neither time was picked, both values are 0, so Save reports that the times
            // cannot be equal.
            if (startTime > endTime)
                Snackbar.make(getView(), "Start Time should be less than End Time", Snackbar.LENGTH_LONG).show();
            else if (startTime == endTime)
                Snackbar.make(getView(), "Start Time and End Time can not be equal.", Snackbar.LENGTH_LONG).show();
            else {
                taskName=taskNameLayout.getEditText().getText().toString();
                if (taskName.length()==0)
                   Snackbar.make(getView(),"Enter Task Name",Snackbar.LENGTH_LONG).show();
                else {
                    taskComment = taskCommentLayout.getEditText().getText().toString();
                    // New tasks are always created enabled; the day comes from the cache rather
                    // than from this screen.
                    SchedulerTask schedulerTask = new SchedulerTask(scheduler.id, (String) AppCache.cache.get("scheduler_day"), startTime, endTime, taskName, taskComment, true, reminderEnabled);
                    try {
                        viewModel.insertTask(schedulerTask);
                        // The alarm is requested only after the insert returned without an
                        // exception, so a failed save schedules nothing.
                        if (reminderEnabled)
                            AlarmScheduler.scheduleNextAlarmAsync(getActivity().getApplication());
                        NavController navController = Navigation.findNavController(getView());
                        navController.navigate(R.id.action_addSchedulerTask_to_schedulerTask);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        Snackbar.make(getView(), "Task could not be saved.", Snackbar.LENGTH_LONG).show();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        e.printStackTrace();
                        Snackbar.make(getView(), "Task could not be saved.", Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        }
        // Returns false in every case, so the item is always reported as not handled here.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    reminderStateText.setText("Reminder On");
                else
                    reminderStateText.setText("Reminder Off");
                // Stored for the Save handler, which passes it into the task and decides from it
                // whether to schedule an alarm.
                reminderEnabled=isChecked;
            }
        });

        startTimeLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour,minute;
                // An already picked time reopens the picker at that time: 34,200,000 ms gives
                // 34,200 s, so hour 9 and minute 570 % 60 = 30. An unset time falls back to the
                // current clock.
                if (startTime !=0) {
                    hour=(int) (((startTime/1000)/3600)%24);
                    minute=(int) (((startTime/1000)/60)%60);
                }
                else {
                    final Calendar c=Calendar.getInstance();
                    hour=c.get(Calendar.HOUR_OF_DAY);
                    minute=c.get(Calendar.MINUTE);
                }
               // The final false makes the dialog use a 12-hour clock; the listener is handed this
               // fragment so it can report the chosen time back.
               new TimePickerDialog(getContext(),new AddTaskStartTimeListener(AddSchedulerTaskFragment.this),hour,minute,false).show();
            }
        });


        endTimeLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour,minute;
                // Same decoding and fallback as the start field, applied to endTime.
                if (endTime !=0) {
                    hour=(int) (((endTime/1000)/3600)%24);
                    minute=(int) (((endTime/1000)/60)%60);
                }
                else {
                    final Calendar c=Calendar.getInstance();
                    hour=c.get(Calendar.HOUR_OF_DAY);
                    minute=c.get(Calendar.MINUTE);
                }
                new TimePickerDialog(getContext(),new AddTaskEndTimeListener(AddSchedulerTaskFragment.this),hour,minute,false).show();
            }
        });
    }
}
