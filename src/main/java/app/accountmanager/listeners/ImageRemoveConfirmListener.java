/*
 * Confirms removal of one image while a transaction is edited. The fragment is marked as changed,
 * the image is recorded in deletedImages and dropped from imageList and the adapter, and the add
 * button can reappear.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;
import android.view.View;

import app.model.Image;

import com.app.accountmanager.fragment.EditTransactionFragment;

public class ImageRemoveConfirmListener implements DialogInterface.OnClickListener {

    public final EditTransactionFragment fragment;
    public final int position;
    public final Image fileName;

    public ImageRemoveConfirmListener(EditTransactionFragment fragment, int position, Image fileName) {
        this.fragment = fragment;
        this.position = position;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.hasChanges = true;
        // The key is read from imageList before the removal, so this put must come before
        // remove(position) or it would take the wrong entry.
        fragment.deletedImages.put(fragment.imageList.get(position).imageName, fileName);
        fragment.imageList.remove(position);
        fragment.imageAdapter.notifyItemRemoved(position);
        dialog.dismiss();

        // The button becomes visible for any size other than 4. For example, removing one of four
        // images leaves 3 and shows it.
        if (fragment.imageList.size() != 4) {
            fragment.addImageButton.setVisibility(View.VISIBLE);
        }
    }
        
}
