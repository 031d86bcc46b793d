/*
 * Binds a long and a nullable String into the DAO's pooled deleteTasksOnDayStatement and executes
 * it once in its own transaction; unlike the name-based runnables, the long is placeholder 1 and
 * the string is placeholder 2.
 */
package app.scheduler.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.scheduler.database.SchedulerDaoImpl;

/**
 * Deletes all tasks of one scheduler on one day, binding the scheduler id and the day name.
 */
public final class UpdateTaskTimeRunnable implements Runnable {

    public final SchedulerRepository database;

    public final long id;

    /**
     * Bound as the second argument, and null becomes SQL NULL.
     */
    public final String comment;

    @Override
    public final void run() {
        SchedulerRepository repository = this.database;
        long taskId = this.id;
        String taskComment = this.comment;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteTasksOnDayStatement.acquire();
        // Binding happens before beginTransaction; only executeUpdateDelete runs inside the
        // transaction.
        statement.bindLong(1, taskId);
        if (taskComment == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, taskComment);
        }
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            // The release follows endTransaction, so the pooled statement returns to the DAO on
            // both commit and rollback.
            dao.db.endTransaction();
            dao.deleteTasksOnDayStatement.release(statement);
        }
    }

    public UpdateTaskTimeRunnable(SchedulerRepository database, long id, String comment) {
        this.database = database;
        this.id = id;
        this.comment = comment;
    }
}
