/*
 * Binds a name and a long into the DAO's pooled activateSchedulerStatement and executes it once in
 * a transaction; the affected-row count is discarded.
 */
package app.scheduler.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.scheduler.database.SchedulerDaoImpl;

/**
 * Activates the user's scheduler with the given name (name, user id) through a shared prepared statement.
 */
public final class UpdateSchedulerNameRunnable implements Runnable {

    public final SchedulerRepository database;

    public final String name;

    public final long id;

    @Override
    public final void run() {
        SchedulerRepository repository = this.database;
        String schedulerName = this.name;
        long schedulerId = this.id;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.activateSchedulerStatement.acquire();
        // A null name is bound as SQL NULL instead of being passed to bindString, which rejects
        // null.
        if (schedulerName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, schedulerName);
        }
        // Placeholder 2 gets the long; this order must match the placeholders in the statement's
        // SQL.
        statement.bindLong(2, schedulerId);
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            // The release follows endTransaction, so the statement is returned whether the update
            // committed or rolled back.
            dao.db.endTransaction();
            dao.activateSchedulerStatement.release(statement);
        }
    }

    public UpdateSchedulerNameRunnable(SchedulerRepository database, String name, long id) {
        this.database = database;
        this.name = name;
        this.id = id;
    }
}
