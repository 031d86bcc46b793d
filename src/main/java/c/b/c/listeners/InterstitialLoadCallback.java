/*
 * Reports a failed ad request. a(error) logs an analytics event and the error text, then nulls the
 * activity's interstitialAd, so AppCardClickListener skips the ad on later taps.
 */
package c.b.c.listeners;

import android.util.Log;

import app.util.AppUtils;

import c.f.b.c.a.n;

import com.app.mymanager.activity.MyManagerMainActivity;

public class InterstitialLoadCallback extends c.f.b.c.a.z.b_2 {
    public final MyManagerMainActivity activity;

    public InterstitialLoadCallback(MyManagerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(n error) {
        MyManagerMainActivity activity = this.activity;
        AppUtils.logEvent(activity, "AD_REQUEST_FAILED_EVENT");
        Log.i("MyManagerMainActivity", error.b);
        this.activity.interstitialAd = null;
    }
}
