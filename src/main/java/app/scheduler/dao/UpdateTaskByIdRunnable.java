/*
 * Binds a String and a long into the DAO's pooled deactivateSchedulerStatement and executes it
 * once inside a transaction, with the same binding order as UpdateSchedulerNameRunnable.
 */
package app.scheduler.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.scheduler.database.SchedulerDaoImpl;

/**
 * Deactivates the user's scheduler with the given name (name, user id) through a shared prepared statement.
 */
public final class UpdateTaskByIdRunnable implements Runnable {
    public final SchedulerRepository database;

    /**
     * May be null; run then binds it as SQL NULL.
     */
    public final String name;

    public final long id;

    @Override
    public final void run() {
        SchedulerRepository repository = this.database;
        String taskName = this.name;
        long taskId = this.id;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deactivateSchedulerStatement.acquire();
        if (taskName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, taskName);
        }
        // The long always goes to placeholder 2, after the string at 1.
        statement.bindLong(2, taskId);
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            // The statement is released after endTransaction on every path, including when
            // executeUpdateDelete throws.
            dao.db.endTransaction();
            dao.deactivateSchedulerStatement.release(statement);
        }
    }

    public UpdateTaskByIdRunnable(SchedulerRepository database, String name, long id) {
        this.database = database;
        this.name = name;
        this.id = id;
    }
}
