// Plain stand-in for the ads service's InterstitialAdLoadCallback.
package c.f.b.c.a.z;

import c.f.b.c.a.n;

public abstract class b_2 {
    /** onAdLoaded(InterstitialAd): never called, no ad ever loads. */
    public void b(a_2 ad) {
    }

    /** onAdFailedToLoad(LoadAdError) */
    public void a(n error) {
    }
}
