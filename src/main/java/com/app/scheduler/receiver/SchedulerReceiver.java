/*
 * Handles a scheduler alarm broadcast: it takes the scheduler and task out of the intent's DATA
 * bundle, passes them on to SchedulerService, and then creates a text-to-speech engine whose init
 * callback posts an alarm notification and speaks the task name. The notification is posted
 * whatever the engine status is. Speech runs only when init and the English language setup
 * succeed, and each failing branch shuts the engine down. The tts field is shared by onReceive,
 * the callback and finalize.
 */
package com.app.scheduler.receiver;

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

import app.scheduler.entity.Scheduler;
import app.scheduler.entity.SchedulerTask;
import app.util.SpeechShutdownListener;

import com.app.mymanager.R;
import com.app.scheduler.activity.SchedulerMainActivity;
import com.app.scheduler.service.SchedulerService;

import java.util.Locale;
import java.util.Random;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class SchedulerReceiver extends BroadcastReceiver {
	public TextToSpeech tts;

	/**
	 * Stops and shuts down the engine only when it is not speaking, so an utterance already
	 * playing is left to finish.
	 */
	@Override
	public void finalize() throws Throwable {
		if(tts != null) {
			if(!tts.isSpeaking()) {
				tts.stop();
				tts.shutdown();
			}
		}
		super.finalize();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Expects a DATA bundle holding both serializable entries; if the bundle is missing, this
		// line throws a NullPointerException.
		Bundle bundle = intent.getBundleExtra("DATA");
		Scheduler scheduler = (Scheduler) bundle.getSerializable("SCHEDULER_DATA");
		SchedulerTask task = (SchedulerTask) bundle.getSerializable("SCHEDULER_TASK_DATA");

		Intent serviceIntent = new Intent(context, SchedulerService.class);
		serviceIntent.setAction(intent.getAction());
		serviceIntent.putExtra("SCHEDULER_DATA", scheduler);
		serviceIntent.putExtra("SCHEDULER_TASK_DATA", task);

		// From Android O the service must be started in the foreground, which is why
		// SchedulerService calls startForeground.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(serviceIntent);
		} else {
			context.startService(serviceIntent);
		}

		// The callback runs after onReceive has returned and uses the context, scheduler and task
		// captured here.
		tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(final int status) {
				Intent i = new Intent(context, SchedulerMainActivity.class);
				// The random request code in 0..9999 keeps PendingIntents made at different times
				// from replacing each other unless two codes happen to match; FLAG_ONE_SHOT lets
				// it fire only once.
				PendingIntent pendingIntent = PendingIntent.getActivity(context, (new Random()).nextInt(10000), i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

				i notificationBuilder = new i(context, "SCHEDULE_MANAGER_CHANNEL");
				// small icon of the built notification
				notificationBuilder.r.icon = R.drawable.scheduler_logo;
				notificationBuilder.p = R.drawable.scheduler_logo;
				notificationBuilder.f(BitmapFactory.decodeResource(context.getResources(), R.drawable.scheduler_logo));
				notificationBuilder.e("Scheduler Task");
				notificationBuilder.d(scheduler.schedulerName + " : " + task.taskName);
				NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
				style.bigText(scheduler.schedulerName + " : " + task.taskName);
				notificationBuilder.h(style);
				notificationBuilder.g(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
				notificationBuilder.h = 2;
				notificationBuilder.l = "alarm";
				notificationBuilder.n = 1;
				notificationBuilder.f = pendingIntent;
				notificationBuilder.c(true);

				// From Android O a channel must exist before anything is posted on it; creating a
				// channel that already has this id again does no harm.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					int importance = NotificationManager.IMPORTANCE_HIGH;
					NotificationChannel mChannel = new NotificationChannel("SCHEDULE_MANAGER_CHANNEL", "SCHEDULE_MANAGER_CHANNEL", importance);
					mChannel.setDescription("SCHEDULE_MANAGER_CHANNEL");
					NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
					notificationManager.createNotificationChannel(mChannel);
				}

				notificationBuilder.q = false;

				NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
				// The random id in 0..9999 usually makes each alarm show as its own notification
				// instead of replacing the last one.
				notificationManager.notify(new Random().nextInt(10000), notificationBuilder.a());

				if (status != TextToSpeech.ERROR) {
					tts.setLanguage(Locale.ENGLISH);

					// Speech continues only when English voice data is installed and supported.
					int result = tts.setLanguage(Locale.ENGLISH);
					if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
						tts.setSpeechRate((float) 0.8);
						Bundle params = new Bundle();
						// Sends the speech to the alarm stream, so its volume follows the alarm
						// volume setting.
						params.putString(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_ALARM));

						String message = "Scheduler task  " + task.taskName;

						tts.setOnUtteranceProgressListener(new SpeechShutdownListener(tts));

						// The utterance id is random in 0..999. If speak returns ERROR, the
						// utterance was not queued, so the engine is shut down at once.
						if (tts.speak(message, TextToSpeech.QUEUE_FLUSH, params, String.valueOf((new Random()).nextInt(1000))) == TextToSpeech.ERROR) {
							tts.shutdown();
						}
					} else {
						tts.shutdown();
					}
				} else {
					tts.shutdown();
				}
			}
		});
	}
}
