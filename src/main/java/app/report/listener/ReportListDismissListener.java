/*
 * Closes the report list dialog when its button is pressed, without removing any report or file.
 */
package app.report.listener;

import android.content.DialogInterface;

import com.app.expensemanager.fragment.ReportListFragment;

public class ReportListDismissListener implements DialogInterface.OnClickListener {

    public ReportListDismissListener(ReportListFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
