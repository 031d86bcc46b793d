/*
 * Holds a final ListTransactionFragment reference as its TransactionActionListener; the class body
 * declares no methods.
 */
package app.accountmanager.listeners;

import com.app.accountmanager.fragment.ListTransactionFragment;

public class ListTransactionActionCallback implements ListTransactionFragment.TransactionActionListener {

    public final ListTransactionFragment fragment;

    public ListTransactionActionCallback(ListTransactionFragment fragment) {
        this.fragment = fragment;
    }
}
