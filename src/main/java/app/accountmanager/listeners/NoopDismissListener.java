/*
 * Closes the dialog on any button; the ReportListFragment given to the constructor is ignored.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import com.app.accountmanager.fragment.ReportListFragment;

public class NoopDismissListener implements DialogInterface.OnClickListener {

    public NoopDismissListener(ReportListFragment reportListFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
