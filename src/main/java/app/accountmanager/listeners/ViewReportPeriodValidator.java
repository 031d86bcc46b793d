/*
 * Picker constraint for the report screen that passes a timestamp only when it is not later than
 * the current time. It keeps no state and writes nothing when parcelled.
 */
package app.accountmanager.listeners;

import android.os.Parcel;

import com.app.accountmanager.fragment.ViewReportFragment;

public class ViewReportPeriodValidator implements c.f.b.d.m.a_2.c_2 {

    public ViewReportPeriodValidator(ViewReportFragment fragment) {

    }

    @Override
    public boolean o(long l) {
        return l <= System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
