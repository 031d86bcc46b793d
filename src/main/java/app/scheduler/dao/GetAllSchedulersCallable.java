/*
 * Reads every row of the scheduler table into an ArrayList of Scheduler objects, mapping columns
 * by name rather than by position. The query comes from Room's pool and is released in finally
 * together with the cursor, so both are freed even if mapping a row throws.
 */
package app.scheduler.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.entity.Scheduler;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetAllSchedulersCallable implements Callable {

    public final SchedulerRepository database;

    @Override
    public final Object call() {
        SchedulerDaoImpl dao = (SchedulerDaoImpl) this.database.schedulerDao;
        // The second argument 0 means the SQL has no bind placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `scheduler`.`id` AS `id`, `scheduler`.`user_id` AS `user_id`, `scheduler`.`scheduler_name` AS `scheduler_name`, `scheduler`.`is_scheduler_active` AS `is_scheduler_active` FROM scheduler",
                0);
        dao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        ArrayList<Scheduler> list;
        try {
            // Indexes are looked up once, before the loop, so each row needs no name lookup; a
            // missing column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int schedulerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheduler_name");
            int isSchedulerActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_scheduler_active");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // user_id may be NULL in the table, so it becomes a boxed Long only when a value
                // is present.
                Long userId = cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex));
                String schedulerName = cursor.getString(schedulerNameIndex);
                // Stored as an integer, and any nonzero value counts as active: 1 becomes true, 0
                // becomes false.
                boolean isSchedulerActive = cursor.getInt(isSchedulerActiveIndex) != 0;
                Scheduler scheduler = new Scheduler(userId, schedulerName, isSchedulerActive);
                // id is not a constructor argument, so it is set after construction.
                scheduler.id = cursor.getLong(idIndex);
                list.add(scheduler);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    public GetAllSchedulersCallable(SchedulerRepository database) {
        this.database = database;
    }
}
