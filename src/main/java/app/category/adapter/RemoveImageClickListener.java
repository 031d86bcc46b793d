/*
 * Asks for confirmation before an image is removed from a transaction being added. The adapter's
 * listener must be an AddTransactionFragment.ImageActionHandler, whose fragment supplies the
 * activity for the dialog. The Remove button hands that fragment and the image's position to a
 * TransactionDeleteListener, and Cancel goes to a DismissDialogListener.
 */
package app.category.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.app.expensemanager.fragment.AddTransactionFragment;

import app.report.listener.DismissDialogListener;
import app.report.listener.TransactionDeleteListener;

import java.util.Objects;

public class RemoveImageClickListener implements View.OnClickListener {
    public final AddImageAdapter adapter;
    public final AddImageAdapter.FileImageViewHolder holder;

    public RemoveImageClickListener(AddImageAdapter adapter, AddImageAdapter.FileImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            AddTransactionFragment.ImageActionHandler
                    imageActionHandler = (AddTransactionFragment.
                    ImageActionHandler) adapter.listener;
            // The position is read when the delete button is tapped, not when the row was bound,
            // so it reflects any earlier removals the adapter was notified of.
            int imagePosition = holder.getAdapterPosition();
            int dontRemove = AddTransactionFragment.DEFAULT_FLAG;
            Objects.requireNonNull(imageActionHandler.fragment);
            AlertDialog.Builder builder = new AlertDialog.Builder
                    (imageActionHandler.fragment.requireActivity());
            builder.setMessage("Remove selected image?");
            builder.setTitle("Remove");
            builder.setCancelable(true);
            builder.setPositiveButton("Remove", new TransactionDeleteListener
                    (imageActionHandler.fragment, imagePosition));
            builder.setNegativeButton("Cancel", new DismissDialogListener
                    (imageActionHandler.fragment));
            builder.create().show();
        }
    }
}
