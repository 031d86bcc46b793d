/*
 * Checks dates for the edit picker against the clock at each call, so its limit moves forward with
 * time. It keeps no state, and writeToParcel writes nothing.
 */
package app.accountmanager.listeners;

import android.os.Parcel;

import com.app.accountmanager.fragment.EditTransactionFragment;

public class NotFutureDateValidator implements c.f.b.d.m.a_2.c_2 {

    public NotFutureDateValidator(EditTransactionFragment editTransactionFragment) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only dates up to the current moment can be picked.
    @Override
    public boolean o(long date) {
        // Example: with now at 1,000 ms, a date of 1,000 passes and 1,001 fails.
        return date <= System.currentTimeMillis() ;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
