/*
 * Extends l, stores the main activity and overrides nothing itself.
 */
package c.b.c.listeners;

import c.f.b.c.a.l;

import com.app.mymanager.activity.MyManagerMainActivity;

public class InterstitialAdCallback extends l {
    public final MyManagerMainActivity activity;

    public InterstitialAdCallback(MyManagerMainActivity activity) {
        this.activity = activity;
    }
}
