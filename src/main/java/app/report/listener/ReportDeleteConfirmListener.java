/*
 * Confirms deleting one report: it drops the entry from the fragment's list, deletes its file,
 * updates the adapter and closes the dialog.
 */
package app.report.listener;

import android.content.DialogInterface;

import com.app.expensemanager.fragment.ReportListFragment;

import java.io.File;

public class ReportDeleteConfirmListener implements DialogInterface.OnClickListener {
   private final ReportListFragment fragment;
     private final int position;
     private final File file;

    public ReportDeleteConfirmListener(ReportListFragment fragment, int position, File file) {
        this.fragment = fragment;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list removal comes before notifyItemRemoved so the adapter's count already matches,
        // and position must still index this file.
        fragment.reportFiles.remove(position);
        file.delete();
        fragment.reportAdapter.notifyItemRemoved(position);
        dialog.dismiss();
    }
}
