/*
 * Loads every scheduler_task row into a list of SchedulerTask objects with no filter or ORDER BY
 * in the SQL, so rows come back in whatever order SQLite returns. Column indexes are resolved by
 * name once, then each row is read into constructor arguments and the generated id is assigned
 * afterwards. The pooled query and the cursor are both released in finally.
 */
package app.scheduler.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.entity.SchedulerTask;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetAllTasksCallable implements Callable {

    public final SchedulerRepository database;

    @Override
    public final Object call() {
        SchedulerDaoImpl dao = (SchedulerDaoImpl) this.database.schedulerDao;
        // Each column is aliased to its own name, which matches the names looked up below; 0 means
        // there are no bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `scheduler_task`.`id` AS `id`, `scheduler_task`.`scheduler_id` AS `scheduler_id`, `scheduler_task`.`day` AS `day`, `scheduler_task`.`start_time` AS `start_time`, `scheduler_task`.`end_time` AS `end_time`, `scheduler_task`.`task_name` AS `task_name`, `scheduler_task`.`task_comment` AS `task_comment`, `scheduler_task`.`is_task_enable` AS `is_task_enable`, `scheduler_task`.`has_reminder` AS `has_reminder` FROM scheduler_task",
                0);
        // Throws if called from within a suspending transaction.
        dao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        ArrayList<SchedulerTask> list;
        try {
            // getColumnIndexOrThrow throws if the result lacks any of the nine columns, before the
            // list is created.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int schedulerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheduler_id");
            int dayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
            int taskNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_name");
            int taskCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "task_comment");
            int isTaskEnableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_task_enable");
            int hasReminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_reminder");
            // Sized to the row count so the list does not have to grow while it fills.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long schedulerId = cursor.getLong(schedulerIdIndex);
                // day, task_name and task_comment come back as null for SQL NULL, and the entity
                // accepts null strings.
                String day = cursor.getString(dayIndex);
                long startTime = cursor.getLong(startTimeIndex);
                long endTime = cursor.getLong(endTimeIndex);
                String taskName = cursor.getString(taskNameIndex);
                String taskComment = cursor.getString(taskCommentIndex);
                // Both flags are stored as integers; nonzero reads as true, so a stored 2 also
                // counts as enabled.
                boolean isTaskEnable = cursor.getInt(isTaskEnableIndex) != 0;
                boolean hasReminder = cursor.getInt(hasReminderIndex) != 0;
                SchedulerTask task = new SchedulerTask(schedulerId, day, startTime, endTime, taskName, taskComment, isTaskEnable, hasReminder);
                // The generated id is set after construction because the constructor does not take
                // it.
                task.id = cursor.getLong(idIndex);
                list.add(task);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    public GetAllTasksCallable(SchedulerRepository database) {
        this.database = database;
    }
}
