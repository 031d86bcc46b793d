/*
 * Applies a picked due date to the list screen. showDueDate displays it, the customer's
 * collectionDate takes the same Long, and updateCustomer gets the changed customer. The cast
 * requires the selection to be a Long.
 */
package app.accountmanager.listeners;

import com.app.accountmanager.fragment.ListTransactionFragment;

public final class ListDateSelectedCallback implements c.f.b.d.m.s {

    public final ListTransactionFragment fragment;

    public ListDateSelectedCallback(ListTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object selection)
    {
        ListTransactionFragment fragment=this.fragment;
        Long selectedDueDate=(Long)selection;
        fragment.showDueDate(selectedDueDate);
        fragment.customer.collectionDate=selectedDueDate;
        fragment.viewModel.updateCustomer(fragment.customer);
    }
}
