/*
 * Handles the delete icon on a report row by asking the user to confirm deleting that file. It
 * finds the fragment's reportFiles entry whose name matches this row's file. It then shows a
 * dialog whose YES button gets a ReportDeleteConfirmListener, given that index and the file, and
 * whose CANCEL button gets a ReportListDismissListener.
 */
package app.category.adapter;

import android.view.View;


import app.util.StringUtils;
import app.report.listener.ReportDeleteConfirmListener;
import app.report.listener.ReportListDismissListener;
import com.app.expensemanager.fragment.ReportListFragment;

import java.io.File;

public class ReportDeleteClickListener implements View.OnClickListener {

    private final ReportListAdapter adapter;
    private final File file;

    public ReportDeleteClickListener(ReportListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            File reportFile = file;
            ReportListFragment.ReportItemHandler handler = (ReportListFragment.ReportItemHandler) adapter.listener;
            // Entries are matched by file name, not by object or row position, so the index passed
            // on is the file's place in reportFiles. The first match wins, and the method returns
            // right after showing the dialog. If no name matches, or the listener is null, no
            // dialog appears.
            for (int i = 0; i < handler.fragment.reportFiles.size(); i++) {
                if (handler.fragment.reportFiles.get(i).getName().equals(reportFile.getName())) {
                    ReportListFragment fragment = handler.fragment;
                    b.b.c.h_2.a_2 builder = new b.b.c.h_2.a_2(fragment.requireActivity());
                    // For a file named report.pdf, the message reads "Are you sure to delete
                    // report.pdf".
                    String message = StringUtils.newBuilder("Are you sure to delete ").append(reportFile.getName()).toString();
                    // Dialog parameters: message, positive and negative buttons
                    b.b.c.h_2.b_2 params = builder.a;
                    params.f = message;
                    ReportDeleteConfirmListener confirmListener = new ReportDeleteConfirmListener(fragment, i, reportFile);
                    params.g = "YES";
                    params.h = confirmListener;
                    ReportListDismissListener dismissListener = new ReportListDismissListener(fragment);
                    params.i = "CANCEL";
                    params.j = dismissListener;
                    builder.a().show();
                    return;
                }
            }
        }
    }
}
