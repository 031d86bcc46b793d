package app.scheduler.listener;

import android.content.DialogInterface;

import app.backup2.AlarmScheduler;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.dao.UpdateTaskTimeRunnable;
import app.scheduler.viewmodel.SchedulerViewModel;
import com.app.scheduler.database.ScheduleManagerDatabase;
import com.app.scheduler.fragment.SchedulerTaskListFragment;

/**
 * Confirm button of the task dialog. It reads selectedTask and selectedDay from the fragment, so
 * both must be set before the dialog is shown.
 */
public class SchedulerTaskDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SchedulerTaskListFragment fragment;

    public SchedulerTaskDeleteConfirmListener(SchedulerTaskListFragment schedulerTaskListFragment) {
        fragment = schedulerTaskListFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SchedulerTaskListFragment current = fragment;
        SchedulerViewModel viewModel = current.viewModel;
        // Throws if no task was selected.
        long taskId = current.selectedTask.id;
        String day = current.selectedDay;
        SchedulerRepository repository = viewModel.repository;
        // Queues UpdateTaskTimeRunnable with the task id and the day.
        ScheduleManagerDatabase.databaseWriteExecutor.submit(new UpdateTaskTimeRunnable(repository, taskId, day));
        // This dialog is not dismissed explicitly here.
        AlarmScheduler.refreshAlarms(fragment.k().getApplication());
    }
}
