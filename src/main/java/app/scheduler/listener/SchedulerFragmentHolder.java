/*
 * Implements SchedulerFragment.SchedulerCallbacks and only holds the fragment given to its
 * constructor; it declares no methods of its own.
 */
package app.scheduler.listener;

import com.app.scheduler.fragment.SchedulerFragment;

public class SchedulerFragmentHolder implements SchedulerFragment.SchedulerCallbacks {
    public final SchedulerFragment fragment;

    public SchedulerFragmentHolder(SchedulerFragment schedulerFragment) {
        fragment = schedulerFragment;
    }
}
