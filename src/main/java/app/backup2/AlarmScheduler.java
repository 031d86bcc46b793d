/*
 * Finds the next reminder-enabled task of the user's active scheduler and sets one exact wake-up
 * alarm that broadcasts the scheduler and task to SchedulerReceiver. scheduleNextAlarm resolves
 * the user id, cancels the pending alarm through cancelAlarm, reads the active scheduler and then
 * searches day by day for the earliest task. scheduleNextAlarmAsync runs the same work on a new
 * thread. Both methods build an intent with the same action and request code, so a cancel matches
 * the alarm that was set.
 */
package app.backup2;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;

import b.v.w.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.scheduler.AppCache;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.entity.Scheduler;
import app.scheduler.entity.SchedulerTask;

import com.app.scheduler.receiver.SchedulerReceiver;

import java.util.Calendar;

public class AlarmScheduler {

    /**
     * Starts a new thread on each call and returns at once, so the database queries and alarm
     * setup do not block the caller, including the main thread.
     */
    public static void scheduleNextAlarmAsync(Application application){
      new Thread(new Runnable() {
            @Override
            public void run() {
                scheduleNextAlarm(application);
            }
        }).start();
    }

    public static void scheduleNextAlarm(Application application) {
        // Prefers the in-memory user id; when the cache is null or holds no USER_ID, falls back to
        // the stored preference, which yields 0 when absent.
        Long userId = AppCache.cache==null?null:(Long) AppCache.cache.get("USER_ID");

        if(userId == null)userId = application.getBaseContext().getSharedPreferences("com.app.mymanager.user_info",Context.MODE_PRIVATE).getLong("USER_ID",0);

        // Cancelled before anything is read, so each early return below leaves no alarm pending:
        // no active scheduler or no matching task means no reminder at all.
        cancelAlarm(application.getBaseContext());
        SchedulerRepository repository = SchedulerRepository.getInstance(application);

        // Active scheduler of the user
        SchedulerDaoImpl schedulerDao = (SchedulerDaoImpl) repository.schedulerDao;
        // Only the first row is read, so if a user has several active schedulers the cursor's row
        // order decides which one drives the alarm.
        RoomSQLiteQuery schedulerQuery = RoomSQLiteQuery.acquire("SELECT `scheduler`.`id` AS `id`, `scheduler`.`user_id` AS `user_id`, `scheduler`.`scheduler_name` AS `scheduler_name`, `scheduler`.`is_scheduler_active` AS `is_scheduler_active` FROM scheduler WHERE is_scheduler_active = 1  AND user_id =?",
                1);
        schedulerQuery.bindLong(1, userId);
        schedulerDao.db.assertNotSuspendingTransaction();
        Cursor schedulerCursor = DBUtil.query(schedulerDao.db, schedulerQuery, false, null);
        Scheduler scheduler;
        try {
            int idIndex = f_2.g(schedulerCursor, "id");
            int userIdIndex = f_2.g(schedulerCursor, "user_id");
            int nameIndex = f_2.g(schedulerCursor, "scheduler_name");
            int activeIndex = f_2.g(schedulerCursor, "is_scheduler_active");
            if (schedulerCursor.moveToFirst()) {
                Long schedulerUserId = schedulerCursor.isNull(userIdIndex) ? null : Long.valueOf(schedulerCursor.getLong(userIdIndex));
                String schedulerName = schedulerCursor.getString(nameIndex);
                boolean active = schedulerCursor.getInt(activeIndex) != 0;
                scheduler = new Scheduler(schedulerUserId, schedulerName, active);
                scheduler.id = schedulerCursor.getLong(idIndex);
            } else {
                scheduler = null;
            }
        } finally {
            schedulerCursor.close();
            schedulerQuery.release();
        }

        if (scheduler == null) return;
        final Calendar calendar = Calendar.getInstance();
        // Milliseconds since midnight from hour and minute only, with seconds dropped; at 14:30
        // this is 14*3,600,000 + 30*60,000 = 52,200,000. start_time is compared in this same unit
        // and later added to midnight.
        long now = (calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) + (calendar.get(Calendar.MINUTE) * 60 * 1000);
        String day = AppCache.getDayName(calendar.get(Calendar.DAY_OF_WEEK));
        SchedulerTask schedulerTask = null;
        long time = now;
        // Today only tasks after the current time count; the following days are searched from midnight
        for (int i = 1; i <= 8; i++) {
            // Eight passes: pass 1 is today after now, and passes 2 to 8 are the next seven days,
            // so pass 8 reaches the same weekday a week ahead and can pick up a task whose
            // time-of-day already passed today. Example: on Monday at 14:30 with only a Monday
            // 09:00 task, passes 1 to 7 find nothing and pass 8 finds next Monday.
            SchedulerDaoImpl taskDao = (SchedulerDaoImpl) repository.schedulerDao;
            // ORDER BY start_time ASC LIMIT 1 yields at most one row, the earliest qualifying task
            // of that day.
            RoomSQLiteQuery taskQuery = RoomSQLiteQuery.acquire("SELECT `scheduler_task`.`id` AS `id`, `scheduler_task`.`scheduler_id` AS `scheduler_id`, `scheduler_task`.`day` AS `day`, `scheduler_task`.`start_time` AS `start_time`, `scheduler_task`.`end_time` AS `end_time`, `scheduler_task`.`task_name` AS `task_name`, `scheduler_task`.`task_comment` AS `task_comment`, `scheduler_task`.`is_task_enable` AS `is_task_enable`, `scheduler_task`.`has_reminder` AS `has_reminder` FROM scheduler_task WHERE scheduler_id = ? AND day = ? AND start_time > ? AND is_task_enable = 1 AND has_reminder = 1 ORDER BY start_time ASC LIMIT 1",
                    3);
            taskQuery.bindLong(1, scheduler.id);
            // A null day name binds NULL, and since day = NULL is never true in SQL, that pass
            // finds no task.
            if (day == null) {
                taskQuery.bindNull(2);
            } else {
                taskQuery.bindString(2, day);
            }
            taskQuery.bindLong(3, time);
            taskDao.db.assertNotSuspendingTransaction();
            Cursor taskCursor = DBUtil.query(taskDao.db, taskQuery, false, null);
            try {
                int idIndex = f_2.g(taskCursor, "id");
                int schedulerIdIndex = f_2.g(taskCursor, "scheduler_id");
                int dayIndex = f_2.g(taskCursor, "day");
                int startTimeIndex = f_2.g(taskCursor, "start_time");
                int endTimeIndex = f_2.g(taskCursor, "end_time");
                int taskNameIndex = f_2.g(taskCursor, "task_name");
                int taskCommentIndex = f_2.g(taskCursor, "task_comment");
                int taskEnabledIndex = f_2.g(taskCursor, "is_task_enable");
                int hasReminderIndex = f_2.g(taskCursor, "has_reminder");
                if (taskCursor.moveToFirst()) {
                    long schedulerId = taskCursor.getLong(schedulerIdIndex);
                    String taskDay = taskCursor.getString(dayIndex);
                    long startTime = taskCursor.getLong(startTimeIndex);
                    long endTime = taskCursor.getLong(endTimeIndex);
                    String taskName = taskCursor.getString(taskNameIndex);
                    String taskComment = taskCursor.getString(taskCommentIndex);
                    boolean taskEnabled = taskCursor.getInt(taskEnabledIndex) != 0;
                    boolean hasReminder = taskCursor.getInt(hasReminderIndex) != 0;
                    schedulerTask = new SchedulerTask(schedulerId, taskDay, startTime, endTime, taskName, taskComment, taskEnabled, hasReminder);
                    schedulerTask.id = taskCursor.getLong(idIndex);
                } else {
                    schedulerTask = null;
                }
            } finally {
                taskCursor.close();
                taskQuery.release();
            }
            // Breaking before calendar.add keeps calendar on the day the task was found, which the
            // midnight truncation below depends on.
            if (schedulerTask != null) break;
            calendar.add(Calendar.DATE, 1);
            day = AppCache.getDayName(calendar.get(Calendar.DAY_OF_WEEK));
            time = 0L;
        }

        if (schedulerTask == null) return;

        Context context = application.getBaseContext();

        // Truncates the found day to midnight, so the trigger is that midnight plus start_time;
        // next Monday 00:00 plus 32,400,000 ms fires at 09:00.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayInMillis = calendar.getTimeInMillis();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent schedulerAlarmReceiverIntent = new Intent(context,SchedulerReceiver.class);
        schedulerAlarmReceiverIntent.setAction("SCHEDULER_ALERT_ACTION");

        schedulerAlarmReceiverIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both entities travel inside one bundle under DATA; FLAG_UPDATE_CURRENT below replaces
        // the extras of an existing matching PendingIntent with these.
        Bundle bundle = new Bundle();
        bundle.putSerializable("SCHEDULER_DATA", scheduler);
        bundle.putSerializable("SCHEDULER_TASK_DATA", schedulerTask);
        schedulerAlarmReceiverIntent.putExtra("DATA", bundle);
        // Must equal the code in cancelAlarm; PendingIntent matching compares request code,
        // component and action but not extras, so cancelAlarm finds this alarm whatever task it
        // carries.
        final int requestCode = 10101;
        PendingIntent alarmService = PendingIntent.getBroadcast(context, requestCode,
                schedulerAlarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // From API 23 the alarm may fire while the device is idle in Doze; older versions fall
        // back to setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, todayInMillis + schedulerTask.startTime,
                    alarmService);
        }
        else alarmManager.setExact(AlarmManager.RTC_WAKEUP, todayInMillis + schedulerTask.startTime,
                alarmService);
    }

    /**
     * Rebuilds an intent equal to the one scheduleNextAlarm uses, minus extras, which is enough
     * for AlarmManager.cancel to match; if no such alarm is pending, the cancel has no effect.
     */
    public static void cancelAlarm(Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent schedulerAlarmReceiverIntent = new Intent(context,SchedulerReceiver.class);
        schedulerAlarmReceiverIntent.setAction("SCHEDULER_ALERT_ACTION");
        PendingIntent alarmService = PendingIntent.getBroadcast(context, 10101,
                schedulerAlarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(alarmService);

    }
}
