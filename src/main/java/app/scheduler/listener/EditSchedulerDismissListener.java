/*
 * Dialog button handler for the edit-scheduler screen that only closes the dialog; the fragment
 * given to the constructor is not kept.
 */
package app.scheduler.listener;

import android.content.DialogInterface;

import com.app.scheduler.fragment.EditSchedulerFragment;

public class EditSchedulerDismissListener implements DialogInterface.OnClickListener {
    public EditSchedulerDismissListener(EditSchedulerFragment editSchedulerFragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
