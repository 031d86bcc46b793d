// Plain stand-in for the in-app update service's AppUpdateInfo: this stand-in never offers an
// update (availability 1 = UPDATE_NOT_AVAILABLE, install status 0 = UNKNOWN).
package c.f.b.e.a.a;

import android.app.PendingIntent;

public class a_2 {
    /** updateAvailability() */
    public int o() {
        return 1;
    }

    /** installStatus() */
    public int l() {
        return 0;
    }

    /** the available version code, none here */
    public Integer e() {
        return null;
    }

    /** the flow's intent for the given options, none here */
    public PendingIntent j(c_2 options) {
        return null;
    }
}
