/*
 * Opens the transaction list of a tapped money account. It passes the account name through the
 * static AppUtils.pendingValues map under "MONEY_ACCOUNT_NAME". It then navigates to
 * nav_money_account_txn from the fragment held by the adapter's listener.
 */
package app.category.adapter;

import android.view.View;

import androidx.navigation.Navigation;

import com.app.mymanager.R;

import app.category.model.MoneyAccountWithAmount;
import app.report.listener.MoneyAccountWalletCallback;
import app.util.AppUtils;

import java.util.Objects;

public class MoneyAccountClickListener implements View.OnClickListener {

    public final MoneyAccountAdapter adapter;
    public final MoneyAccountAdapter.AccountViewHolder holder;

    public MoneyAccountClickListener(MoneyAccountAdapter adapter,
                                     MoneyAccountAdapter.AccountViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            MoneyAccountWithAmount account = holder.account;
            // The listener must be a MoneyAccountWalletCallback, or this cast throws
            // ClassCastException. Its holder's fragment must also have a view for
            // findNavController to start from.
            MoneyAccountWalletCallback callback = (MoneyAccountWalletCallback) adapter.listener;
            Objects.requireNonNull(callback);
            AppUtils.pendingValues.put("MONEY_ACCOUNT_NAME",account.moneyAccount.accountName);
            Navigation.findNavController(callback.holder.fragment.getView())
                    .navigate(R.id.nav_money_account_txn, null, null);
        }
    }
}
