/*
 * Dialog button handler that leaves the edit-task screen and returns to the scheduler task screen.
 */
package app.scheduler.listener;

import android.content.DialogInterface;

import com.app.mymanager.R;
import com.app.scheduler.fragment.EditSchedulerTaskFragment;
import androidx.navigation.Navigation;

public class EditSchedulerTaskNavigationListener implements DialogInterface.OnClickListener {
    public final EditSchedulerTaskFragment fragment;

    public EditSchedulerTaskNavigationListener(EditSchedulerTaskFragment editSchedulerTaskFragment) {
        fragment = editSchedulerTaskFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The nav controller is found from the fragment's view, so this needs the fragment's view
        // to still exist; the navigation carries no arguments or options.
        Navigation.findNavController(fragment.getView()).navigate(R.id.action_editSchedulerTask_to_schedulerTask, null, null);
    }
}
