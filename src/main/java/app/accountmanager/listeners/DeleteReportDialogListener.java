/*
 * Removes one saved report. The entry at the captured position leaves reportFiles, its file is
 * deleted, the adapter is told about that position and the dialog closes.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import com.app.accountmanager.fragment.ReportListFragment;

import java.io.File;

public class DeleteReportDialogListener implements DialogInterface.OnClickListener {

    public final ReportListFragment fragment;
    public final int position;
    public final File file;

    public DeleteReportDialogListener(ReportListFragment fragment, int position, File file) {
        this.fragment = fragment;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.reportFiles.remove(position);
        file.delete();
        // The list must shrink before notifyItemRemoved so that the adapter's item count already
        // matches.
        fragment.adapter.notifyItemRemoved(position);
        dialog.dismiss();
    }
        
}
