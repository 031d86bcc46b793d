/*
 * Dismisses the transaction details dialog when one of its buttons is pressed, so the transaction
 * and its images stay as they are.
 */
package app.report.listener;

import android.content.DialogInterface;

import com.app.expensemanager.fragment.TransactionDetailsFragment;

public class TransactionDetailsDismissListener implements DialogInterface.OnClickListener {
    public TransactionDetailsDismissListener(TransactionDetailsFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
