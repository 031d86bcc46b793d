/*
 * Application subclass whose onCreate only defers to the superclass, adding nothing.
 */
package com.app.mymanager;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
