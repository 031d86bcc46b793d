// Plain stand-in for Play services' Status: f success, h internal error; g() is isSuccess().
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Parcelable {
    public static final Status f = new Status(0);
    public static final Status h = new Status(8);

    public final int code;

    public Status(int code) {
        this.code = code;
    }

    public boolean g() {
        return code <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels only the code, unlike Play services' Status, which also writes its message and
     * resolution.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
