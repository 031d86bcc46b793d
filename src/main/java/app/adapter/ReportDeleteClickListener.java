/*
 * Confirms deletion of a report file from the report list. On a tap it finds the file's index in
 * the fragment's reportFiles by name. It then fills fields of b.b.c.h_2.a_2 with the message, both
 * labels and both listeners, and shows the result. The positive listener gets the fragment, that
 * index and the file.
 */
package app.adapter;

import android.view.View;


import app.accountmanager.listeners.DeleteReportDialogListener;
import app.accountmanager.listeners.NoopDismissListener;

import com.app.accountmanager.fragment.ReportListFragment;

import java.io.File;

public class ReportDeleteClickListener implements View.OnClickListener {
    public final ReportListAdapter adapter;
    public final File file;

    public ReportDeleteClickListener(ReportListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        ReportListFragment.ReportItemListener listener = this.adapter.listener;
        if (null != listener) {
            ReportListFragment fragment = ((ReportListFragment.ReportItemImpl) listener).fragment;
            // find the report in the fragment's list and confirm its deletion
            for (int i = 0; i < fragment.reportFiles.size(); i++) {
                // The match is by file name only, not full path; if no entry matches, nothing is
                // shown.
                if (fragment.reportFiles.get(i).getName().equals(this.file.getName())) {
                    b.b.c.h_2.a_2 builder = new b.b.c.h_2.a_2(fragment.requireActivity());
                    String message = "Are you sure to delete " + this.file.getName();
                    b.b.c.h_2.b_2 params = builder.a;
                    params.f = message;
                    // The index i is the file's position in reportFiles at tap time, and the
                    // positive listener receives it.
                    DeleteReportDialogListener positive = new DeleteReportDialogListener(fragment, i, this.file);
                    params.g = "YES";
                    params.h = positive;
                    NoopDismissListener negative = new NoopDismissListener(fragment);
                    params.i = "CANCEL";
                    params.j = negative;
                    builder.a().show();
                    // Stopping at the first match means a later file with the same name is never
                    // chosen.
                    return;
                }
            }
        }
    }
}
