/*
 * Handles a picked collection date for the list screen. The Long selection is shown on
 * selectedDueDate after a fixed prefix and copied into the customer's collectionDate. The changed
 * customer is then passed to the view model.
 */
package app.accountmanager.listeners;

import app.imageutil.ImageUtility;

import com.app.accountmanager.fragment.ListTransactionFragment;

public final class CollectionDateSelectedCallback implements c.f.b.d.m.s {

    public final ListTransactionFragment.CollectionDateClickListener listener;

    public CollectionDateSelectedCallback(ListTransactionFragment.CollectionDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(Object selection)
    {
        ListTransactionFragment.CollectionDateClickListener listener=this.listener;
        listener.fragment.selectedDueDate.setText("Collection Date : "+ImageUtility.formatDate((Long)selection));
        // Set before saveImage (which updates the customer), so the stored customer gets the date.
        listener.fragment.customer.collectionDate=(Long)selection;
        // updateCustomer receives the same customer object the fragment holds, so the fragment's
        // copy already carries the new date.
        listener.fragment.viewModel.updateCustomer(listener.fragment.customer);
    }
        
}
