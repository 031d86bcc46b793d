/*
 * Handles a tap on a DailyTransactionAdapter row by opening the transaction details destination
 * for that row's transaction. It acts only when the adapter's dailyListener is set, and that
 * listener must be a DailyCallbackAdapter. Navigation starts from the view of the fragment that
 * the listener holds.
 */
package app.category.adapter;

import android.view.View;

import app.util.AppUtils;
import app.report.listener.DailyCallbackAdapter;
import app.category.model.Transaction;
import com.app.mymanager.R;

import java.util.List;
import androidx.navigation.Navigation;

public class DailyTransactionClickListener implements View.OnClickListener{

    private final DailyTransactionAdapter adapter;
    private final DailyTransactionAdapter.TransactionViewHolder holder;
    /**
     * The adapter supplies this list at construction, and it is passed on unchanged as the image
     * list.
     */
    private final List items;

    public DailyTransactionClickListener(DailyTransactionAdapter adapter, DailyTransactionAdapter.TransactionViewHolder holder, List items){
        this.adapter = adapter;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        if (adapter.dailyListener != null) {
            // The transaction is read from the holder at click time, so it is the one bound to
            // that holder most recently.
            Transaction transaction = holder.transaction.transaction;
            List images = items;
            holder.getAdapterPosition();
            DailyCallbackAdapter callback = (DailyCallbackAdapter) adapter.dailyListener;
            // Same pendingValues keys as CategoryTxnClickListener; navigation passes no arguments, so
            // the details screen depends on these entries.
            AppUtils.pendingValues.put("image_list_preview", images);
            AppUtils.pendingValues.put("transaction_details", transaction);
            Navigation.findNavController(callback.fragment.getView()).navigate(R.id.nav_transaction_details, null, null);
        }
    }
}
