/*
 * Asks for confirmation before an image is removed from the transaction being edited. On tap it
 * captures the holder's image and adapter position, then shows a dialog. The Remove button hands
 * both values to ImageRemoveConfirmListener, and the Cancel button goes to DismissDialogListener.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import app.accountmanager.listeners.DismissDialogListener;
import app.accountmanager.listeners.EditFragmentCallback;
import app.accountmanager.listeners.ImageRemoveConfirmListener;
import app.model.Image;
import com.app.accountmanager.fragment.EditTransactionFragment;

public class DeleteImageClickListener implements View.OnClickListener{

    public final EditImageAdapter adapter;
    public final EditImageAdapter.EditImageViewHolder holder;

    public DeleteImageClickListener(EditImageAdapter adapter, EditImageAdapter.EditImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EditTransactionFragment.ImagePickerCallback listener = adapter.listener;
        if(listener!=null) {
            EditImageAdapter.EditImageViewHolder holder = this.holder;
            Image image = holder.transaction;
            // Taken when the row is tapped, not when Remove is pressed. It is
            // RecyclerView.NO_POSITION (-1) if the holder has no bound position at that moment.
            int position = holder.getAdapterPosition();
            // The adapter's listener must be an EditFragmentCallback, whose fragment supplies the
            // activity that hosts the dialog.
            EditTransactionFragment fragment = ((EditFragmentCallback) listener).fragment;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setMessage("Delete selected image permanently?");
            builder.setTitle("DELETE");
            // A back press or an outside touch closes the dialog without calling either button
            // listener.
            builder.setCancelable(true);
            builder.setPositiveButton("Remove", new ImageRemoveConfirmListener(fragment, position, image));
            builder.setNegativeButton("Cancel", new DismissDialogListener(fragment));
            builder.create().show();
        }
    }

}
