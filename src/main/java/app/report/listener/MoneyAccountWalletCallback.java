/*
 * Keeps a public reference to the MoneyAccountWalletFragment.Holder given at construction, as the
 * fragment's Marker type.
 */
package app.report.listener;

import com.app.expensemanager.fragment.MoneyAccountWalletFragment;
import com.app.expensemanager.fragment.MoneyAccountWalletFragment.Holder;

public class MoneyAccountWalletCallback implements MoneyAccountWalletFragment.Marker {

    public final Holder holder;

    public MoneyAccountWalletCallback(Holder holder) {
        this.holder = holder;
    }
}
