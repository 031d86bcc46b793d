/*
 * Re-arms the explore reminder by calling AppUtils.scheduleExploreAlarm on every broadcast it
 * receives, ignoring the intent's contents.
 */
package com.app.mymanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppUtils;

public class ExploreAppRestartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.scheduleExploreAlarm(context);

    }

}
