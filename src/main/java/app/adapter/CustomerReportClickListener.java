package app.adapter;

import android.view.View;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.ViewReportActionCallback;
import app.model.Transaction;
import androidx.navigation.Navigation;
import com.app.accountmanager.fragment.ViewReportFragment;
import com.app.mymanager.R;

/**
 * Stores the clicked transaction under "TRANSACTION" and opens transaction details.
 */
public class CustomerReportClickListener implements View.OnClickListener{

    public final CustomerReportAdapter adapter;
    public final CustomerReportAdapter.CustomerReportViewHolder holder;

    public CustomerReportClickListener(CustomerReportAdapter adapter, CustomerReportAdapter.CustomerReportViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ViewReportFragment.OnReportActionListener listener = adapter.listener;
        if(listener != null) {
            // Read at click time, so a recycled holder hands over the transaction it currently
            // shows. The listener must be a ViewReportActionCallback, or the cast throws.
            Transaction item = holder.item;
            ViewReportActionCallback callback = (ViewReportActionCallback) listener;
            ImageUtility.cache.put("TRANSACTION", item);
            Navigation.findNavController(callback.fragment.requireView()).navigate(R.id.nav_transaction_details, null, null);
        }
    }

}
