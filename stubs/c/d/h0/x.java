// Plain stand-in for the Facebook sign-in service's internal event logger: events go to the log.
package c.d.h0;

import android.os.Bundle;
import android.util.Log;

public class x {
    public final Impl a = new Impl();

    public static class Impl {
        /** logEventImplicitly(String, Double, Bundle) */
        public void f(String event, Double valueToSum, Bundle parameters) {
            Log.i("AppEvents", event + " " + parameters);
        }
    }
}
