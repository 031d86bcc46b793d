/*
 * Dialog button handler for the edit-transaction screen that only closes the dialog; its fragment
 * argument is not stored.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import com.app.accountmanager.fragment.EditTransactionFragment;

public class EditTransactionDismissListener implements DialogInterface.OnClickListener {
    public EditTransactionDismissListener(EditTransactionFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
