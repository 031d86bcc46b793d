/*
 * Delete action of a scheduler's bottom sheet: it closes the sheet, queues removal of the held
 * scheduler on the database write executor and asks for the next alarm to be scheduled.
 */
package app.scheduler.listener;

import android.view.View;

import app.backup2.AlarmScheduler;
import app.scheduler.dao.DeleteSchedulerRunnable;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.entity.Scheduler;
import app.scheduler.viewmodel.SchedulerViewModel;
import com.app.scheduler.database.ScheduleManagerDatabase;
import com.app.scheduler.fragment.SchedulerFragment;

public class SchedulerDeleteClickListener implements View.OnClickListener {
    public final SchedulerFragment fragment;
    public final Scheduler schedule;

    public SchedulerDeleteClickListener(SchedulerFragment schedulerFragment, Scheduler scheduler) {
        fragment = schedulerFragment;
        schedule = scheduler;
    }

    @Override
    public void onClick(View view) {
        // The sheet is closed first, before any database work is queued.
        fragment.bottomSheetDialog.dismiss();
        SchedulerViewModel viewModel = fragment.viewModel;
        Scheduler current = schedule;
        SchedulerRepository repository = viewModel.repository;
        // The delete runs on the write executor, so onClick returns without waiting for it.
        ScheduleManagerDatabase.databaseWriteExecutor.submit(new DeleteSchedulerRunnable(repository, current));
        // Alarm scheduling is started from the application object, because the set of schedulers
        // has just changed.
        AlarmScheduler.scheduleNextAlarmAsync(fragment.requireActivity().getApplication());
    }
}
