/*
 * Opens a picker for the add-transaction screen on each click. A new builder gets the constraints
 * built around AddTransactionDateValidator and the current time as e. The built picker goes to N0
 * with the parent fragment manager, and AddDateSelectedCallback is added to its l0 list so the
 * picked value reaches the fragment.
 */
package app.accountmanager.listeners;

import android.view.View;

import com.app.accountmanager.fragment.AddTransactionFragment;

public final class AddDatePickerClickListener implements View.OnClickListener {

    public final AddTransactionFragment fragment;

    public AddDatePickerClickListener(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView)
    {
        AddTransactionFragment fragment = this.fragment;
        c.f.b.d.m.q.d_2 builder = c.f.b.d.m.q.d_2.b();
        c.f.b.d.m.a_2.b_2 constraintsBuilder = new c.f.b.d.m.a_2.b_2();
        constraintsBuilder.d = new AddTransactionDateValidator(fragment);
        builder.b = constraintsBuilder.a();
        builder.e = System.currentTimeMillis();
        c.f.b.d.m.q picker = builder.a();
        picker.N0(fragment.getParentFragmentManager(),picker.toString());
        picker.l0.add(new AddDateSelectedCallback(fragment));
    }
}
