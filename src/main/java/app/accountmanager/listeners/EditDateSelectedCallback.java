/*
 * Formats the picked Long timestamp with date and time and puts it on the edit fragment's date
 * button.
 */
package app.accountmanager.listeners;

import app.imageutil.ImageUtility;

import com.app.accountmanager.fragment.EditTransactionFragment;

public final class EditDateSelectedCallback implements c.f.b.d.m.s {

    public final EditTransactionFragment fragment;

    public EditDateSelectedCallback(EditTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object selection)
    {
        EditTransactionFragment fragment=this.fragment;
        Long selectedDate=(Long)selection;
        String newText=ImageUtility.formatDateAndTime(selectedDate);
        // pendingText and the button text are set from one string, so they match after every pick.
        fragment.pendingText=newText;
        fragment.dateButton.setText(newText);
    }
        
}
