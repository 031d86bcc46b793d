/*
 * Builds, once per RoomDatabase, every write statement for the scheduler and scheduler_task
 * tables. Insert-or-ignore, insert-or-replace, delete and update adapters take whole entities.
 * Shared fixed statements activate or deactivate a scheduler by name and user, enable, disable or
 * delete a task by id, delete one day's tasks for a scheduler, or empty either table. All are
 * created in the constructor and share the database held in db. Booleans are written as 1 or 0,
 * and null object fields as SQL NULL.
 */
package app.scheduler.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.scheduler.entity.Scheduler;
import app.scheduler.entity.SchedulerTask;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Statement holders for the scheduler and scheduler_task tables. Each createQuery() returns the SQL and each
 * bind() binds one entity. Placeholders are 1-based and must follow the column order in the SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SchedulerDaoImpl implements SchedulerDao {
    // Shared by every adapter and statement below. The query callables also run their cursors
    // against it.
    public final RoomDatabase db;

    // INSERT OR IGNORE: a row whose key already exists is skipped and the stored row is kept.
    public final EntityInsertionAdapter<Scheduler> schedulerInsertAdapter;

    public final EntityInsertionAdapter<SchedulerTask> taskInsertAdapter;

    // INSERT OR REPLACE: a conflicting row is removed and the new values are written in its place.
    public final EntityInsertionAdapter<Scheduler> schedulerReplaceAdapter;

    public final EntityInsertionAdapter<SchedulerTask> taskReplaceAdapter;

    // Deletes match on id alone, so only value.id matters to this adapter.
    public final EntityDeletionOrUpdateAdapter<Scheduler> schedulerDeleteAdapter;

    // UPDATE OR ABORT: a constraint failure stops the statement rather than being skipped or
    // replaced.
    public final EntityDeletionOrUpdateAdapter<Scheduler> schedulerUpdateAdapter;

    public final EntityDeletionOrUpdateAdapter<SchedulerTask> taskUpdateAdapter;

    // Placeholder 1 is scheduler_name and 2 is user_id, so every row with that name and user is
    // changed, not just one.
    public final SharedSQLiteStatement activateSchedulerStatement;

    public final SharedSQLiteStatement deactivateSchedulerStatement;

    // Placeholder 1 is scheduler_id and 2 is the day text, which must match the stored value
    // exactly.
    public final SharedSQLiteStatement deleteTasksOnDayStatement;

    // The enable, disable and delete task statements each take the task id as their only
    // placeholder.
    public final SharedSQLiteStatement enableTaskStatement;

    public final SharedSQLiteStatement disableTaskStatement;

    public final SharedSQLiteStatement deleteTaskStatement;

    // Removes every scheduler row; task rows have their own statement, deleteAllTasksStatement.
    public final SharedSQLiteStatement deleteAllSchedulersStatement;

    public final SharedSQLiteStatement deleteAllTasksStatement;

    public SchedulerDaoImpl(RoomDatabase __db) {
        this.db = __db;
        this.schedulerInsertAdapter = new EntityInsertionAdapter<Scheduler>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is written with
                // no explicit id, while id 7 is written as 7.
                return "INSERT OR IGNORE INTO `scheduler` (`id`,`user_id`,`scheduler_name`,`is_scheduler_active`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Scheduler value) {
                stmt.bindLong(1, value.id);
                // userId is a boxed Long, so null becomes SQL NULL. id is a primitive and is
                // always bound as a number.
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.userId);
                }
                if (value.schedulerName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.schedulerName);
                }
                final int _tmp;
                // true binds 1 and false binds 0, which matches the != 0 test the query callables
                // use when reading back.
                _tmp = value.isSchedulerActive ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        this.taskInsertAdapter = new EntityInsertionAdapter<SchedulerTask>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `scheduler_task` (`id`,`scheduler_id`,`day`,`start_time`,`end_time`,`task_name`,`task_comment`,`is_task_enable`,`has_reminder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SchedulerTask value) {
                stmt.bindLong(1, value.id);
                // schedulerId is bound directly as a long, so this column never receives NULL from
                // here.
                stmt.bindLong(2, value.schedulerId);
                if (value.day == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.day);
                }
                // Start and end times are written as the raw long values with no conversion.
                stmt.bindLong(4, value.startTime);
                stmt.bindLong(5, value.endTime);
                if (value.taskName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.taskName);
                }
                if (value.taskComment == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.taskComment);
                }
                final int _tmp;
                _tmp = value.isTaskEnable ? 1 : 0;
                stmt.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = value.hasReminder ? 1 : 0;
                // has_reminder follows the same 1/0 rule as is_task_enable.
                stmt.bindLong(9, _tmp_1);
            }
        };
        this.schedulerReplaceAdapter = new EntityInsertionAdapter<Scheduler>(__db) {
            @Override
            public String createQuery() {
                // Same bindings as the insert-or-ignore adapter; only the conflict clause differs.
                return "INSERT OR REPLACE INTO `scheduler` (`id`,`user_id`,`scheduler_name`,`is_scheduler_active`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Scheduler value) {
                stmt.bindLong(1, value.id);
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.userId);
                }
                if (value.schedulerName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.schedulerName);
                }
                final int _tmp;
                _tmp = value.isSchedulerActive ? 1 : 0;
                stmt.bindLong(4, _tmp);
            }
        };
        this.taskReplaceAdapter = new EntityInsertionAdapter<SchedulerTask>(__db) {
            @Override
            public String createQuery() {
                // Same bindings as the task insert-or-ignore adapter; only the conflict clause
                // differs.
                return "INSERT OR REPLACE INTO `scheduler_task` (`id`,`scheduler_id`,`day`,`start_time`,`end_time`,`task_name`,`task_comment`,`is_task_enable`,`has_reminder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SchedulerTask value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.schedulerId);
                if (value.day == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.day);
                }
                stmt.bindLong(4, value.startTime);
                stmt.bindLong(5, value.endTime);
                if (value.taskName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.taskName);
                }
                if (value.taskComment == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.taskComment);
                }
                final int _tmp;
                _tmp = value.isTaskEnable ? 1 : 0;
                stmt.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = value.hasReminder ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
            }
        };
        this.schedulerDeleteAdapter = new EntityDeletionOrUpdateAdapter<Scheduler>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `scheduler` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Scheduler value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.schedulerUpdateAdapter = new EntityDeletionOrUpdateAdapter<Scheduler>(__db) {
            @Override
            public String createQuery() {
                // id appears twice: placeholder 1 sets it and placeholder 5 finds the row. Both
                // receive value.id, so the key is rewritten to itself.
                return "UPDATE OR ABORT `scheduler` SET `id` = ?,`user_id` = ?,`scheduler_name` = ?,`is_scheduler_active` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Scheduler value) {
                stmt.bindLong(1, value.id);
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.userId);
                }
                if (value.schedulerName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.schedulerName);
                }
                final int _tmp;
                _tmp = value.isSchedulerActive ? 1 : 0;
                stmt.bindLong(4, _tmp);
                // Bound last because the WHERE placeholder comes after the four SET placeholders.
                stmt.bindLong(5, value.id);
            }
        };
        this.taskUpdateAdapter = new EntityDeletionOrUpdateAdapter<SchedulerTask>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `scheduler_task` SET `id` = ?,`scheduler_id` = ?,`day` = ?,`start_time` = ?,`end_time` = ?,`task_name` = ?,`task_comment` = ?,`is_task_enable` = ?,`has_reminder` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SchedulerTask value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.schedulerId);
                if (value.day == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.day);
                }
                stmt.bindLong(4, value.startTime);
                stmt.bindLong(5, value.endTime);
                if (value.taskName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.taskName);
                }
                if (value.taskComment == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.taskComment);
                }
                final int _tmp;
                _tmp = value.isTaskEnable ? 1 : 0;
                stmt.bindLong(8, _tmp);
                final int _tmp_1;
                _tmp_1 = value.hasReminder ? 1 : 0;
                stmt.bindLong(9, _tmp_1);
                // Placeholder 10 is the WHERE id; the nine SET values come first in column order.
                stmt.bindLong(10, value.id);
            }
        };
        this.activateSchedulerStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The table is written Scheduler here but scheduler elsewhere. SQLite matches
                // table names regardless of case, so both name the same table.
                final String _query = "UPDATE Scheduler SET is_scheduler_active = 1 WHERE scheduler_name = ? AND user_id =?";
                return _query;
            }
        };
        this.deactivateSchedulerStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same placeholder order as activation, but sets the flag to 0.
                final String _query = "UPDATE Scheduler SET is_scheduler_active = 0 WHERE scheduler_name = ? AND user_id =?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.deleteTasksOnDayStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM scheduler_task WHERE scheduler_id = ? AND day = ?";
                return _query;
            }
        };
        this.enableTaskStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE scheduler_task SET is_task_enable = 1 WHERE id = ?";
                return _query;
            }
        };
        this.disableTaskStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE scheduler_task SET is_task_enable = 0 WHERE id = ?";
                return _query;
            }
        };
        this.deleteTaskStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM scheduler_task WHERE id = ?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.deleteAllSchedulersStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed.
                final String _query = "DELETE FROM scheduler";
                return _query;
            }
        };
        this.deleteAllTasksStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM scheduler_task";
                return _query;
            }
        };
    }
}
