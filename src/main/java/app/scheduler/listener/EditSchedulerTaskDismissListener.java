/*
 * Dialog button handler for the edit-task screen that only closes the dialog; the fragment given
 * to the constructor is not kept.
 */
package app.scheduler.listener;

import android.content.DialogInterface;

import com.app.scheduler.fragment.EditSchedulerTaskFragment;

public class EditSchedulerTaskDismissListener implements DialogInterface.OnClickListener {
    public EditSchedulerTaskDismissListener(EditSchedulerTaskFragment editSchedulerTaskFragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
