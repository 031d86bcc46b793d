/*
 * Dialog button handler for the customer profile screen that only closes the dialog; its fragment
 * argument is ignored.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import com.app.accountmanager.fragment.CustomerProfileFragment;

public class CustomerProfileDismissListener implements DialogInterface.OnClickListener {
    public CustomerProfileDismissListener(CustomerProfileFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
