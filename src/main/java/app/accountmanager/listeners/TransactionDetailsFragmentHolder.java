/*
 * Holds a transaction details fragment and implements that fragment's Listener interface,
 * declaring nothing beyond the constructor.
 */
package app.accountmanager.listeners;

import com.app.accountmanager.fragment.TransactionDetailsFragment;

public class TransactionDetailsFragmentHolder implements TransactionDetailsFragment.Listener {

    public final TransactionDetailsFragment fragment;

    public TransactionDetailsFragmentHolder(TransactionDetailsFragment fragment) {
        this.fragment = fragment;
    }

}
