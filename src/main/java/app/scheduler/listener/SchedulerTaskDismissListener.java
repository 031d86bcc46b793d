/*
 * Dialog button handler for the task list that only closes the dialog; the fragment given to the
 * constructor is not kept.
 */
package app.scheduler.listener;

import android.content.DialogInterface;

import com.app.scheduler.fragment.SchedulerTaskListFragment;

public class SchedulerTaskDismissListener implements DialogInterface.OnClickListener {
    public SchedulerTaskDismissListener(SchedulerTaskListFragment schedulerTaskListFragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
