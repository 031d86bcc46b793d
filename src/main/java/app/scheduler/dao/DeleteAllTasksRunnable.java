/*
 * Executes the parameterless deleteAllTasksStatement from the DAO once, committing only when
 * executeUpdateDelete returns without throwing.
 */
package app.scheduler.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.scheduler.database.SchedulerDaoImpl;

public final class DeleteAllTasksRunnable implements Runnable {

    public final SchedulerRepository database;

    @Override
    public final void run() {
        // Requires schedulerDao to be a SchedulerDaoImpl; the cast exposes its db handle and
        // pooled statements.
        SchedulerDaoImpl dao = (SchedulerDaoImpl) this.database.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        // Nothing is bound, so the statement runs as prepared.
        SupportSQLiteStatement statement = dao.deleteAllTasksStatement.acquire();
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
            dao.deleteAllTasksStatement.release(statement);
        }
    }

    public DeleteAllTasksRunnable(SchedulerRepository database) {
        this.database = database;
    }
}
