/*
 * Asks the user to confirm removing a picked image on the add-transaction screen. A tap builds an
 * AlertDialog on the fragment's activity. Its positive button hands the fragment and the item's
 * position to DeleteTransactionImageListener.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import app.accountmanager.listeners.AddTransactionDismissListener;
import app.accountmanager.listeners.DeleteTransactionImageListener;

import com.app.accountmanager.fragment.AddTransactionFragment;

public class RemoveImageClickListener implements View.OnClickListener {

    public final AddImageAdapter adapter;
    public final AddImageAdapter.AddImageViewHolder holder;

    public RemoveImageClickListener(AddImageAdapter adapter, AddImageAdapter.AddImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AddTransactionFragment.ImageActionListener listener = this.adapter.listener;
        if (null != listener) {
            // Read when tapped, so the position sent to the delete listener matches the row's
            // current place in the list.
            int position = this.holder.getAdapterPosition();
            // The adapter's listener must be an AddTransactionFragment.ImageActionImpl; any other
            // type throws ClassCastException.
            AddTransactionFragment fragment = ((AddTransactionFragment.ImageActionImpl) listener).fragment;
            // ask before removing the picked image
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            builder.setMessage("Remove seleted image?");
            builder.setTitle("Remove");
            // Because the dialog is cancelable, back or an outside tap closes it without calling
            // either button's listener.
            builder.setCancelable(true);
            builder.setPositiveButton("Remove", new DeleteTransactionImageListener(fragment, position));
            builder.setNegativeButton("Cancel", new AddTransactionDismissListener(fragment));
            builder.create().show();
        }
    }
}
