package com.app.reminder.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import app.sync.ReminderScheduler;
import app.reminder.model.Reminder;
import app.reminder.repository.ReminderRepository;

import com.app.mymanager.R;

/**
 * Started once per alarm. On one worker thread it moves a repeating reminder to its next
 * occurrence or retires a one-time one, then stores it.
 */
public class ReminderService extends Service {

    public Looper serviceLooper;
    public ReminderServiceHandler serviceHandler;
    private Notification foregroundNotification;

    /**
     * Handles the start requests of the service on its worker thread.
     */
    public final class ReminderServiceHandler extends Handler {
        public ReminderServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reminder comes from the "REMINDER_DATA" extra. If the extra is missing this is
            // null, and the repeatUnit check throws.
            Reminder reminder = (Reminder) msg.obj;
            ReminderRepository reminderRepository = ReminderRepository.getInstance(getApplication());

            // Repeating reminders are advanced, one-time reminders are cancelled and disabled
            if (!reminder.repeatUnit.equals("Once")) {
                ReminderScheduler.advanceReminder(getBaseContext(), reminder, false);
            } else {
                ReminderScheduler.cancelReminder(getBaseContext(), reminder);
                reminder.enabled = false;
            }
            // Both branches reach this save, so either the advanced reminder or the disabled flag
            // is persisted.
            reminderRepository.insertReminder(reminder);

            // The foreground notification is removed after each job, even if more start requests
            // are still queued.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            }

            // Stop the service using the startId, so that we don't stop
            // the service in the middle of handling another job
            stopSelf(msg.arg1);
        }
    }

    @Override
    public void onCreate() {
        // Start up the thread running the service.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Thread.MAX_PRIORITY);
        thread.start();

        serviceLooper = thread.getLooper();
        serviceHandler = new ReminderServiceHandler(serviceLooper);


        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("CHANNEL_REMINDER_SERVICE",
                    "CHANNEL_REMINDER_SERVICE", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CHANNEL_REMINDER_SERVICE");
            // Register the channel with the system
            NotificationManager notificationManager = getBaseContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            Notification notification =
                    new Notification.Builder(this, "CHANNEL_REMINDER_SERVICE")
                            .setContentTitle("My Manager")
                            .setContentText("Setting next reminder...")
                            .setSmallIcon(R.drawable.reminder_logo)
                            .setTicker("My Manager : Remind Me")
                            .build();
            // Uses id 1, distinct from the 2 used by RestartReminderService.
            foregroundNotification = notification;
            startForeground(1, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        if (foregroundNotification != null) {
            startForeground(1, foregroundNotification);
        }
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = startId;
        // Only the reminder extra is passed on. The intent's action is not read.
        msg.obj = intent.getSerializableExtra("REMINDER_DATA");
        serviceHandler.sendMessage(msg);

        // Don't restart the service if it gets killed
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        serviceLooper.quit();
        super.onDestroy();
    }
}
