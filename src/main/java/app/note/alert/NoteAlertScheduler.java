/*
 * Picks the one next note reminder for the current user and arms a single exact wake-up alarm for
 * it. scheduleNextNoteAlert resolves the user id, looks first for the earliest reminder later
 * today, then for the earliest one on any later day, and hands the chosen Note to NoteReceiver
 * inside the alarm's broadcast. Every alarm shares one PendingIntent slot (the NOTE_ALERT_ACTION
 * intent with request code 20202), so cancelNoteAlert and each new schedule replace whatever was
 * armed before. scheduleNoteAlertAsync runs the same work on a new thread.
 */
package app.note.alert;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import b.v.w.f_2;

import app.util.StringUtils;
import app.notes.core.AppSession;
import app.notes.db.NoteDaoImpl;
import app.note.model.Note;
import app.note.repository.NoteRepository;

import com.app.notemanager.receiver.NoteReceiver;

import java.util.Calendar;

public class NoteAlertScheduler{

    //Schedule Note
    public static void scheduleNextNoteAlert(Application application){

        // The session value wins; if the session map is absent or holds no USER_ID, the saved
        // preference is used, and when that was never saved the queries run for user id 0.
        Long userId = AppSession.values != null ? (Long) AppSession.values.get("USER_ID") : null;
        if(userId == null){
            userId = application.getBaseContext()
                    .getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE)
                    .getLong("USER_ID", 0);
        }

        NoteRepository repository = NoteRepository.getInstance(application);

        Calendar calendar = Calendar.getInstance();
        // currentTime is compared with the `time` column and currentDay with `date`; since the
        // alarm fires at date + time, the two columns together must form wall-clock epoch
        // milliseconds for the RTC alarm.
        long currentTime = StringUtils.toMillis(calendar, Calendar.MINUTE, (calendar.get(Calendar.HOUR_OF_DAY) * 60), 60, 1000);
        long currentDay = AppSession.toMillis(calendar);

