/*
 * When an alarm broadcast arrives, the reminder in its "DATA" bundle is forwarded to
 * ReminderService and the user is alerted by a notification and by speech. The notification is
 * posted inside the text-to-speech init callback, so it shows only once the engine reports a
 * status, whether or not init succeeded. The textToSpeech field is shared by onReceive, that
 * callback and finalize. The engine is shut down at the end of the callback unless speaking
 * started successfully.
 */
package com.app.reminder.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import b.j.b.i;

import app.sync.ReminderScheduler;
import app.reminder.model.Reminder;
import app.util.SpeechShutdownListener;

import com.app.mymanager.R;
import com.app.reminder.activity.ReminderMainActivity;
import com.app.reminder.service.ReminderService;

import java.util.Locale;
import java.util.Random;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class ReminderReceiver extends BroadcastReceiver {

    public TextToSpeech textToSpeech;

    @Override
    public void finalize() throws Throwable {
        if (textToSpeech != null && !textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.finalize();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry a bundle under "DATA" holding a serializable Reminder under
        // "REMINDER_DATA". A missing bundle makes the next line throw a NullPointerException.
        Bundle bundle = intent.getBundleExtra("DATA");
        Reminder reminder = (Reminder) bundle.getSerializable("REMINDER_DATA");

        // Hand the reminder over to the service
        Intent serviceIntent = new Intent(context, ReminderService.class);
        serviceIntent.setAction(intent.getAction());
        serviceIntent.putExtra("REMINDER_DATA", reminder);


        // From Android O on, a service started this way must call startForeground soon after
        // starting, and ReminderService does this in onCreate and onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }


        // The callback runs after onReceive has returned, and everything from here on, including
        // the notification, happens there.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                Intent notifyIntent = new Intent(context, ReminderMainActivity.class);
                // Each pending intent gets a fresh request code, and FLAG_ONE_SHOT lets it be sent
                // only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, ReminderScheduler.newRequestCode(),
                        notifyIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);


                // The channel id must match the one created below, or on Android O and later the
                // notification has no channel.
                i builder = new i(context, "REMINDER_MANAGER_CHANNEL");

                builder.r.icon = R.drawable.reminder_logo;
                builder.p = R.drawable.reminder_logo;
                builder.f(BitmapFactory.decodeResource(context.getResources(), R.drawable.reminder_logo));
                builder.e("Remind Me");
                builder.d(reminder.reminderName);

                NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
                notificationStyle.bigText(reminder.reminderName);
                builder.h(notificationStyle);

                builder.g(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                builder.h = 2;
                builder.l = "alarm";
                builder.n = 1;

                builder.f = pendingIntent;
                builder.c(true);

                // The channel is created on every broadcast. Creating a channel whose id already
                // exists leaves its existing settings unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel("REMINDER_MANAGER_CHANNEL",
                            "REMINDER_MANAGER_CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription("REMINDER_MANAGER_CHANNEL");
                    // Register the channel with the system
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    notificationManager.createNotificationChannel(channel);
                }

                builder.q = false;

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

                // Each notification gets a new id
                notificationManager.notify(ReminderScheduler.newRequestCode(), builder.a());


                // Speech needs a successful init and an English voice that is installed and
                // supported.
                if (status != TextToSpeech.ERROR) {
                    // Choose the language of speech
                    int result = textToSpeech.setLanguage(Locale.ENGLISH);

                    if (result != TextToSpeech.LANG_MISSING_DATA
                            && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        // A rate of 0.8 speaks at four fifths of normal speed.
                        textToSpeech.setSpeechRate(0.8f);

                        Bundle params = new Bundle();
                        // Playing on the alarm stream means the alarm volume, not the media
                        // volume, controls the speech.
                        params.putString(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_ALARM));
                        // The utterance id is a random number from 0 to 999, so ids can repeat
                        // across broadcasts.
                        String utteranceID = String.valueOf(new Random().nextInt(1000));

                        textToSpeech.setOnUtteranceProgressListener(new SpeechShutdownListener(textToSpeech));

                        // After a successful speak call, the method returns and leaves the engine
                        // running.
                        if (textToSpeech.speak("Reminder " + reminder.reminderName, TextToSpeech.QUEUE_FLUSH, params, utteranceID) == TextToSpeech.SUCCESS) {
                            return;
                        }
                    }
                }
                // This is reached when init failed, the language is unavailable or speak did not
                // succeed.
                textToSpeech.shutdown();

            }
        });


    }
}
