// Plain stand-in for the ads service's InterstitialAd: never loaded, so never shown.
package c.f.b.c.a.z;

import android.app.Activity;

public abstract class a_2 {
    /** show(Activity) */
    public abstract void b(Activity activity);
}
