/*
 * Checks dates for the list picker against the clock at each call. It holds no fields and writes
 * nothing to a parcel.
 */
package app.accountmanager.listeners;

import android.os.Parcel;

import com.app.accountmanager.fragment.ListTransactionFragment;

public class PastDayValidator implements c.f.b.d.m.a_2.c_2 {

    public PastDayValidator(ListTransactionFragment listTransactionFragment) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Accepts dates from one day before now onward.
    @Override
    public boolean o(long date) {
        long now = System.currentTimeMillis();
        long oneDay = 86_400_000L;
        // Example: now = 1,000,000,000 gives 1,000,000,000 − 86,400,000 − 1 = 913,599,999, so
        // 913,599,999 and anything later pass.
        return date >= (now - oneDay - 1);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

    }
}
