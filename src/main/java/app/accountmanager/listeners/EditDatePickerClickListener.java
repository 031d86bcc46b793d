/*
 * Opens a picker for the edit-transaction screen on each click. A new builder gets the constraints
 * built around NotFutureDateValidator, so only moments up to now pass, plus the current time as e.
 * The built picker goes to N0 with the parent fragment manager and gets EditDateSelectedCallback
 * in l0.
 */
package app.accountmanager.listeners;

import android.view.View;

import com.app.accountmanager.fragment.EditTransactionFragment;

public final class EditDatePickerClickListener implements View.OnClickListener {

    public final EditTransactionFragment fragment;

    public EditDatePickerClickListener(EditTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View clickedView)
    {
        EditTransactionFragment fragment = this.fragment;

        c.f.b.d.m.q.d_2 builder = c.f.b.d.m.q.d_2.b();
        c.f.b.d.m.a_2.b_2 constraintsBuilder = new c.f.b.d.m.a_2.b_2();
        constraintsBuilder.d = new NotFutureDateValidator(fragment);
        builder.b = constraintsBuilder.a();
        builder.e = System.currentTimeMillis();
        c.f.b.d.m.q picker = builder.a();
        picker.N0(fragment.getParentFragmentManager(),picker.toString());
        picker.l0.add(new EditDateSelectedCallback(fragment));
    }
}
