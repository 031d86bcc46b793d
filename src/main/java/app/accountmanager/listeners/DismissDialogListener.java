/*
 * Closes the dialog on any button. The EditTransactionFragment passed to the constructor is not
 * kept, so the click changes nothing else.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import com.app.accountmanager.fragment.EditTransactionFragment;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(EditTransactionFragment editTransactionFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
