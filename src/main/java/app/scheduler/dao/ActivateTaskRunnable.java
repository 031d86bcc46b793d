/*
 * Binds one id into the DAO's shared enableTaskStatement and runs it once inside its own
 * transaction.
 */
package app.scheduler.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.scheduler.database.SchedulerDaoImpl;

/**
 * Enables one task by id (its reminder can fire again). An id with no row changes nothing.
 */
public final class ActivateTaskRunnable implements Runnable {
    public final SchedulerRepository database;

    public final long id;

    @Override
    public final void run() {
        SchedulerRepository repository = this.database;
        long schedulerId = this.id;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        // Checked before acquiring the statement, so a failed check leaves nothing to release.
        dao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.enableTaskStatement.acquire();
        statement.bindLong(1, schedulerId);
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            // Ends the transaction, which rolls back if setTransactionSuccessful was never
            // reached, and always hands the shared statement back so the next caller can acquire
            // it.
            dao.db.endTransaction();
            dao.enableTaskStatement.release(statement);
        }
    }

    public ActivateTaskRunnable(SchedulerRepository database, long id) {
        this.database = database;
        this.id = id;
    }
}
