/*
 * Runs a Room query on the DAO's database and turns each result row into a NameCount that holds a
 * day label and a task count, returned as a list when the Callable is called.
 */
package app.scheduler.database;

import android.database.Cursor;

import app.scheduler.entity.NameCount;
import androidx.room.util.DBUtil;
import b.v.w.f_2;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class DayTaskCountQuery implements Callable<java.util.List<app.scheduler.entity.NameCount>> {
    public final RoomSQLiteQuery query;
    public final app.scheduler.database.SchedulerDaoImpl database;

    public DayTaskCountQuery(app.scheduler.database.SchedulerDaoImpl database0, RoomSQLiteQuery query0) {
        database = database0;
        query = query0;
    }

    @Override
    public void finalize() {
        // The query is released only when this object is finalized, not at the end of call.
        query.release();
    }

    @Override
    public java.util.List<app.scheduler.entity.NameCount> call() {
        Cursor cursor = DBUtil.query(database.db, query, false, null);
        ArrayList<NameCount> list;
        try {
            int dayIndex = f_2.g(cursor, "day");
            int countIndex = f_2.g(cursor, "noOfTask");
            // The list is sized to the row count before reading, so a query with no rows returns
            // an empty list rather than null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                NameCount item = new NameCount();
                item.label = cursor.getString(dayIndex);
                // A NULL noOfTask stays null instead of becoming 0, so a consumer must handle a
                // missing count.
                item.count = cursor.isNull(countIndex) ? null : Integer.valueOf(cursor.getInt(countIndex));
                list.add(item);
            }
        } finally {
            // The cursor is closed even if reading a row throws, and the exception then leaves
            // call without a list.
            cursor.close();
        }
        return list;
    }
}
