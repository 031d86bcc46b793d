/*
 * Dialog button handler for the add-transaction screen that only closes the dialog; the fragment
 * passed in is not kept.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import com.app.accountmanager.fragment.AddTransactionFragment;

public class AddTransactionDismissListener implements DialogInterface.OnClickListener {

    public AddTransactionDismissListener(AddTransactionFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
