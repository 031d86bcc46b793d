/*
 * Holds the SQL text and parameter binding for writing rows to the `reminder` table. The
 * constructor builds five statement objects on the shared database handle: two inserts that differ
 * only in conflict handling, a delete by id, a full-row update keyed by id, and a delete of every
 * row. Each anonymous subclass returns its SQL from b(), and the ones that work on a single
 * reminder bind its fields in column order in d().
 */
package app.reminder.database;

import b.a0.a.f.f_2;
import b.x.h_2;
import b.x.m;

import app.reminder.model.Reminder;

@SuppressWarnings("unchecked")
public final class ReminderDaoImpl implements ReminderDao {
  /**
   * ReminderQueryCallable reads this handle to run its query.
   */
  public final h_2 __db;

  /**
   * INSERT OR IGNORE keeps an existing row with the same id unchanged and drops the new values.
   */
  public final b.x.c_2<Reminder> __insertionAdapterOfReminder;

  /**
   * INSERT OR REPLACE deletes an existing row with the same id and writes the new row in its
   * place.
   */
  public final b.x.c_2<Reminder> __insertionAdapterOfReminder_1;

  public final b.x.b_2<Reminder> __deletionAdapterOfReminder;

  public final b.x.b_2<Reminder> __updateAdapterOfReminder;

  public final m __preparedStmtOfDeleteAllReminders;

  public ReminderDaoImpl(final h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminder = new b.x.c_2<Reminder>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) binds NULL when id is 0 and the id itself otherwise. For example, 0 becomes
        // NULL and 5 stays 5, so a Reminder with id 0 leaves the key value for the table to fill
        // in.
        return "INSERT OR IGNORE INTO `reminder` (`id`,`user_id`,`reminder_note`,`date`,`time`,`repeat_unit`,`repeat_value`,`silence_start_time`,`silence_end_time`,`is_enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 statement, Reminder value) {
        // Slot numbers follow the column list. The nullable fields (userId, reminderName,
        // repeatUnit, repeatValue) bind NULL when they are null.
        statement.b.bindLong(1, value.id);
        if (value.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, value.userId);
        }
        if (value.reminderName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, value.reminderName);
        }
        statement.b.bindLong(4, value.date);
        statement.b.bindLong(5, value.time);
        if (value.repeatUnit == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, value.repeatUnit);
        }
        if (value.repeatValue == null) {
          statement.b.bindNull(7);
        } else {
          statement.b.bindString(7, value.repeatValue);
        }
        statement.b.bindLong(8, value.silenceStartTime);
        statement.b.bindLong(9, value.silenceEndTime);
        final int _tmp;
        // enabled is stored as 1 for true and 0 for false. ReminderQueryCallable reads any
        // non-zero value back as true.
        _tmp = value.enabled ? 1 : 0;
        statement.b.bindLong(10, _tmp);
      }
    };
    this.__insertionAdapterOfReminder_1 = new b.x.c_2<Reminder>(__db) {
      @Override
      public String b() {
        // Uses the same column list and bindings as the insert above; only the conflict clause
        // differs.
        return "INSERT OR REPLACE INTO `reminder` (`id`,`user_id`,`reminder_note`,`date`,`time`,`repeat_unit`,`repeat_value`,`silence_start_time`,`silence_end_time`,`is_enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 statement, Reminder value) {
        statement.b.bindLong(1, value.id);
        if (value.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, value.userId);
        }
        if (value.reminderName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, value.reminderName);
        }
        statement.b.bindLong(4, value.date);
        statement.b.bindLong(5, value.time);
        if (value.repeatUnit == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, value.repeatUnit);
        }
        if (value.repeatValue == null) {
          statement.b.bindNull(7);
        } else {
          statement.b.bindString(7, value.repeatValue);
        }
        statement.b.bindLong(8, value.silenceStartTime);
        statement.b.bindLong(9, value.silenceEndTime);
        final int _tmp;
        _tmp = value.enabled ? 1 : 0;
        statement.b.bindLong(10, _tmp);
      }
    };
    this.__deletionAdapterOfReminder = new b.x.b_2<Reminder>(__db) {
      @Override
      public String b() {
        // Only the id is bound, so the other fields of the Reminder passed in do not affect which
        // row is deleted.
        return "DELETE FROM `reminder` WHERE `id` = ?";
      }

      @Override
      public void d(f_2 statement, Reminder value) {
        statement.b.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfReminder = new b.x.b_2<Reminder>(__db) {
      @Override
      public String b() {
        // UPDATE OR ABORT stops this statement on a constraint violation. Slot 11 is value.id
        // again, so the id column is rewritten with its own value.
        return "UPDATE OR ABORT `reminder` SET `id` = ?,`user_id` = ?,`reminder_note` = ?,`date` = ?,`time` = ?,`repeat_unit` = ?,`repeat_value` = ?,`silence_start_time` = ?,`silence_end_time` = ?,`is_enabled` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f_2 statement, Reminder value) {
        statement.b.bindLong(1, value.id);
        if (value.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, value.userId);
        }
        if (value.reminderName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, value.reminderName);
        }
        statement.b.bindLong(4, value.date);
        statement.b.bindLong(5, value.time);
        if (value.repeatUnit == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, value.repeatUnit);
        }
        if (value.repeatValue == null) {
          statement.b.bindNull(7);
        } else {
          statement.b.bindString(7, value.repeatValue);
        }
        statement.b.bindLong(8, value.silenceStartTime);
        statement.b.bindLong(9, value.silenceEndTime);
        final int _tmp;
        _tmp = value.enabled ? 1 : 0;
        statement.b.bindLong(10, _tmp);
        statement.b.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllReminders = new m(__db) {
      @Override
      public String b() {
        // There is no WHERE clause and no parameter, so this removes every row in the table.
        final String _query = "DELETE FROM reminder";
        return _query;
      }
    };
  }

}
