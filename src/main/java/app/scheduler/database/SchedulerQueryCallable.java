/*
 * Runs a prepared Room query and turns each cursor row into a Scheduler, keeping the cursor's
 * order. An empty cursor gives an empty list, not null.
 */
package app.scheduler.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.scheduler.entity.Scheduler;

import b.v.w.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SchedulerQueryCallable implements Callable<List<Scheduler>> {
    public final SchedulerDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SchedulerQueryCallable(SchedulerDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Scheduler> call() {
        // Reads from the same database that the DAO's write statements use.
        final Cursor cursor = DBUtil.query(dao.db, query, false, null);
        try {
            final int columnId = f_2.g(cursor, "id");
            final int columnUserId = f_2.g(cursor, "user_id");
            final int columnSchedulerName = f_2.g(cursor, "scheduler_name");
            final int columnIsSchedulerActive = f_2.g(cursor, "is_scheduler_active");
            // Sized to the row count up front, so adding the rows never grows the list.
            final List<Scheduler> result = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Scheduler item;
                final Long _tmpUserId;
                // user_id is nullable, so a NULL is kept as a null Long rather than read as a
                // number.
                if (cursor.isNull(columnUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = cursor.getLong(columnUserId);
                }
                final String _tmpSchedulerName;
                _tmpSchedulerName = cursor.getString(columnSchedulerName);
                final boolean _tmpIsSchedulerActive;
                final int _tmp;
                _tmp = cursor.getInt(columnIsSchedulerActive);
                // Any non-zero stored value reads as true, the reverse of the 1/0 binding in
                // SchedulerDaoImpl.
                _tmpIsSchedulerActive = _tmp != 0;
                item = new Scheduler( _tmpUserId,_tmpSchedulerName,_tmpIsSchedulerActive);
                final long _tmpId;
                _tmpId = cursor.getLong(columnId);
                // The constructor takes no id, so it is set afterwards from the row.
                item.id = _tmpId;
                result.add(item);
            }
            return result;
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
    }

    /**
     * query.release() is deferred to finalization rather than run after call(), so call() may run more
     * than once on the same query before then.
     */
    @Override
    public void finalize() {
        query.release();
    }
}
