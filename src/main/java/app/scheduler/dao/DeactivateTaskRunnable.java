/*
 * Binds one task id into the DAO's shared disableTaskStatement and executes it in a transaction of
 * its own, following the same steps as the enable path.
 */
package app.scheduler.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.scheduler.database.SchedulerDaoImpl;

/**
 * Disables one task by id through a shared prepared statement. A missing id changes nothing.
 */
public final class DeactivateTaskRunnable implements Runnable {
    public final SchedulerRepository database;

    public final long id;

    @Override
    public final void run() {
        SchedulerRepository repository = this.database;
        long taskId = this.id;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        // The DAO pools this statement, so it must be released after use; the release sits in the
        // finally block below.
        SupportSQLiteStatement statement = dao.disableTaskStatement.acquire();
        statement.bindLong(1, taskId);
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful ran; an exception from the update rolls
            // back.
            dao.db.endTransaction();
            dao.disableTaskStatement.release(statement);
        }
    }

    public DeactivateTaskRunnable(SchedulerRepository database, long id) {
        this.database = database;
        this.id = id;
    }
}
