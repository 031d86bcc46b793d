/*
 * Concrete database class. f checks that the configuration has a context, then passes its context,
 * name and an anonymous callback to configuration.a.a and returns the result. In the callback, a
 * creates the reminder and master tables, b drops the reminder table, d records the opened
 * database and notifies each entry of h, and g compares the reminder table found in the database
 * with the ten expected columns. reminderDao creates one ReminderDaoImpl lazily under
 * double-checked locking.
 */
package com.app.reminder.database;

import android.content.Context;

import app.reminder.database.ReminderDao;
import app.reminder.database.ReminderDaoImpl;

import b.x.g_2;
import b.x.i;
import b.x.p.d_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("all")
public final class ReminderManagerDatabase_Impl extends ReminderManagerDatabase {
  public static final int version;

  static {
    version = 0;
  }

  /**
   * The field is volatile so that the unlocked read in reminderDao sees an instance fully
   * published by another thread.
   */
  public volatile ReminderDao _reminderDao;

  @Override
  public b.a0.a.c_2 f(b.x.a_2 configuration) {
    // The first hash string equals the identity_hash that a writes into row 42 of
    // room_master_table.
    final i _openCallback = new i(configuration, new i.a_2(1) {
      // IF NOT EXISTS and INSERT OR REPLACE make this safe to run again; all ten reminder columns
      // are NOT NULL, and id autoincrements.
      @Override
      public void a(b.a0.a.b_2 _db) {
        ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `reminder_note` TEXT NOT NULL, `date` INTEGER NOT NULL, `time` INTEGER NOT NULL, `repeat_unit` TEXT NOT NULL, `repeat_value` TEXT NOT NULL, `silence_start_time` INTEGER NOT NULL, `silence_end_time` INTEGER NOT NULL, `is_enabled` INTEGER NOT NULL)");
        ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.a0.a.f.a_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f992e8a7f51616fdb66a545ab57d82f')");
      }

      // Drops the reminder table; the loop only checks each entry of h for null and calls nothing
      // on it.
      @Override
      public void b(b.a0.a.b_2 _db) {
        ((b.a0.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `reminder`");
        if (ReminderManagerDatabase_Impl.this.h != null) {
          int _size = ReminderManagerDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(ReminderManagerDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // Only checks each entry of h for null, throwing NullPointerException on the first null
      // entry.
      @Override
      public void c(b.a0.a.b_2 _db) {
        if (ReminderManagerDatabase_Impl.this.h != null) {
          int _size = ReminderManagerDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(ReminderManagerDatabase_Impl.this.h.get(_i));
          }
        }
      }

      // The order is: store _db in field a, pass it to i, then call a(_db) on each entry of h in
      // list order.
      @Override
      public void d(b.a0.a.b_2 _db) {
        ReminderManagerDatabase_Impl.this.a = _db;
        ReminderManagerDatabase_Impl.this.i(_db);
        if (ReminderManagerDatabase_Impl.this.h != null) {
          int _size = ReminderManagerDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ReminderManagerDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(b.a0.a.b_2 _db) {
      }

      @Override
      public void f(b.a0.a.b_2 _db) {
        b.x.p.b_2.a(_db);
      }

      // Builds the expected table from ten columns, no foreign keys and no indices, reads the
      // actual table from _db, and returns true only when the two are equal.
      @Override
      public i.b_2 g(b.a0.a.b_2 _db) {
        final HashMap<String, d_2.a_2> _columnsReminder = new HashMap<String, d_2.a_2>(10);
        _columnsReminder.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsReminder.put("user_id", new d_2.a_2("user_id", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("reminder_note", new d_2.a_2("reminder_note", "TEXT", true, 0, null, 1));
        _columnsReminder.put("date", new d_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("time", new d_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("repeat_unit", new d_2.a_2("repeat_unit", "TEXT", true, 0, null, 1));
        _columnsReminder.put("repeat_value", new d_2.a_2("repeat_value", "TEXT", true, 0, null, 1));
        _columnsReminder.put("silence_start_time", new d_2.a_2("silence_start_time", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("silence_end_time", new d_2.a_2("silence_end_time", "INTEGER", true, 0, null, 1));
        _columnsReminder.put("is_enabled", new d_2.a_2("is_enabled", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysReminder = new HashSet(0);
        final HashSet<d_2.d_3> _indicesReminder = new HashSet<d_2.d_3>(0);
        final d_2 _infoReminder = new d_2("reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        final d_2 _existingReminder = d_2.a(_db, "reminder");
        // The failure message names the table and its model class, then prints the expected and
        // found descriptions one after the other.
        if (! _infoReminder.equals(_existingReminder)) {
          return new i.b_2(false, "reminder(com.app.reminder.model.Reminder).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        return new i.b_2(true, null);
      }
    }, "0f992e8a7f51616fdb66a545ab57d82f", "8933d20fed5cd294da7dc6d5f4222947");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Only the context is checked here; the name is passed on unchecked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.a0.a.c_2.b_2 _sqliteConfig = new b.a0.a.c_2.b_2(_context, _name, _openCallback);
    final b.a0.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g_2 e() {
    // The maps are empty because no shadow tables or views are declared, and "reminder" is the
    // only table named.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "reminder");
  }

  @Override
  public ReminderDao reminderDao() {
    // This is the unlocked fast path; the synchronized block checks again, so two threads racing
    // past this test still create only one ReminderDaoImpl.
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        if(_reminderDao == null) {
          _reminderDao = new ReminderDaoImpl(this);
        }
        return _reminderDao;
      }
    }
  }
}
