/*
 * Room database implementation for schedules and their tasks. createOpenHelper builds an open
 * helper whose delegate creates both tables at version 1, turns on foreign keys on each open, and
 * checks the on-disk schema against the expected columns, keys and index. clearAllTables empties
 * both tables in one transaction, then checkpoints and vacuums the file. The invalidation tracker
 * watches both tables so Room observers see changes. schedulerDao lazily creates one
 * SchedulerDaoImpl that is shared by all callers of this database.
 */
package com.app.scheduler.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.scheduler.database.SchedulerDao;
import app.scheduler.database.SchedulerDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ScheduleManagerDatabase_Impl extends ScheduleManagerDatabase {
  public volatile SchedulerDao _schedulerDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; RoomOpenHelper compares the first hash passed below with the one stored in
    // room_master_table to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per schedule; user_id ties it to a user, and the active flag is stored as
        // INTEGER 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scheduler` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `scheduler_name` TEXT NOT NULL, `is_scheduler_active` INTEGER NOT NULL)");
        // Each task belongs to a schedule: deleting a schedule deletes its tasks, and changing a
        // schedule id updates the tasks' scheduler_id. Boolean flags are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scheduler_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduler_id` INTEGER NOT NULL, `day` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `task_name` TEXT NOT NULL, `task_comment` TEXT NOT NULL, `is_task_enable` INTEGER NOT NULL, `has_reminder` INTEGER NOT NULL, FOREIGN KEY(`scheduler_id`) REFERENCES `scheduler`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes the foreign-key column so cascades and per-schedule lookups do not scan the
        // whole task table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scheduler_task_scheduler_id` ON `scheduler_task` (`scheduler_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row, which Room reads
        // back on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '810f02a8428c2a8d553829b3c301f155')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both entity tables are dropped first, and only then are callbacks told that a
        // destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `scheduler`");
        _db.execSQL("DROP TABLE IF EXISTS `scheduler_task`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored before the callbacks run, so they can already use this
        // database.
        mDatabase = _db;
        // SQLite leaves foreign keys off for each new connection, so the CASCADE rules on
        // scheduler_task act only because this runs on every open.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, type, not-null flag, primary-key position (1 for id, 0
        // otherwise), default value and origin; these must match what TableInfo.read finds on
        // disk.
        final HashMap<String, TableInfo.Column> _columnsScheduler = new HashMap<String, TableInfo.Column>(4);
        _columnsScheduler.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduler.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduler.put("scheduler_name", new TableInfo.Column("scheduler_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduler.put("is_scheduler_active", new TableInfo.Column("is_scheduler_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduler = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduler = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduler = new TableInfo("scheduler", _columnsScheduler, _foreignKeysScheduler, _indicesScheduler);
        final TableInfo _existingScheduler = TableInfo.read(_db, "scheduler");
        // Equality covers columns, foreign keys and indices; on any difference the expected and
        // found descriptions are returned, and RoomOpenHelper reports them as an error when it
        // opens the database.
        if (! _infoScheduler.equals(_existingScheduler)) {
          return new RoomOpenHelper.ValidationResult(false, "scheduler(com.app.scheduler.model.Scheduler).\n"
                  + " Expected:\n" + _infoScheduler + "\n"
                  + " Found:\n" + _existingScheduler);
        }
        final HashMap<String, TableInfo.Column> _columnsSchedulerTask = new HashMap<String, TableInfo.Column>(9);
        _columnsSchedulerTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulerTask.put("scheduler_id", new TableInfo.Column("scheduler_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulerTask.put("day", new TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulerTask.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulerTask.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulerTask.put("task_name", new TableInfo.Column("task_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulerTask.put("task_comment", new TableInfo.Column("task_comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulerTask.put("is_task_enable", new TableInfo.Column("is_task_enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulerTask.put("has_reminder", new TableInfo.Column("has_reminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedulerTask = new HashSet<TableInfo.ForeignKey>(1);
        // Must match the DDL exactly, including both CASCADE actions, or validation of
        // scheduler_task fails.
        _foreignKeysSchedulerTask.add(new TableInfo.ForeignKey("scheduler", "CASCADE", "CASCADE", Arrays.asList("scheduler_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSchedulerTask = new HashSet<TableInfo.Index>(1);
        _indicesSchedulerTask.add(new TableInfo.Index("index_scheduler_task_scheduler_id", false, Arrays.asList("scheduler_id")));
        final TableInfo _infoSchedulerTask = new TableInfo("scheduler_task", _columnsSchedulerTask, _foreignKeysSchedulerTask, _indicesSchedulerTask);
        final TableInfo _existingSchedulerTask = TableInfo.read(_db, "scheduler_task");
        if (! _infoSchedulerTask.equals(_existingSchedulerTask)) {
          return new RoomOpenHelper.ValidationResult(false, "scheduler_task(com.app.scheduler.model.SchedulerTask).\n"
                  + " Expected:\n" + _infoSchedulerTask + "\n"
                  + " Found:\n" + _existingSchedulerTask);
        }
        // Reached only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "810f02a8428c2a8d553829b3c301f155", "1f054258d58247fdec8b8bfb0509b5f4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the concrete helper that opens the file under
    // configuration.name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit, so rows can be deleted in either order inside the
      // transaction without failing midway.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `scheduler_task`");
      _db.execSQL("DELETE FROM `scheduler`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the deletes fail: a full WAL checkpoint, then VACUUM to shrink the file,
      // which SQLite cannot run inside a transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps stay empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scheduler","scheduler_task");
  }

  @Override
  public SchedulerDao schedulerDao() {
    // Double-checked locking on the volatile field: the fast path skips the lock, and the second
    // check inside it keeps two racing threads from creating two DAOs.
    if (_schedulerDao != null) {
      return _schedulerDao;
    } else {
      synchronized(this) {
        if(_schedulerDao == null) {
          _schedulerDao = new SchedulerDaoImpl(this);
        }
        return _schedulerDao;
      }
    }
  }
}
