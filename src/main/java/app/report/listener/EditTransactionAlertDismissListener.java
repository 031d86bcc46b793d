/*
 * Dismisses the edit-transaction alert when one of its buttons is pressed, takes no other action
 * and leaves the edit state unchanged.
 */
package app.report.listener;

import android.content.DialogInterface;

import com.app.expensemanager.fragment.EditTransactionFragment;

public class EditTransactionAlertDismissListener implements DialogInterface.OnClickListener {

     public EditTransactionAlertDismissListener(EditTransactionFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
