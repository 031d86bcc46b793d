/*
 * Handles a tap on an account card: it stores the tapped account in the shared ImageUtility cache,
 * then navigates to the customer list screen.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.HomeFragmentCallback;
import app.model.Account2;
import androidx.navigation.Navigation;
import app.util.StringUtils;
import com.app.accountmanager.fragment.HomeFragment;
import com.app.mymanager.R;

public class AccountClickListener implements View.OnClickListener{

    public final AccountAdapter adapter;
    public final AccountAdapter.AccountViewHolder holder;
    public AccountClickListener(AccountAdapter adapter, AccountAdapter.AccountViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HomeFragment.HomeCallback listener = adapter.listener;
        if(listener != null) {
            Account2 account = holder.account;
            // The adapter's listener must be a HomeFragmentCallback, or this cast throws
            // ClassCastException.
            HomeFragmentCallback callback = (HomeFragmentCallback) listener;
            Log.d("TAG", StringUtils.builder("onAccountClick: ").append(account.accountImage).toString());
            // navigate gets no arguments, so the account reaches the next screen only through this
            // ACCOUNT entry, which replaces any earlier one.
            ImageUtility.cache.put("ACCOUNT", account);
            Navigation.findNavController(callback.fragment.requireView()).navigate(R.id.nav_list_customer, null, null);
        }
    }
}
