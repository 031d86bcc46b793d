/*
 * Confirms removal of one image from the edit-transaction form. It records the image as removed,
 * drops it from the shown list and from the newly picked set, and then refreshes the adapter.
 */
package app.report.listener;

import android.content.DialogInterface;
import android.view.View;

import app.category.model.Image;
import com.app.expensemanager.fragment.EditTransactionFragment;

public class EditTransactionMoveListener implements DialogInterface.OnClickListener {
    private final Image item;

    private final EditTransactionFragment fragment;
    private final int position;

    public EditTransactionMoveListener(EditTransactionFragment fragment, int position, Image item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.hasChanges = true;
        fragment.removedImages.put(fragment.imageList.get(position).imageName,
                item);
        fragment.imageList.remove(position);
        // A removed image that was only picked in this edit is not inserted on Update.
        fragment.newImages.remove(item.imageName);
        // This runs after the list removal so the adapter sees the new size, and position must
        // still index this image or a different one is dropped.
        fragment.imageAdapter.notifyItemRemoved(position);
        dialog.dismiss();
        if (fragment.imageList.size() != 4) {
            fragment.addImageButton.setVisibility(View.VISIBLE);
        }
    }
}
