package com.app.reminder.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.ArrayList;

/**
 * Reschedules every enabled reminder of the stored user in one job per start request.
 */
public class RestartReminderService extends Service {

    public Looper serviceLooper;
    public RestartServiceHandler serviceHandler;
    private Notification foregroundNotification;

    /**
     * Handles the start requests of the service on its worker thread.
     */
    public final class RestartServiceHandler extends Handler {
        public RestartServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // The user id is read from shared preferences, not the in-memory session. If nothing
            // is stored, the default 0 is used and the query runs for user 0.
            SharedPreferences sharedPreferences = getBaseContext().getSharedPreferences(
                    "com.app.mymanager.user_info", 0);
            long userId =
                    sharedPreferences.getLong("USER_ID", 0);

            ReminderRepository repository = ReminderRepository.getInstance(getApplication());
            // Runs on the worker thread, off the main thread. The cast throws ClassCastException
            // unless the repository returns an ArrayList.
            ArrayList<Reminder> reminders = (ArrayList<Reminder>) repository.getRemindersByUser(userId);
            // Get the scheduled reminders from the database (by using the userid stored in shared preferences)
            // Then schedule the reminders
            for (Reminder reminder : reminders) {
                // Disabled reminders are neither rescheduled nor saved.
                if (reminder.enabled) {
                    ReminderScheduler.advanceReminder(getBaseContext(), reminder, false);
                    // Saving each reminder right after advanceReminder keeps the stored row in
                    // step with whatever that call changed on it.
                    repository.insertReminder(reminder);
                }
            }

            // The foreground notification is dropped once the pass over all reminders is done.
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
        serviceHandler = new RestartServiceHandler(serviceLooper);

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("CHANNEL_REMINDER_RESTART_SERVICE",
                    "CHANNEL_REMINDER_RESTART_SERVICE", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CHANNEL_REMINDER_RESTART_SERVICE");
            // Register the channel with the system
            NotificationManager notificationManager = getBaseContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            Notification notification =
                    new Notification.Builder(this, "CHANNEL_REMINDER_RESTART_SERVICE")
                            .setContentTitle("My Manager")
                            .setContentText("Setting next reminders...")
                            .setSmallIcon(R.drawable.reminder_logo)
                            .setTicker("My Manager : Remind Me")
                            .build();
            // Uses id 2, distinct from the 1 used by ReminderService.
            foregroundNotification = notification;
            startForeground(2, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (foregroundNotification != null) {
            startForeground(2, foregroundNotification);
        }
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        Message msg = serviceHandler.obtainMessage();
        msg.arg1 = startId;
        // No extras are read. Every start request triggers a full pass over the user's reminders,
        // so a request queued behind another repeats the whole pass.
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
