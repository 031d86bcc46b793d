// Plain stand-in for the Google sign-in service's account: id (c_4), email (e), display name (f).
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    public final String c_4;
    public final String e;
    public final String f;

    public GoogleSignInAccount(String id, String email, String displayName) {
        this.c_4 = id;
        this.e = email;
        this.f = displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only id, email and display name are written, unlike Play services' fuller account
        // parcel.
        out.writeString(c_4);
        out.writeString(e);
        out.writeString(f);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString(), in.readString(), in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
