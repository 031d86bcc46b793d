/*
 * Dialog button handler for the transaction details screen that only closes the dialog; the
 * fragment passed in is ignored.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import com.app.accountmanager.fragment.TransactionDetailsFragment;

public class TransactionDetailsDismissListener implements DialogInterface.OnClickListener {
    public TransactionDetailsDismissListener(TransactionDetailsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
