package app.scheduler.listener;

import com.app.scheduler.fragment.SchedulerTaskListFragment;

/**
 * Implements SchedulerTaskListFragment.TaskListCallbacks and only holds the fragment given to its
 * constructor; it declares no methods of its own.
 */
public class SchedulerTaskListHolder implements SchedulerTaskListFragment.TaskListCallbacks {
    public final SchedulerTaskListFragment fragment;

    public SchedulerTaskListHolder(SchedulerTaskListFragment schedulerTaskListFragment) {
        fragment = schedulerTaskListFragment;
    }
}
