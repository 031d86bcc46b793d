/*
 * Takes the picked value as a Long millisecond timestamp and formats it with both date and time.
 * The text is stored on the fragment and shown on its date button.
 */
package app.accountmanager.listeners;

import app.imageutil.ImageUtility;

import com.app.accountmanager.fragment.AddTransactionFragment;

public final class AddDateSelectedCallback implements c.f.b.d.m.s {

    public final AddTransactionFragment fragment;

    public AddDateSelectedCallback(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object selection)
    {
        AddTransactionFragment fragment=this.fragment;
        Long selectedDate=(Long)selection;
        String newText=ImageUtility.formatDateAndTime(selectedDate);
        // SaveTransactionClickListener parses currentDate back with ImageUtility.parseDateTime, so
        // this string becomes the saved transaction's date.
        fragment.currentDate=newText;
        fragment.dateButton.setText(newText);
    }
        
}
