/*
 * Dialog button handler that leaves the edit-scheduler screen and goes to the scheduler list.
 */
package app.scheduler.listener;

import android.content.DialogInterface;

import com.app.mymanager.R;
import com.app.scheduler.fragment.EditSchedulerFragment;
import androidx.navigation.Navigation;

public class EditSchedulerNavigationListener implements DialogInterface.OnClickListener {
    public final EditSchedulerFragment fragment;

    public EditSchedulerNavigationListener(EditSchedulerFragment editSchedulerFragment) {
        fragment = editSchedulerFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The nav controller is found from the fragment's view, so the fragment must still have a
        // view when the button is pressed; no arguments or options are passed.
        Navigation.findNavController(fragment.getView()).navigate(R.id.action_editScheduler_to_listOfScheduler, null, null);
    }
}
