/*
 * Handles the delete icon on an image in EditImageAdapter by asking for confirmation in an
 * AlertDialog. It reads the holder's image and adapter position at click time. It passes both,
 * with the fragment from the adapter's deleteListener, to the Remove button's
 * EditTransactionMoveListener. The Cancel button gets an EditTransactionAlertDismissListener.
 */
package app.category.adapter;

import android.app.AlertDialog;
import android.view.View;

import app.report.listener.EditTransactionAlertDismissListener;
import app.report.listener.EditTransactionCallback;
import app.report.listener.EditTransactionMoveListener;
import app.category.model.Image;
import com.app.expensemanager.fragment.EditTransactionFragment;

import java.util.Objects;

public class TransactionDeleteClickListener implements View.OnClickListener {

    private final EditImageAdapter adapter;
    private final EditImageAdapter.ImageViewHolder holder;

    public TransactionDeleteClickListener(EditImageAdapter adapter, EditImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.deleteListener != null) {
            Image image = holder.image;
            // The position is taken when the icon is clicked, so it reflects the row's place at
            // that moment, not its place at bind time.
            int position = holder.getAdapterPosition();
            EditTransactionFragment fragment = ((EditTransactionCallback) adapter.deleteListener).fragment;
            int defaultState = EditTransactionFragment.DEFAULT_VALUE;
            Objects.requireNonNull(fragment);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setMessage("Delete selected image permanently?");
            builder.setTitle("DELETE");
            // A cancelable dialog can be closed with the back button or an outside tap without
            // triggering either button.
            builder.setCancelable(true);
            builder.setPositiveButton("Remove", new EditTransactionMoveListener(fragment, position, image));
            builder.setNegativeButton("Cancel", new EditTransactionAlertDismissListener(fragment));
            builder.create().show();
        }
    }
}
