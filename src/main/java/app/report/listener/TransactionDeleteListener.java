/*
 * Removes an attached image at a fixed index after the user confirms. It deletes the file, removes
 * it from the fragment's list, tells the adapter, and closes the dialog.
 */
package app.report.listener;

import android.content.DialogInterface;
import android.view.View;

import com.app.expensemanager.fragment.AddTransactionFragment;

public class TransactionDeleteListener implements DialogInterface.OnClickListener {
    public final AddTransactionFragment fragment;
    public final int index;

    public TransactionDeleteListener(AddTransactionFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The file is deleted before the list entry is removed, while index still points at this
        // image; removal shifts later entries down.
        fragment.imageFiles.get(index).delete();
        fragment.imageFiles.remove(index);
        // Uses the same index so the adapter's positions stay aligned with imageFiles.
        fragment.imageAdapter.notifyItemRemoved(index);
        dialog.dismiss();
        // The add-image button stays hidden only while four images are attached.
        if (fragment.imageFiles.size() != 4) {
            fragment.imageButton.setVisibility(View.VISIBLE);
        }
    }
}
