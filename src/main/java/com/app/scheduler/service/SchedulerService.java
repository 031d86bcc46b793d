/*
 * A short-lived foreground service that schedules the next alarm on a background thread and then
 * stops itself. onCreate starts a HandlerThread and, on Android O and later, a channel and a
 * foreground notification. Each onStartCommand posts a message carrying its startId, and the
 * handler calls AlarmScheduler.scheduleNextAlarm and then stopSelf with that id.
 */
package com.app.scheduler.service;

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
import android.os.Process;

import app.backup2.AlarmScheduler;

import com.app.mymanager.R;

public class SchedulerService extends Service {
	public Looper looper;
	public ServiceHandler serviceHandler;
	private Notification foregroundNotification;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		looper = thread.getLooper();
		serviceHandler = new ServiceHandler(looper);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel("CHANNEL_SCHEDULER_SERVICE", "CHANNEL_SCHEDULER_SERVICE", importance);
			mChannel.setDescription("CHANNEL_SCHEDULER_SERVICE");
			NotificationManager notificationManager = getBaseContext().getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(mChannel);

			Notification notification = new Notification.Builder(this, "CHANNEL_SCHEDULER_SERVICE")
					.setContentTitle("My Manager")
					.setContentText("Setting next scheduled task...")
					.setSmallIcon(R.drawable.scheduler_logo)
					.setTicker("My Manager : Scheduler")
					.build();

			foregroundNotification = notification;
			// Id 3 names the foreground notification, and onStartCommand uses the same id.
			startForeground(3, notification);
		}
	}

	@Override
	public void onDestroy() {
		// Ends the background looper so its thread does not outlive the service.
		looper.quit();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// startForeground is called again on each start request; the notification is non-null only
		// on Android O and later.
		if (foregroundNotification != null) {
			startForeground(3, foregroundNotification);
		}
		Message msg = serviceHandler.obtainMessage();
		msg.arg1 = startId;
		serviceHandler.sendMessage(msg);
		// START_STICKY asks the system to recreate the service if it is killed; the intent is not
		// read here.
		return START_STICKY;
	}

	// Handler that receives messages from the thread
	public final class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			AlarmScheduler.scheduleNextAlarm(getApplication());

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				stopForeground(true);
			}

			// stopSelf with a startId stops the service only when no newer start request has
			// arrived, so overlapping starts are each handled.
			stopSelf(msg.arg1);
		}
	}
}
