/*
 * Runs a prepared Room query and maps each cursor row to a SchedulerTask, keeping the cursor's
 * order. The row handling mirrors SchedulerQueryCallable but covers the nine task columns. An
 * empty cursor gives an empty list.
 */
package app.scheduler.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.scheduler.entity.SchedulerTask;

import b.v.w.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SchedulerTaskQueryCallable implements Callable<List<SchedulerTask>> {
    public final SchedulerDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SchedulerTaskQueryCallable(SchedulerDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<SchedulerTask> call() {
        // Uses the DAO's db field, the same database its write statements use.
        final Cursor cursor = DBUtil.query(dao.db, query, false, null);
        try {
            final int columnId = f_2.g(cursor, "id");
            final int columnSchedulerId = f_2.g(cursor, "scheduler_id");
            final int columnDay = f_2.g(cursor, "day");
            final int columnStartTime = f_2.g(cursor, "start_time");
            final int columnEndTime = f_2.g(cursor, "end_time");
            final int columnTaskName = f_2.g(cursor, "task_name");
            final int columnTaskComment = f_2.g(cursor, "task_comment");
            final int columnIsTaskEnable = f_2.g(cursor, "is_task_enable");
            final int columnHasReminder = f_2.g(cursor, "has_reminder");
            // Preallocated to the row count so the list never grows while adding rows.
            final List<SchedulerTask> result = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                final SchedulerTask item;
                final long _tmpSchedulerId;
                // scheduler_id, start_time and end_time are read with getLong into primitives, so
                // unlike user_id in SchedulerQueryCallable they get no null check.
                _tmpSchedulerId = cursor.getLong(columnSchedulerId);
                final String _tmpDay;
                _tmpDay = cursor.getString(columnDay);
                final long _tmpStartTime;
                _tmpStartTime = cursor.getLong(columnStartTime);
                final long _tmpEndTime;
                _tmpEndTime = cursor.getLong(columnEndTime);
                final String _tmpTaskName;
                _tmpTaskName = cursor.getString(columnTaskName);
                final String _tmpTaskComment;
                _tmpTaskComment = cursor.getString(columnTaskComment);
                final boolean _tmpIsTaskEnable;
                final int _tmp;
                _tmp = cursor.getInt(columnIsTaskEnable);
                // Both flags are true for any non-zero stored value, matching the 1/0 written by
                // SchedulerDaoImpl.
                _tmpIsTaskEnable = _tmp != 0;
                final boolean _tmpHasReminder;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(columnHasReminder);
                _tmpHasReminder = _tmp_1 != 0;
                // Argument order is scheduler id, day, start, end, name, comment, enabled,
                // reminder. Swapping two longs or two strings here would still compile but would
                // mix up the fields.
                item = new SchedulerTask( _tmpSchedulerId,_tmpDay,_tmpStartTime,_tmpEndTime,_tmpTaskName,_tmpTaskComment,_tmpIsTaskEnable,_tmpHasReminder);
                final long _tmpId;
                _tmpId = cursor.getLong(columnId);
                // id is not a constructor argument, so it is assigned after construction.
                item.id = _tmpId;
                result.add(item);
            }
            return result;
        } finally {
            // Closed in finally so a failure partway through the loop still releases the cursor.
            cursor.close();
        }
    }

    /**
     * As in SchedulerQueryCallable, query.release() waits until finalization, so call() can be repeated
     * until then.
     */
    @Override
    public void finalize() {
        query.release();
    }
}
