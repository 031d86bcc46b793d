/*
 * Opens a report file when its card in the report list is tapped, handing the file to
 * SharingHelper.openPdf.
 */
package app.adapter;

import android.view.View;

import app.report.SharingHelper;

import com.app.accountmanager.fragment.ReportListFragment;

import java.io.File;

public class ReportViewClickListener implements View.OnClickListener {

    public final ReportListAdapter adapter;
    public final File file;

    public ReportViewClickListener(ReportListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        ReportListFragment.ReportItemListener listener = this.adapter.listener;
        if (null != listener) {
            // The listener must be a ReportListFragment.ReportItemImpl; requireContext and
            // requireView throw if the fragment is detached or has no view.
            ReportListFragment fragment = ((ReportListFragment.ReportItemImpl) listener).fragment;
            SharingHelper.openPdf(fragment.requireContext(), this.file, fragment.requireView());
        }
    }
}
