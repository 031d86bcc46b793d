package app.scheduler.listener;

import android.content.DialogInterface;

import app.backup2.AlarmScheduler;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.dao.UpdateTaskTimeRunnable;
import app.scheduler.viewmodel.SchedulerViewModel;
import com.app.scheduler.database.ScheduleManagerDatabase;
import com.app.scheduler.fragment.SchedulerTaskListFragment;

/**
 * Confirm button of the delete-all dialog. It deletes the tasks of the fragment's scheduler on the
 * day the list shows.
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
        long schedulerId = current.schedulerData.id;
        String day = current.dayName;
        SchedulerRepository repository = viewModel.repository;
        // Queues UpdateTaskTimeRunnable (delete by scheduler id and day) with the scheduler id and the day.
        ScheduleManagerDatabase.databaseWriteExecutor.submit(new UpdateTaskTimeRunnable(repository, schedulerId, day));
        // This dialog is not dismissed explicitly here.
        AlarmScheduler.scheduleNextAlarmAsync(fragment.requireActivity().getApplication());
    }
}
