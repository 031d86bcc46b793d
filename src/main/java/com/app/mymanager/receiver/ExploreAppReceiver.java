/*
 * Posts a reminder notification that opens the My Manager main activity when tapped, then calls
 * AppUtils.scheduleExploreAlarm so another alarm follows. Each broadcast builds the notification
 * afresh. On API 26 and above it first registers the high-importance channel the notification is
 * posted to. ReminderScheduler supplies one request code for the pending intent and is called
 * again for the notification ID.
 */
package com.app.mymanager.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import b.j.b.i;

import app.sync.ReminderScheduler;
import app.util.AppUtils;

import com.app.mymanager.R;
import com.app.mymanager.activity.MyManagerMainActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class ExploreAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent alarmIntent = new Intent(context, MyManagerMainActivity.class);

        // FLAG_ONE_SHOT lets the pending intent be sent only once, and FLAG_IMMUTABLE stops the
        // sender from filling in or changing alarmIntent.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context,
                        ReminderScheduler.newRequestCode(), alarmIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The same string serves as channel ID, channel name and channel description below.
        String CHANNEL_ID = "EXPLORE_APP_CHANNEL";

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.mm_logo);

        String title = "My Manager";
        String message = "Explore My Manager to make yourself more productive and personalized.";

        i builder = new i(context, CHANNEL_ID);
        builder.r.icon = R.drawable.mm_logo;
        builder.p = R.drawable.mm_logo;
        builder.f(icon);
        builder.e(title);
        builder.d(message);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.h(style);
        builder.g(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.h = 2;
        builder.l = "alarm";
        builder.n = 1;
        builder.f = pendingIntent;
        builder.c(true);

        // Channels exist only from API 26. On older versions the notification is posted with no
        // channel registered, and on newer ones the channel is created before the notify call that
        // needs it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            NotificationChannel mChannel = new NotificationChannel(
                    CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(CHANNEL_ID);
            NotificationManager notManager = context.getSystemService(NotificationManager.class);
            notManager.createNotificationChannel(mChannel);
        }

        builder.q = false;

        NotificationManagerCompat.from(context).notify(ReminderScheduler.newRequestCode(), builder.a());

        //reschedule next alarm
        AppUtils.scheduleExploreAlarm(context);

    }

}
