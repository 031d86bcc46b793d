/*
 * Edit action of a task's bottom sheet: it closes the sheet, puts the chosen task and the
 * fragment's task list into the shared AppCache map, then opens the edit-task screen.
 */
package app.scheduler.listener;

import android.view.View;

import app.scheduler.AppCache;
import app.scheduler.entity.SchedulerTask;
import com.app.mymanager.R;
import com.app.scheduler.fragment.SchedulerTaskListFragment;
import androidx.navigation.Navigation;

public class SchedulerTaskEditClickListener implements View.OnClickListener {
    public final SchedulerTaskListFragment fragment;
    public final SchedulerTask schedulerTask;

    public SchedulerTaskEditClickListener(SchedulerTaskListFragment schedulerTaskListFragment, SchedulerTask schedulerTask2) {
        fragment = schedulerTaskListFragment;
        schedulerTask = schedulerTask2;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomSheetDialog.dismiss();
        // The navigate call below passes null arguments, so these cache entries, keyed
        // "SCHEDULER_TASK_DATA" and "scheduler_task_list", are the only data handed over here.
        AppCache.cache.put("SCHEDULER_TASK_DATA", schedulerTask);
        AppCache.cache.put("scheduler_task_list", fragment.taskList);
        Navigation.findNavController(fragment.getView()).navigate(R.id.navigation_edit_scheduler_task, null, null);
    }
}
