/*
 * Confirm handler for removing one attached image on the add-transaction screen. It deletes the
 * file at the stored index, drops it from the fragment's list, tells the adapter, closes the
 * dialog, and may show the add button again.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.app.accountmanager.fragment.AddTransactionFragment;

public class DeleteTransactionImageListener implements DialogInterface.OnClickListener {

    public final AddTransactionFragment fragment;
    public final int index;

    public DeleteTransactionImageListener(AddTransactionFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The file must be deleted before its entry is removed, because get(index) needs the entry
        // to still be in the list.
        fragment.imageFiles.get(index).delete();
        fragment.imageFiles.remove(index);
        fragment.imageAdapter.notifyItemRemoved(index);
        dialogInterface.dismiss();
        // Any count other than 4 shows the add button. Example: removing one of four images leaves
        // three, so the button becomes visible.
        if (fragment.imageFiles.size() != 4) {
            fragment.addImageButton.setVisibility(View.VISIBLE);
        }
    }
}
