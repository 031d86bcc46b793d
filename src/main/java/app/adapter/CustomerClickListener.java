/*
 * Handles a tap on a customer row: it stores that customer in the shared ImageUtility cache under
 * CUSTOMER, then navigates to the transaction list screen with no arguments.
 */
package app.adapter;

import android.view.View;

import app.model.Customer;
import androidx.navigation.Navigation;
import com.app.accountmanager.fragment.ListCustomerFragment;
import com.app.mymanager.R;
import app.imageutil.ImageUtility;

public class CustomerClickListener implements View.OnClickListener {

    public final CustomerAdapter adapter;
    public final CustomerAdapter.CustomerViewHolder holder;

    public CustomerClickListener(CustomerAdapter adapter, CustomerAdapter.CustomerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ListCustomerFragment.AdapterCallback listener = adapter.listener;
        if(listener != null) {
            Customer customer = holder.customer;
            // The adapter's listener must be a CustomerClickHandler; any other AdapterCallback
            // type makes this cast throw, and its fragment supplies the view used to find the
            // NavController.
            ListCustomerFragment.CustomerClickHandler handler = (ListCustomerFragment.CustomerClickHandler) listener;
            ImageUtility.cache.put("CUSTOMER", customer);
            Navigation.findNavController(handler.fragment.requireView()).navigate(R.id.nav_list_transaction, null, null);
        }
    }

}
