/*
 * Reacts to a broadcast carrying a serialized Note. It first forwards the broadcast's action and
 * the note to NoteService, which is started as a foreground service on Android O and later. It
 * then creates a TextToSpeech engine whose init callback posts a high-importance reminder
 * notification that opens NoteManagerMainActivity. If initialization and English both work, the
 * callback also speaks "Personal Note Reminder" plus the note title on the alarm stream. The
 * textToSpeech field is shared by onReceive, the callback and finalize.
 */
package com.app.notemanager.receiver;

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

import app.note.model.Note;
import app.util.SpeechShutdownListener;

import com.app.mymanager.R;
import com.app.notemanager.activity.NoteManagerMainActivity;
import com.app.notemanager.service.NoteService;

import java.util.Locale;
import java.util.Random;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class NoteReceiver extends BroadcastReceiver {

    /**
     * Each broadcast replaces this with a new engine, and both onInit and finalize read it.
     */
    public TextToSpeech textToSpeech;

    public NoteReceiver() {
    }

    @Override
    public void finalize() throws Throwable {
        // Only an engine that is not speaking is shut down, so a running utterance is left to
        // finish.
        if (textToSpeech != null) {
            if (!textToSpeech.isSpeaking()) {
                textToSpeech.stop();
                textToSpeech.shutdown();
            }
        }
        super.finalize();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sender must put a Bundle under "DATA" holding the Note under "NOTE_DATA"; without
        // the bundle, extra is null and the next line throws NullPointerException.
        Bundle extra = intent.getBundleExtra("DATA");
        final Note note = (Note) extra.getSerializable("NOTE_DATA");

        Intent i = new Intent(context, NoteService.class);
        i.setAction(intent.getAction());
        i.putExtra("NOTE_DATA", note);

        // startForegroundService obliges the service to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }

        // onInit runs on both success and failure, so the notification below is posted either way;
        // only the speech depends on status.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                // Send system notification
                Intent notificationIntent = new Intent(context, NoteManagerMainActivity.class);
                // The request code is random in 0..9999, and FLAG_ONE_SHOT lets the intent be sent
                // only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(context,
                        (new Random()).nextInt(10000), notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                // This channel id must match the channel registered below on O and later.
                i notification = new i(context, "NOTE_MANAGER_CHANNEL");
                notification.r.icon = R.drawable.note_logo;
                notification.p = R.drawable.note_logo;
                notification.f(BitmapFactory.decodeResource(context.getResources(), R.drawable.note_logo));
                notification.e("Personal Note Reminder");
                notification.d(note.title);
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(note.title);
                notification.h(style);
                notification.g(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                notification.h = 2;
                notification.l = "alarm";
                notification.n = 1;
                notification.f = pendingIntent;
                notification.c(true);

                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Registering an existing channel id again does not change its importance, so
                    // repeating this on each broadcast keeps the first settings.
                    String name = "NOTE_MANAGER_CHANNEL";
                    String description = "NOTE_MANAGER_CHANNEL";
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel channel = new NotificationChannel("NOTE_MANAGER_CHANNEL", name, importance);
                    channel.setDescription(description);

                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    notificationManager.createNotificationChannel(channel);
                }

                notification.q = false;
                NotificationManagerCompat notificationCompat = NotificationManagerCompat.from(context);
                // The id is random in 0..9999, so reminders usually appear as separate
                // notifications; an equal id would replace the earlier one.
                notificationCompat.notify((new Random()).nextInt(10000), notification.a());

                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                    int result = textToSpeech.setLanguage(Locale.ENGLISH);

                    // Speech goes ahead only when English is usable, meaning the result is neither
                    // missing data nor unsupported.
                    if (result != TextToSpeech.LANG_MISSING_DATA
                            && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        // A rate of 0.8 speaks at 80% of normal speed, and the alarm stream makes
                        // the alarm volume apply.
                        textToSpeech.setSpeechRate(0.8f);
                        Bundle params = new Bundle();
                        params.putString(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_ALARM));
                        textToSpeech.setOnUtteranceProgressListener(new SpeechShutdownListener(textToSpeech));
                        // QUEUE_FLUSH drops anything still queued, and the utterance id is random
                        // in 0..999. On SUCCESS the method returns with the engine still alive,
                        // and the listener given the engine above follows its progress.
                        if (textToSpeech.speak("Personal Note Reminder " + note.title, TextToSpeech.QUEUE_FLUSH, params, String.valueOf((new Random()).nextInt(1000))) == TextToSpeech.SUCCESS) {
                            return;
                        }
                    }
                }
                // This is reached on an init error, an unusable language or a failed speak call,
                // and it releases the engine since nothing will be spoken.
                textToSpeech.shutdown();
            }
        });
    }
}
