/*
 * Opens the details screen for a tapped transaction card. It stores the card's Transaction under
 * "TRANSACTION" in ImageUtility's cache before navigating.
 */
package app.adapter;

import android.view.View;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.ListTransactionCallback;
import app.model.Transaction;

import com.app.mymanager.R;
import androidx.navigation.Navigation;

public class TransactionClickListener implements View.OnClickListener {
        public final TransactionAdapter adapter;
        public final TransactionAdapter.TransactionViewHolder holder;

        public TransactionClickListener(TransactionAdapter adapter, TransactionAdapter.TransactionViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            if (null != this.adapter.listener) {

                // Read from the holder at tap time, so this is the transaction last bound to that
                // card.
                Transaction transaction = this.holder.transaction.transaction;
                // The summary listener must be a ListTransactionCallback, whose fragment supplies
                // the view for the nav controller.
                ListTransactionCallback callback = (ListTransactionCallback) this.adapter.listener;

                // the details screen reads the selected transaction
                ImageUtility.cache.put("TRANSACTION", transaction);

                // No arguments are passed, so the details screen relies on the cache entry stored
                // just before.
                Navigation.findNavController(callback.fragment.requireView()).navigate(R.id.nav_transaction_details, null, null);

            }

        }
}
