/*
 * Picker constraint for the report screen that accepts a timestamp only at or before the current
 * time. It is parcelable but carries no state.
 */
package app.accountmanager.listeners;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.accountmanager.fragment.ViewReportFragment;

public class ViewReportDateValidator implements c.f.b.d.m.a_2.c_2 {

    public ViewReportDateValidator(ViewReportFragment fragment) {

    }

    @Override
    public boolean o(long l) {
        // Example: any time later than System.currentTimeMillis(), such as tomorrow, returns
        // false.
        return l <= System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unparceling builds a new instance with a null fragment. This works because the constructor
     * ignores its argument and writeToParcel writes nothing, so nothing has to be read back.
     */
    public static final Parcelable.Creator<ViewReportDateValidator> CREATOR =
            new Parcelable.Creator<ViewReportDateValidator>() {
                @Override
                public ViewReportDateValidator createFromParcel(Parcel in) {
                    return new ViewReportDateValidator(null);
                }

                @Override
                public ViewReportDateValidator[] newArray(int size) {
                    return new ViewReportDateValidator[size];
                }
            };

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }


}
