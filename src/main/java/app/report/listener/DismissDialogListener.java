/*
 * Dismisses the dialog whose button was pressed, using the DialogInterface passed to onClick
 * rather than any stored dialog.
 */
package app.report.listener;

import android.content.DialogInterface;

import com.app.expensemanager.fragment.AddTransactionFragment;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(AddTransactionFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
