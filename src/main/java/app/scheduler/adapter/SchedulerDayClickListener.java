/*
 * Handles a tap on a scheduler card. When the adapter has a listener, it stores the holder's
 * scheduler in AppCache under "SCHEDULER_DATA" and navigates to the scheduler day destination.
 */
package app.scheduler.adapter;

import android.view.View;

import app.scheduler.AppCache;
import app.scheduler.entity.Scheduler;
import app.scheduler.listener.SchedulerFragmentHolder;

import com.app.mymanager.R;
import com.app.scheduler.fragment.SchedulerFragment;
import androidx.navigation.Navigation;

public class SchedulerDayClickListener implements View.OnClickListener {
    public final SchedulerAdapter adapter;
    public final SchedulerAdapter.SchedulerViewHolder holder;

    public SchedulerDayClickListener(SchedulerAdapter adapter, SchedulerAdapter.SchedulerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SchedulerFragment.SchedulerCallbacks schedulerCallbacks = adapter.listener;
        if (schedulerCallbacks != null) {
            Scheduler scheduler = holder.scheduler;
            holder.getAdapterPosition();
            // The cast assumes the listener is a SchedulerFragmentHolder; that holder's fragment
            // view is what Navigation uses to find the controller.
            SchedulerFragmentHolder fragmentHolder = (SchedulerFragmentHolder) schedulerCallbacks;
            // Hand the selected scheduler over to the day screen, then open it
            AppCache.cache.put("SCHEDULER_DATA", scheduler);
            Navigation.findNavController(fragmentHolder.fragment.getView()).navigate(R.id.navigation_scheduler_day, null, null);
        }
    }
}
