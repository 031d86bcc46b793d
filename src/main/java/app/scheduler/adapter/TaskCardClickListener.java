package app.scheduler.adapter;

import android.view.View;

import app.scheduler.entity.SchedulerTask;
import app.scheduler.listener.SchedulerTaskListHolder;

import com.app.scheduler.fragment.SchedulerTaskListFragment;

/**
 * Click handler for a task card. It passes the holder's task to showMoreOptions and ignores clicks
 * when there is no listener. It assumes the listener is a SchedulerTaskListHolder.
 */
public class TaskCardClickListener implements View.OnClickListener {
    public final SchedulerTaskAdapter adapter;
    public final SchedulerTaskAdapter.TaskViewHolder holder;

    public TaskCardClickListener(SchedulerTaskAdapter adapter, SchedulerTaskAdapter.TaskViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SchedulerTaskListFragment.TaskListCallbacks taskListCallbacks = adapter.listener;
        if (taskListCallbacks != null) {
            SchedulerTask task = holder.task;
            holder.getAdapterPosition();
            SchedulerTaskListFragment fragment = ((SchedulerTaskListHolder) taskListCallbacks).fragment;
            fragment.showMoreOptions(task);
        }
    }
}
