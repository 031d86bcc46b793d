/*
 * Dialog button handler that leaves the edit-transaction screen. It navigates back to transaction
 * details using the fragment's root view and does not call dismiss on the dialog.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import com.app.accountmanager.fragment.EditTransactionFragment;
import com.app.mymanager.R;
import androidx.navigation.Navigation;

public class EditTransactionBackListener implements DialogInterface.OnClickListener {

    public final EditTransactionFragment fragment;

    public EditTransactionBackListener(EditTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Navigation.findNavController(fragment.rootView).navigate(R.id.action_editTransactionBackButton_to_transactionDetails, null, null);
    }

}
