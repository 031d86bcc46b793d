package app.scheduler.adapter;

import android.view.View;

import app.scheduler.entity.Scheduler;
import app.scheduler.listener.SchedulerFragmentHolder;

import com.app.scheduler.fragment.SchedulerFragment;

/**
 * Click handler for a scheduler's status text. It passes the holder's scheduler to
 * showMoreOptions and ignores clicks when the adapter was built without a listener.
 */
public class SchedulerCardClickListener implements View.OnClickListener {
    public final SchedulerAdapter adapter;
    public final SchedulerAdapter.SchedulerViewHolder holder;

    public SchedulerCardClickListener(SchedulerAdapter adapter, SchedulerAdapter.SchedulerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SchedulerFragment.SchedulerCallbacks schedulerCallbacks = adapter.listener;
        if (schedulerCallbacks != null) {
            Scheduler scheduler = holder.scheduler;
            holder.getAdapterPosition();
            // Same cast as the card listener. A listener that is not a SchedulerFragmentHolder
            // fails with ClassCastException.
            SchedulerFragment fragment = ((SchedulerFragmentHolder) schedulerCallbacks).fragment;
            fragment.showMoreOptions(scheduler);
        }
    }
}
