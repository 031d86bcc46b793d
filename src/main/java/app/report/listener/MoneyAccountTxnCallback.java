/*
 * Keeps a public reference to the MoneyAccountTxnFragment.Holder given at construction, as the
 * fragment's Marker type.
 */
package app.report.listener;

import com.app.expensemanager.fragment.MoneyAccountTxnFragment;
import com.app.expensemanager.fragment.MoneyAccountTxnFragment.Holder;

public class MoneyAccountTxnCallback implements MoneyAccountTxnFragment.Marker {

    public final Holder holder;

    public MoneyAccountTxnCallback(Holder holder) {
        this.holder = holder;
    }
}
