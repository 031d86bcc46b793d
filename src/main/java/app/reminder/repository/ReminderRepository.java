/*
 * Gives the app one entry point to stored reminders: getInstance returns a shared repository whose
 * constructor opens the shared ReminderManagerDatabase and takes its DAO. Writes are queued on the
 * database's write executor and return at once, while getRemindersByUser queries on the caller's
 * thread. The tasks in this package cast dao to ReminderDaoImpl and drive it directly.
 */
package app.reminder.repository;

import android.app.Application;
import android.database.Cursor;

import b.x.j;

import com.app.reminder.database.ReminderManagerDatabase;

import app.reminder.database.ReminderDao;
import app.reminder.database.ReminderDaoImpl;
import app.reminder.model.Reminder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 存储层
 */
public class ReminderRepository {
  /**
   * Set once in the constructor; the tasks cast it to ReminderDaoImpl, so any other ReminderDao
   * implementation would fail there with ClassCastException.
   */
  public ReminderDao dao;
  /**
   * volatile so the double-checked read in getInstance sees a fully built repository.
   */
  public static volatile ReminderRepository instance;

  public ReminderRepository(final Application application) {
    // Double-checked under the database class lock so concurrent first calls build the database
    // named reminder_manager only once; later repositories reuse it.
    if (ReminderManagerDatabase.INSTANCE == null) {
      synchronized (ReminderManagerDatabase.class) {
        if (ReminderManagerDatabase.INSTANCE == null) {
          ReminderManagerDatabase.INSTANCE = (ReminderManagerDatabase) b.v.w.f_2.e(application.getApplicationContext(),
            ReminderManagerDatabase.class, "reminder_manager").b();
        }
      }
    }
    dao = ReminderManagerDatabase.INSTANCE.reminderDao();
  }

  /**
   * The application argument matters only on the first call; later calls return the existing
   * instance and ignore it.
   */
  public static ReminderRepository getInstance(final Application application) {
    if (instance == null) {
      synchronized (ReminderRepository.class) {
        if (instance == null) {
          instance = new ReminderRepository(application);
        }
      }
    }
    return instance;
  }

  /**
   * Returns before the write runs; the Future from submit is discarded, so callers get no signal
   * of completion.
   */
  public void insertReminder(Reminder reminder) {
    ReminderManagerDatabase.databaseWriteExecutor.submit(new InsertReminderTask(this, reminder));
  }

  /**
   * Stores the changed reminder under its id; the same queued UPDATE as insertReminder.
   */
  public void update(Reminder reminder) {
    insertReminder(reminder);
  }

  /**
   * Runs synchronously on the calling thread, unlike the writes. Rows come sorted by date then
   * time, e.g. (date 5, time 9) before (date 5, time 12) before (date 6, time 1).
   */
  public List<Reminder> getRemindersByUser(final long userId) {
    final ReminderDaoImpl daoImpl = (ReminderDaoImpl) dao;
    Objects.requireNonNull(daoImpl);
    final j query = j.i("SELECT `reminder`.`id` AS `id`, `reminder`.`user_id` AS `user_id`, `reminder`.`reminder_note` AS `reminder_note`, `reminder`.`date` AS `date`, `reminder`.`time` AS `time`, `reminder`.`repeat_unit` AS `repeat_unit`, `reminder`.`repeat_value` AS `repeat_value`, `reminder`.`silence_start_time` AS `silence_start_time`, `reminder`.`silence_end_time` AS `silence_end_time`, `reminder`.`is_enabled` AS `is_enabled` from reminder WHERE user_id =? order by date, time",
      1);
    // Binds userId to placeholder position 1, the only ? in the SQL.
    query.j(1, userId);
    daoImpl.__db.b();
    final Cursor cursor = b.x.p.b_2.c(daoImpl.__db, query, false, null);
    final ArrayList<Reminder> reminders;
    try {
      final int idIndex = b.v.w.f_2.g(cursor, "id");
      final int userIdIndex = b.v.w.f_2.g(cursor, "user_id");
      final int reminderNoteIndex = b.v.w.f_2.g(cursor, "reminder_note");
      final int dateIndex = b.v.w.f_2.g(cursor, "date");
      final int timeIndex = b.v.w.f_2.g(cursor, "time");
      final int repeatUnitIndex = b.v.w.f_2.g(cursor, "repeat_unit");
      final int repeatValueIndex = b.v.w.f_2.g(cursor, "repeat_value");
      final int silenceStartTimeIndex = b.v.w.f_2.g(cursor, "silence_start_time");
      final int silenceEndTimeIndex = b.v.w.f_2.g(cursor, "silence_end_time");
      final int isEnabledIndex = b.v.w.f_2.g(cursor, "is_enabled");
      reminders = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final Reminder reminder = new Reminder();
        reminder.id = cursor.getLong(idIndex);
        reminder.userId = cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex));
        reminder.reminderName = cursor.getString(reminderNoteIndex);
        reminder.date = cursor.getLong(dateIndex);
        reminder.time = cursor.getLong(timeIndex);
        reminder.repeatUnit = cursor.getString(repeatUnitIndex);
        reminder.repeatValue = cursor.getString(repeatValueIndex);
        reminder.silenceStartTime = cursor.getLong(silenceStartTimeIndex);
        reminder.silenceEndTime = cursor.getLong(silenceEndTimeIndex);
        reminder.enabled = cursor.getInt(isEnabledIndex) != 0;
        reminders.add(reminder);
      }
    } finally {
      cursor.close();
      query.q();
    }
    return reminders;
  }
}
