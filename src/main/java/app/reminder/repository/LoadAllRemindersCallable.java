/*
 * Reads every row of the reminder table into a new list of Reminder objects, with no filter or
 * ordering, as a Callable for an executor. It repeats the cursor mapping in
 * ReminderRepository.getRemindersByUser, so a column added to one must also be added to the other.
 */
package app.reminder.repository;

import android.database.Cursor;

import b.x.j;

import app.reminder.database.ReminderDaoImpl;
import app.reminder.model.Reminder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class LoadAllRemindersCallable implements Callable<List<Reminder>> {

  public final ReminderRepository repository;

  public LoadAllRemindersCallable(final ReminderRepository repository) {
    this.repository = repository;
  }

  @Override public List<Reminder> call() {
    final ReminderDaoImpl daoImpl = (ReminderDaoImpl) repository.dao;
    Objects.requireNonNull(daoImpl);
    // The SQL has no ? placeholder and 0 is passed, while getRemindersByUser passes 1 for its
    // single user_id placeholder.
    final j query = j.i("SELECT `reminder`.`id` AS `id`, `reminder`.`user_id` AS `user_id`, `reminder`.`reminder_note` AS `reminder_note`, `reminder`.`date` AS `date`, `reminder`.`time` AS `time`, `reminder`.`repeat_unit` AS `repeat_unit`, `reminder`.`repeat_value` AS `repeat_value`, `reminder`.`silence_start_time` AS `silence_start_time`, `reminder`.`silence_end_time` AS `silence_end_time`, `reminder`.`is_enabled` AS `is_enabled` FROM reminder",
      0);
    daoImpl.__db.b();
    final Cursor cursor = b.x.p.b_2.c(daoImpl.__db, query, false, null);
    final ArrayList<Reminder> reminders;
    try {
      // The ten positions are computed once before the loop and then used as column indexes for
      // every row.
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
      // Sized to the row count; an empty table gives an empty list, never null.
      reminders = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final Reminder reminder = new Reminder();
        reminder.id = cursor.getLong(idIndex);
        // isNull is checked first so a NULL user_id stays null instead of being read as a number.
        reminder.userId = cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex));
        reminder.reminderName = cursor.getString(reminderNoteIndex);
        reminder.date = cursor.getLong(dateIndex);
        reminder.time = cursor.getLong(timeIndex);
        reminder.repeatUnit = cursor.getString(repeatUnitIndex);
        reminder.repeatValue = cursor.getString(repeatValueIndex);
        reminder.silenceStartTime = cursor.getLong(silenceStartTimeIndex);
        reminder.silenceEndTime = cursor.getLong(silenceEndTimeIndex);
        // is_enabled is read as an int: 1 gives true, 0 gives false, and any other non-zero value
        // also gives true.
        reminder.enabled = cursor.getInt(isEnabledIndex) != 0;
        reminders.add(reminder);
      }
    } finally {
      // Runs even if mapping throws, so the cursor is closed and q is called on the query every
      // time.
      cursor.close();
      query.q();
    }
    return reminders;
  }
}