        //Get Notes to remind in current day
        NoteDaoImpl noteDao = (NoteDaoImpl) repository.database;
        // Only reminders strictly after now count today, so a note whose time equals currentTime
        // is skipped; ORDER BY time LIMIT 1 yields the soonest, e.g. at 10:00 notes at 9:00 and
        // 14:00 give the 14:00 one.
        b.x.j todayQuery = b.x.j.i("SELECT `note`.`id` AS `id`, `note`.`user_id` AS `user_id`, `note`.`title` AS `title`, `note`.`note_type` AS `note_type`, `note`.`details` AS `details`, `note`.`has_reminder` AS `has_reminder`, `note`.`date` AS `date`, `note`.`time` AS `time`, `note`.`created_at` AS `created_at` FROM note WHERE user_id =? AND date = ? AND time > ? AND has_reminder = 1 ORDER BY time LIMIT 1",
                3);
        todayQuery.j(1, userId);
        todayQuery.j(2, currentDay);
        todayQuery.j(3, currentTime);
        noteDao.roomDatabase.b();
        Cursor cursor = b.x.p.b_2.c(noteDao.roomDatabase, todayQuery, false, null);
        Note todayNoteAlert;
        try {
            int idIndex = f_2.g(cursor, "id");
            int userIdIndex = f_2.g(cursor, "user_id");
            int titleIndex = f_2.g(cursor, "title");
            int noteTypeIndex = f_2.g(cursor, "note_type");
            int detailsIndex = f_2.g(cursor, "details");
            int hasReminderIndex = f_2.g(cursor, "has_reminder");
            int dateIndex = f_2.g(cursor, "date");
            int timeIndex = f_2.g(cursor, "time");
            int createdAtIndex = f_2.g(cursor, "created_at");
            // An empty result leaves todayNoteAlert null, which starts the search over later days.
            if (cursor.moveToFirst()) {
                Long noteUserId = cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex));
                String title = cursor.getString(titleIndex);
                String noteType = cursor.getString(noteTypeIndex);
                String details = cursor.getString(detailsIndex);
                boolean hasReminder = cursor.getInt(hasReminderIndex) != 0;
                long date = cursor.getLong(dateIndex);
                long time = cursor.getLong(timeIndex);
                long createdAt = cursor.getLong(createdAtIndex);
                todayNoteAlert = new Note(noteUserId, title, noteType, details, hasReminder, date, time, createdAt);
                // The id is not a constructor argument, so it is set afterwards; the receiver gets
                // it inside the serialized note.
                todayNoteAlert.id = cursor.getLong(idIndex);
            } else {
                todayNoteAlert = null;
            }
        } finally {
            // Runs even if reading a column throws, so the cursor is closed and the query released
            // on every path.
            cursor.close();
            todayQuery.q();
        }

        //If no note to remind in current day, get notes to remind in coming days
        if(todayNoteAlert == null) {
            NoteDaoImpl comingNoteDao = (NoteDaoImpl) repository.database;
            // No time filter here: any reminder on a later date qualifies, sorted by date then
            // time, so the first note of the nearest future day is chosen.
            b.x.j comingQuery = b.x.j.i("SELECT `note`.`id` AS `id`, `note`.`user_id` AS `user_id`, `note`.`title` AS `title`, `note`.`note_type` AS `note_type`, `note`.`details` AS `details`, `note`.`has_reminder` AS `has_reminder`, `note`.`date` AS `date`, `note`.`time` AS `time`, `note`.`created_at` AS `created_at` FROM note WHERE user_id =? AND date > ? AND has_reminder = 1 ORDER BY date, time LIMIT 1",
                    2);
            comingQuery.j(1, userId);
            comingQuery.j(2, currentDay);
            comingNoteDao.roomDatabase.b();
            Cursor comingCursor = b.x.p.b_2.c(comingNoteDao.roomDatabase, comingQuery, false, null);
            try {
                int idIndex = f_2.g(comingCursor, "id");
                int userIdIndex = f_2.g(comingCursor, "user_id");
                int titleIndex = f_2.g(comingCursor, "title");
                int noteTypeIndex = f_2.g(comingCursor, "note_type");
                int detailsIndex = f_2.g(comingCursor, "details");
                int hasReminderIndex = f_2.g(comingCursor, "has_reminder");
                int dateIndex = f_2.g(comingCursor, "date");
                int timeIndex = f_2.g(comingCursor, "time");
                int createdAtIndex = f_2.g(comingCursor, "created_at");
                if (comingCursor.moveToFirst()) {
                    Long noteUserId = comingCursor.isNull(userIdIndex) ? null : Long.valueOf(comingCursor.getLong(userIdIndex));
                    String title = comingCursor.getString(titleIndex);
                    String noteType = comingCursor.getString(noteTypeIndex);
                    String details = comingCursor.getString(detailsIndex);
                    boolean hasReminder = comingCursor.getInt(hasReminderIndex) != 0;
                    long date = comingCursor.getLong(dateIndex);
                    long time = comingCursor.getLong(timeIndex);
                    long createdAt = comingCursor.getLong(createdAtIndex);
                    todayNoteAlert = new Note(noteUserId, title, noteType, details, hasReminder, date, time, createdAt);
                    todayNoteAlert.id = comingCursor.getLong(idIndex);
                }
            } finally {
                comingCursor.close();
                comingQuery.q();
            }
        }

        // If neither query found a note, nothing is cancelled or set, so an alarm armed earlier
        // stays in place.
        if(todayNoteAlert != null){

            Context applicationContext = application.getBaseContext();

            //Cancel last alert
            cancelNoteAlert(applicationContext);

            AlarmManager alarmManager = (AlarmManager)applicationContext
                    .getSystemService(Context.ALARM_SERVICE);

            //Create an alarm
            Intent intent = new Intent(applicationContext, NoteReceiver.class);
            intent.setAction("NOTE_ALERT_ACTION");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle bundle = new Bundle();
            // The note travels serialized inside a nested bundle stored under "DATA", so Note must
            // be Serializable.
            bundle.putSerializable("NOTE_DATA", todayNoteAlert);
            intent.putExtra("DATA", bundle);

            // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new extras, so
            // the receiver sees the newly chosen note; FLAG_IMMUTABLE stops a fill-in intent from
            // altering it on send.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    20202,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            // From API 23 the alarm may fire even while the device is idle in Doze; earlier
            // versions use setExact, as that call does not exist there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        (todayNoteAlert.date + todayNoteAlert.time),
                        pendingIntent
                );
            else
                alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        (todayNoteAlert.date + todayNoteAlert.time),
                        pendingIntent
                );

        }
    }

    //Cancel Alarm
    public static void cancelNoteAlert(Context applicationContext){
        AlarmManager alarmManager = (AlarmManager)applicationContext
                .getSystemService(Context.ALARM_SERVICE);

        // PendingIntent matching ignores extras, so this intent without the note bundle, with the
        // same receiver, action and request code, finds the one built in scheduleNextNoteAlert.
        Intent intent = new Intent(applicationContext, NoteReceiver.class);
        intent.setAction("NOTE_ALERT_ACTION");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                20202,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Removes any alarm using this PendingIntent; if none was set, the call has no effect.
        alarmManager.cancel(pendingIntent);
    }

    public static void scheduleNoteAlertAsync(Application application){
        // Each call starts its own thread and returns at once, with no callback when scheduling
        // finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scheduleNextNoteAlert(application);
            }
        }).start();
    }

}
