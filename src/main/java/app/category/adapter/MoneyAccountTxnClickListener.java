/*
 * Opens the details screen for a tapped transaction of a money account. It stores the
 * transaction's image list under "image_list_preview" and its Transaction under
 * "transaction_details" in the static AppUtils.pendingValues map. It then navigates to
 * nav_transaction_details from the fragment held by the adapter's listener.
 */
package app.category.adapter;

import android.view.View;

import androidx.navigation.Navigation;

import com.app.mymanager.R;

import app.category.model.TransactionDetail;
import app.report.listener.MoneyAccountTxnCallback;
import app.util.AppUtils;

public class MoneyAccountTxnClickListener implements View.OnClickListener {

    public final MoneyAccountTxnAdapter adapter;
    public final MoneyAccountTxnAdapter.AccountTxnViewHolder holder;

    public MoneyAccountTxnClickListener(MoneyAccountTxnAdapter adapter,
                                        MoneyAccountTxnAdapter.AccountTxnViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            TransactionDetail txnDetail = holder.transaction;
            AppUtils.pendingValues.put("image_list_preview", txnDetail.images);
            AppUtils.pendingValues.put("transaction_details",txnDetail.transaction);
            // The listener has to be a MoneyAccountTxnCallback for this cast to succeed, and its
            // fragment must have a view.
            Navigation.findNavController(((MoneyAccountTxnCallback) adapter.
                    listener).holder.fragment
                    .getView()).navigate(R.id.nav_transaction_details, null, null);
        }
    }
}
