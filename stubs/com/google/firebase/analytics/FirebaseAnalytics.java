// Plain stand-in for the analytics service (com.google.firebase.analytics.FirebaseAnalytics):
// no event leaves the device, each one is written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** logEvent(String, Bundle) */
    public void a(String event, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + event + " " + params);
    }
}
