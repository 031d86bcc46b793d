/*
 * Save action of a task's bottom sheet that flips the held task's enabled state by id. An enabled
 * task gets a DeactivateTaskRunnable and a disabled one gets an ActivateTaskRunnable, queued on
 * the database write executor. After that, alarms are rescheduled and the sheet is closed.
 */
package app.scheduler.listener;

import android.view.View;

import app.backup2.AlarmScheduler;
import app.scheduler.dao.ActivateTaskRunnable;
import app.scheduler.dao.DeactivateTaskRunnable;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.entity.SchedulerTask;
import app.scheduler.viewmodel.SchedulerViewModel;
import com.app.scheduler.database.ScheduleManagerDatabase;
import com.app.scheduler.fragment.SchedulerTaskListFragment;

public class SchedulerTaskSaveClickListener implements View.OnClickListener {
    public final SchedulerTaskListFragment fragment;
    public final SchedulerTask schedulerTask;

    public SchedulerTaskSaveClickListener(SchedulerTaskListFragment schedulerTaskListFragment, SchedulerTask schedulerTask2) {
        fragment = schedulerTaskListFragment;
        schedulerTask = schedulerTask2;
    }

    @Override
    public void onClick(View view) {
        SchedulerTask current = schedulerTask;
        // The flag comes from the task object as it was when the sheet was built, so the write
        // chooses the opposite of that state.
        if (current.isTaskEnable) {
            SchedulerViewModel viewModel = fragment.viewModel;
            long taskId = current.id;
            SchedulerRepository repository = viewModel.repository;
            ScheduleManagerDatabase.databaseWriteExecutor.submit(new DeactivateTaskRunnable(repository, taskId));
        } else {
            SchedulerViewModel viewModel = fragment.viewModel;
            long taskId = current.id;
            SchedulerRepository repository = viewModel.repository;
            ScheduleManagerDatabase.databaseWriteExecutor.submit(new ActivateTaskRunnable(repository, taskId));
        }
        // Alarms are rescheduled after each toggle, because an enabled or disabled task changes
        // which alarm is next.
        AlarmScheduler.scheduleNextAlarmAsync(fragment.requireActivity().getApplication());
        fragment.bottomSheetDialog.dismiss();
    }
}
