package com.app.notemanager.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import app.note.alert.NoteAlertScheduler;

import com.app.mymanager.R;

/**
 * Started for each reminder. It schedules the next note alert on a background thread and then
 * stops itself.
 */
public class NoteService extends Service {
    // ServiceHandler to handle the messages from the actual thread
    public ServiceHandler serviceHandler;
    private Notification foregroundNotification;
    // The Looper object of the separate thread that the class' handler runs on
    public Looper looper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        // get the HandlerThread's Looper and use it for the Handler
        looper = thread.getLooper();
        serviceHandler = new ServiceHandler(looper);

        // The channel must exist before the notification that names it is built. On O and later,
        // startForeground must run soon after startForegroundService or the system stops the app.
        // Doing it in onCreate covers the first start, and onStartCommand repeats it for later ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "CHANNEL_NOTE_SERVICE";
            String description = "CHANNEL_NOTE_SERVICE";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("CHANNEL_NOTE_SERVICE", name, importance);
            channel.setDescription(description);

            Context context = getBaseContext();
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            Notification notification = new Notification.Builder(this, "CHANNEL_NOTE_SERVICE")
                    .setContentTitle("My Manager")
                    .setContentText("Setting next notes reminder...")
                    .setSmallIcon(R.drawable.note_logo)
                    .setTicker("My Manager : Remind Me")
                    .build();

            // The foreground notification ID must be non-zero.
            foregroundNotification = notification;
            startForeground(4, notification);
        }

    }

    @Override
    public void onDestroy() {
        looper.quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (foregroundNotification != null) {
            startForeground(4, foregroundNotification);
        }
        // Each start is queued to the worker thread, with startId carried in arg1 so stopSelf can
        // match it.
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = startId;
        serviceHandler.sendMessage(msg);

        // With START_STICKY the system may recreate the service with a null intent. The intent is
        // never read here, so that case does no harm.
        return START_STICKY;
    }

    // Handler that receives messages from the thread
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // schedule the next note alert
            NoteAlertScheduler.scheduleNextNoteAlert(getApplication());

            // Passing true also removes the foreground notification once scheduling has finished.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            }

            // stopSelf(msg.arg1) will only stop service if this msg.arg1 equal to last startService() call
            stopSelf(msg.arg1);
        }
    }
}
