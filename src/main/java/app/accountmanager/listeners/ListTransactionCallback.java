/*
 * Holds a final ListTransactionFragment reference as its SummaryListener and declares no methods
 * of its own.
 */
package app.accountmanager.listeners;

import com.app.accountmanager.fragment.ListTransactionFragment;

public class ListTransactionCallback implements ListTransactionFragment.SummaryListener {

    public final ListTransactionFragment fragment;

    public ListTransactionCallback(ListTransactionFragment fragment) {
        this.fragment = fragment;
    }
}
