/*
 * Save action of a scheduler's bottom sheet that toggles the held scheduler. Saving an active
 * scheduler queues the same UpdateTaskByIdRunnable used to turn others off. Saving an inactive one
 * first queues that runnable for every other active scheduler in the fragment's list, then queues
 * UpdateSchedulerNameRunnable for this one. Each queued write carries the scheduler name and the
 * view model's user id, and alarms are rescheduled once the writes are queued.
 */
package app.scheduler.listener;

import android.view.View;

import app.backup2.AlarmScheduler;
import app.scheduler.dao.UpdateSchedulerNameRunnable;
import app.scheduler.dao.UpdateTaskByIdRunnable;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.entity.Scheduler;
import app.scheduler.viewmodel.SchedulerViewModel;
import com.app.scheduler.database.ScheduleManagerDatabase;
import com.app.scheduler.fragment.SchedulerFragment;

public class SchedulerSaveClickListener implements View.OnClickListener {
    public final SchedulerFragment fragment;
    public final Scheduler schedule;

    public SchedulerSaveClickListener(SchedulerFragment schedulerFragment, Scheduler scheduler) {
        fragment = schedulerFragment;
        schedule = scheduler;
    }

    @Override
    public void onClick(View view) {
        Scheduler current = schedule;
        // The branch is chosen from the flag on the held object as it was when the sheet was
        // built; it is not read again from the database.
        if (current.isSchedulerActive) {
            SchedulerViewModel viewModel = fragment.viewModel;
            String name = current.schedulerName;
            SchedulerRepository repository = viewModel.repository;
            long userId = viewModel.userId;
            // The scheduler is matched by name and user id, not by its row id.
            ScheduleManagerDatabase.databaseWriteExecutor.submit(new UpdateTaskByIdRunnable(repository, name, userId));
        } else {
            // Only one scheduler stays active: turn off the others first
            for (Scheduler other : fragment.schedulerList) {
                // With three schedulers and one active, this loop queues one turn-off, and the
                // line after the loop queues one more write, two in all; the inactive scheduler
                // being saved is skipped here by this check.
                if (other.isSchedulerActive) {
                    SchedulerViewModel viewModel = fragment.viewModel;
                    String name = other.schedulerName;
                    SchedulerRepository repository = viewModel.repository;
                    long userId = viewModel.userId;
                    ScheduleManagerDatabase.databaseWriteExecutor.submit(new UpdateTaskByIdRunnable(repository, name, userId));
                }
            }
            SchedulerViewModel viewModel = fragment.viewModel;
            String name = schedule.schedulerName;
            SchedulerRepository repository = viewModel.repository;
            long userId = viewModel.userId;
            // Queued after the loop, so on the executor it follows the turn-offs it was submitted
            // after.
            ScheduleManagerDatabase.databaseWriteExecutor.submit(new UpdateSchedulerNameRunnable(repository, name, userId));
        }
        AlarmScheduler.scheduleNextAlarmAsync(fragment.requireActivity().getApplication());
        // The sheet stays open until all writes are queued and alarm scheduling has been started.
        fragment.bottomSheetDialog.dismiss();
    }
}
