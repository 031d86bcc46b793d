package app.adapter;

import android.view.View;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.ViewReportCallbackL;
import app.model.Customer;
import app.model.TransactionView;
import navigation.NavController2;
import com.app.accountmanager.fragment.ViewReportFragment;
import com.app.mymanager.R;

/**
 * Opens transaction details for a report row, handing over a customer and a transaction through
 * ImageUtility.cache.
 */
public class ReportItemClickListener implements View.OnClickListener {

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
            ViewReportCallbackL callback = (ViewReportCallbackL) listener;
            // Only the name and mobile number are filled. The row's note becomes the name,
            // matching the name column in ReportAdapter.
            Customer customer = new Customer();
            customer.customerName = item.note;
            customer.mobileNumber = item.mobileNumber;
            // Both keys replace any earlier entries.
            ImageUtility.cache.put("CUSTOMER", customer);
            ImageUtility.cache.put("TRANSACTION", item.transaction);
            NavController2.find(callback.fragment.G).navigate(R.id.nav_transaction_details, null, null);
        }
    }

}
