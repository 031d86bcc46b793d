/*
 * Delete action of a task's bottom sheet: it closes the sheet, queues deletion of the held task by
 * its id on the database write executor and asks for the next alarm to be scheduled.
 */
package app.scheduler.listener;

import android.view.View;

import app.backup2.AlarmScheduler;
import app.scheduler.dao.DeleteTaskByIdRunnable;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.entity.SchedulerTask;
import app.scheduler.viewmodel.SchedulerViewModel;
import com.app.scheduler.database.ScheduleManagerDatabase;
import com.app.scheduler.fragment.SchedulerTaskListFragment;

public class SchedulerTaskDeleteClickListener implements View.OnClickListener {
    public final SchedulerTaskListFragment fragment;
    public final SchedulerTask schedulerTask;

    public SchedulerTaskDeleteClickListener(SchedulerTaskListFragment schedulerTaskListFragment, SchedulerTask schedulerTask2) {
        fragment = schedulerTaskListFragment;
        schedulerTask = schedulerTask2;
    }

    @Override
    public void onClick(View view) {
        // The sheet is closed before the write is queued, so the user cannot press delete twice
        // from it.
        fragment.bottomSheetDialog.dismiss();
        SchedulerViewModel viewModel = fragment.viewModel;
        // Only the task id is passed on; the rest of the held task is not used for the delete.
        long taskId = schedulerTask.id;
        SchedulerRepository repository = viewModel.repository;
        ScheduleManagerDatabase.databaseWriteExecutor.submit(new DeleteTaskByIdRunnable(repository, taskId));
        // Alarm scheduling is started right after the submit and does not wait for the queued
        // delete to finish.
        AlarmScheduler.scheduleNextAlarmAsync(fragment.requireActivity().getApplication());
    }
}
