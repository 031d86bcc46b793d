// Plain stand-in for the ads service's interstitial loader: there is no ad server here, so every
// load ends in "no fill" through the app's failure callback.
package c.f.b.c.g.a;

import android.content.Context;
import android.os.RemoteException;

import c.f.b.c.a.n;

public class d8 {
    public final Context context;
    public final String adUnitId;
    public final Binder b = new Binder();

    public d8(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public static class Binder {
        /** loads an interstitial for the request */
        public void e6(vm2 request, ej2<?> callback) throws RemoteException {
            callback.failed(new n(3, "No fill."));
        }
    }
}
