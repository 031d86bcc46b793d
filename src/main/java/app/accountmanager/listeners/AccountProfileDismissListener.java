/*
 * Dialog button handler for the account profile screen that only closes the dialog it was clicked
 * in; the fragment given to the constructor is not kept.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import com.app.accountmanager.fragment.AccountProfileFragment;

public class AccountProfileDismissListener implements DialogInterface.OnClickListener {
    public AccountProfileDismissListener(AccountProfileFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
