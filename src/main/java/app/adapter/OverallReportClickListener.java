package app.adapter;

import android.view.View;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.ViewReportCallbackN;
import app.model.Customer;
import app.model.TransactionDetails;

import com.app.mymanager.R;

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
                // Assumes the adapter's listener is a ViewReportCallbackN; anything else throws
                // ClassCastException.
                ViewReportCallbackN callback = (ViewReportCallbackN) this.adapter.listener;
                // A fresh Customer is built from the row. Only customerName is set, and
                // mobileNumber is filled from publicId.
                Customer customer = new Customer();
                customer.customerName = this.item.customerName;
                customer.mobileNumber = this.item.publicId;

                // the details screen reads the customer and the transaction
                ImageUtility.cache.put("CUSTOMER", customer);
                ImageUtility.cache.put("TRANSACTION", this.item.transaction);

                b.j.b.e_2.t(callback.fragment.G).g(R.id.nav_transaction_details, null, null);

            }

        }

}
