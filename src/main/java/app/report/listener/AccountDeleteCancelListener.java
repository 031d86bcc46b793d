/*
 * Closes the bottom sheet held by the AccountDeleteClickListener that created it when the cancel
 * button of the delete confirmation dialog is pressed.
 */
package app.report.listener;

import android.content.DialogInterface;

public class AccountDeleteCancelListener implements DialogInterface.OnClickListener {
    public final AccountDeleteClickListener owner;

    public AccountDeleteCancelListener(AccountDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dialog.dismiss();
    }
}
