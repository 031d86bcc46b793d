package app.adapter;

import android.view.View;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.ViewReportLoadedCallback;
import app.model.Customer;
import app.model.TransactionDetails;

import com.app.mymanager.R;
import androidx.navigation.Navigation;

/**
 * Opens transaction details for a row of the overall report.
 */
public class OverallReportClickListener implements View.OnClickListener {

        public final OverallReportAdapter adapter;
        public final TransactionDetails item;

        public OverallReportClickListener(OverallReportAdapter adapter, TransactionDetails details) {
            this.adapter = adapter;
            this.item = details;
        }

        @Override
        public void onClick(View v) {

            if (null != this.adapter.listener) {
                // Assumes the adapter's listener is a ViewReportLoadedCallback; anything else throws
                // ClassCastException.
                ViewReportLoadedCallback callback = (ViewReportLoadedCallback) this.adapter.listener;
                // A fresh Customer is built from the row: its name, number and row id, so the
                // details screen shares to the customer and edits stay with that customer.
                Customer customer = new Customer();
                customer.customerName = this.item.customerName;
                customer.mobileNumber = this.item.customerNumber;
                customer.countryCode = this.item.countryCode;
                customer.customerRowId = this.item.transaction.customerId;

                // the details screen reads the customer and the transaction
                ImageUtility.cache.put("CUSTOMER", customer);
                ImageUtility.cache.put("TRANSACTION", this.item.transaction);

                Navigation.findNavController(callback.fragment.requireView()).navigate(R.id.nav_transaction_details, null, null);

            }

        }

}
