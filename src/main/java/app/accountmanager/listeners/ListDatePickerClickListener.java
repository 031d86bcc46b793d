/*
 * Opens a picker for the transaction list on each click. A new builder gets the constraints built
 * around PastDayValidator, so dates from a day before now onward pass, plus the current time as e.
 * The built picker goes to N0 with the parent fragment manager and gets ListDateSelectedCallback
 * in l0.
 */
package app.accountmanager.listeners;

import android.view.View;

import com.app.accountmanager.fragment.ListTransactionFragment;

public final class ListDatePickerClickListener implements View.OnClickListener {

    public final ListTransactionFragment fragment;

    public ListDatePickerClickListener(ListTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView)
    {
        ListTransactionFragment fragment = this.fragment;
        c.f.b.d.m.q.d_2 builder = c.f.b.d.m.q.d_2.b();
        c.f.b.d.m.a_2.b_2 constraintsBuilder = new c.f.b.d.m.a_2.b_2();
        constraintsBuilder.d = new PastDayValidator(fragment);
        builder.b = constraintsBuilder.a();
        builder.e = System.currentTimeMillis();
        c.f.b.d.m.q picker = builder.a();
        picker.N0(fragment.getParentFragmentManager(),picker.toString());
        picker.l0.add(new ListDateSelectedCallback(fragment));
    }
}
