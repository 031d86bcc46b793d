/*
 * Button callback for the account delete error dialog; its constructor and onClick have empty
 * bodies, so a press does nothing here.
 */
package app.report.listener;

import android.content.DialogInterface;

public class AccountErrorOkListener implements DialogInterface.OnClickListener {

    public AccountErrorOkListener(AccountDeleteClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
