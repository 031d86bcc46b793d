// Plain stand-in for the Facebook sign-in service's LoginClient: j() the login request code,
// d_2 the login request, e_2.b_2 the result codes.
package c.d.l0;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;

import java.util.Set;

public final class o {
    private o() {
    }

    /** getLoginRequestCode() */
    public static int j() {
        return CallbackManagerImpl.b_2.Login.f();
    }

    /** Request */
    public static class d_2 implements Parcelable {
        public final LoginBehavior b;
        public final Set<String> c_4;
        public final DefaultAudience d;
        public final String authType;
        public final String applicationId;
        public final String f;
        public boolean g;

        public d_2(LoginBehavior loginBehavior, Set<String> permissions, DefaultAudience audience, String authType,
                   String applicationId, String authId) {
            this.b = loginBehavior;
            this.c_4 = permissions;
            this.d = audience;
            this.authType = authType;
            this.applicationId = applicationId;
            this.f = authId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Only the login behaviour and auth id cross the parcel, unlike the SDK's Request,
            // which writes all its fields; read back, permissions, auth type and application id
            // are null and audience is FRIENDS.
            out.writeString(b.name());
            out.writeString(f);
        }

        public static final Creator<d_2> CREATOR = new Creator<d_2>() {
            @Override
            public d_2 createFromParcel(Parcel in) {
                return new d_2(LoginBehavior.valueOf(in.readString()), null, DefaultAudience.FRIENDS, null, null,
                        in.readString());
            }

            @Override
            public d_2[] newArray(int size) {
                return new d_2[size];
            }
        };
    }

    /** Result */
    public static final class e_2 {
        private e_2() {
        }

        /** Result.Code */
        public enum b_2 {
            SUCCESS, CANCEL, ERROR
        }
    }
}
