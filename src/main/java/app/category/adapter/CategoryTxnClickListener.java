/*
 * Handles a tap on a category-transaction row by opening the transaction details destination. It
 * acts only when the adapter's listener is set, and that listener must be a
 * CategoryTxnCallbackAdapter. The fragment used for navigation is reached through that listener's
 * own callback field.
 */
package app.category.adapter;

import android.view.View;

import app.util.AppUtils;
import app.report.listener.CategoryTxnCallbackAdapter;
import app.category.model.TransactionDetail;
import com.app.mymanager.R;
import androidx.navigation.Navigation;

/**
 * Opens transaction details for the tapped row. Data travels through AppUtils.pendingValues under
 * fixed keys, and navigation passes no arguments.
 */
public class CategoryTxnClickListener implements View.OnClickListener {

    private final CategoryTxnAdapter adapter;
    private final CategoryTxnAdapter.CategoryTxnViewHolder holder;

    public CategoryTxnClickListener(CategoryTxnAdapter adapter, CategoryTxnAdapter.CategoryTxnViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            TransactionDetail detail = holder.transaction;
            CategoryTxnCallbackAdapter callback = (CategoryTxnCallbackAdapter) adapter.listener;
            // Both map entries are written before navigate is called, so they are in place when
            // the details destination opens. Writing them afterwards would leave the previous
            // values in the map.
            AppUtils.pendingValues.put("image_list_preview", detail.images);
            AppUtils.pendingValues.put("transaction_details", detail.transaction);
            Navigation.findNavController(callback.callback.fragment.getView()).navigate(R.id.nav_transaction_details, null, null);
        }
    }
}
