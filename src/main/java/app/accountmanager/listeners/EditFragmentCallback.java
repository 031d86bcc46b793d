/*
 * Holds a final EditTransactionFragment reference as an ImagePickerCallback and declares no
 * methods of its own.
 */
package app.accountmanager.listeners;

import com.app.accountmanager.fragment.EditTransactionFragment;

public class EditFragmentCallback implements EditTransactionFragment.ImagePickerCallback {

    public final EditTransactionFragment fragment;

    public EditFragmentCallback(EditTransactionFragment fragment) {
        this.fragment = fragment;
    }
}
