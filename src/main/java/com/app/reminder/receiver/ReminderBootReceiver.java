package com.app.reminder.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.app.reminder.service.RestartReminderService;

/**
 * Alarms do not survive a reboot or an update of the app: on either broadcast this starts
 * RestartReminderService, which arms every enabled reminder of the stored user again.
 */
public class ReminderBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!Intent.ACTION_BOOT_COMPLETED.equals(action) && !Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            return;
        }
        Intent serviceIntent = new Intent(context, RestartReminderService.class);
        // The service calls startForeground in onCreate on these versions, as ReminderService does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
