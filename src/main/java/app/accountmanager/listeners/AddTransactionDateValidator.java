/*
 * Picker constraint for the add-transaction screen that accepts a timestamp only when it is not
 * later than the current time.
 */
package app.accountmanager.listeners;

import android.os.Parcel;

import com.app.accountmanager.fragment.AddTransactionFragment;

public class AddTransactionDateValidator implements c.f.b.d.m.a_2.c_2 {

    public AddTransactionDateValidator(AddTransactionFragment fragment){

    }

    // only dates up to now can be picked
    @Override
    public boolean o(long date) {
        // Example: a value one millisecond after System.currentTimeMillis() returns false.
        return date <= System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
