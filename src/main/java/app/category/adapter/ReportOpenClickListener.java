/*
 * Handles a tap on a report card. When the adapter's listener is set, it passes the row's file to
 * AppUtils.openPdfReport, together with the context and view of the fragment held by that
 * listener.
 */
package app.category.adapter;

import android.view.View;

import app.util.AppUtils;
import com.app.expensemanager.fragment.ReportListFragment;

import java.io.File;

public class ReportOpenClickListener implements View.OnClickListener {

    private final ReportListAdapter adapter;
    private final File file;

    public ReportOpenClickListener(ReportListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            File reportFile = file;
            ReportListFragment.ReportItemHandler handler = (ReportListFragment.ReportItemHandler) adapter.listener;
            AppUtils.openPdfReport(handler.fragment.requireContext(), reportFile, handler.fragment.getView());
        }
    }
}
