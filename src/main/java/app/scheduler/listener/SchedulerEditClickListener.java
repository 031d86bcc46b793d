/*
 * Edit action of a scheduler's bottom sheet: it closes the sheet, puts the chosen scheduler and
 * the fragment's scheduler list into the shared AppCache map, then opens the edit-scheduler
 * screen.
 */
package app.scheduler.listener;

import android.view.View;

import app.scheduler.AppCache;
import app.scheduler.entity.Scheduler;
import com.app.mymanager.R;
import com.app.scheduler.fragment.SchedulerFragment;
import androidx.navigation.Navigation;

public class SchedulerEditClickListener implements View.OnClickListener {
    public final SchedulerFragment fragment;
    public final Scheduler schedule;

    public SchedulerEditClickListener(SchedulerFragment schedulerFragment, Scheduler scheduler) {
        fragment = schedulerFragment;
        schedule = scheduler;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomSheetDialog.dismiss();
        // The navigate call below passes null arguments, so these two cache entries are the only
        // data handed to the next screen here.
        AppCache.cache.put("SCHEDULER_DATA", schedule);
        AppCache.cache.put("scheduler_list", fragment.schedulerList);
        Navigation.findNavController(fragment.getView()).navigate(R.id.navigation_edit_scheduler, null, null);
    }
}
