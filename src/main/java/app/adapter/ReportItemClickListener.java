/*
 * Opens the transaction details screen for a tapped report row. It rebuilds a Customer from the
 * row's TransactionView. It puts that Customer and the row's transaction into the shared
 * ImageUtility cache under CUSTOMER and TRANSACTION, then navigates with no arguments.
 */
package app.adapter;

import android.view.View;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.ViewReportDurationCallback;
import app.model.Customer;
import app.model.TransactionView;
import androidx.navigation.Navigation;
import com.app.accountmanager.fragment.ViewReportFragment;
import com.app.mymanager.R;

public class ReportItemClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is created at bind time; the adapter attaches a new listener on each
     * bind.
     */
    public final TransactionView item;
    public final ReportAdapter adapter;

    public ReportItemClickListener(ReportAdapter adapter, TransactionView item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ViewReportFragment.OnDurationSelectedListener listener = adapter.listener;
        if(listener!=null) {
            TransactionView item = this.item;
            // The adapter's listener must be a ViewReportDurationCallback, or this cast throws;
            // its fragment supplies the view used to find the NavController.
            ViewReportDurationCallback callback = (ViewReportDurationCallback) listener;
            // A fresh Customer is built from the row: its name, number and row id, so the
            // details screen shares to the customer and edits stay with that customer.
            Customer customer = new Customer();
            customer.customerName = item.customerName;
            customer.mobileNumber = item.customerNumber;
            customer.countryCode = item.countryCode;
            customer.customerRowId = item.transaction.customerId;
            ImageUtility.cache.put("CUSTOMER", customer);
            // Both entries are written before navigating, and each replaces any earlier value
            // under the same key.
            ImageUtility.cache.put("TRANSACTION", item.transaction);
            Navigation.findNavController(callback.fragment.requireView()).navigate(R.id.nav_transaction_details, null, null);
        }
    }

}
