/*
 * Binds one long id to the DAO's pooled deleteTaskStatement and executes it in a single
 * transaction, discarding the affected-row count.
 */
package app.scheduler.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.scheduler.database.SchedulerDaoImpl;

public final class DeleteTaskByIdRunnable implements Runnable {

    public final SchedulerRepository database;

    public final long id;

    @Override
    public final void run() {
        SchedulerRepository repository = this.database;
        long taskId = this.id;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.deleteTaskStatement.acquire();
        // Bound before beginTransaction, so binding happens outside the transaction and only the
        // execution is inside it.
        statement.bindLong(1, taskId);
        dao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure, so the statement always goes back to the DAO.
            dao.db.endTransaction();
            dao.deleteTaskStatement.release(statement);
        }
    }

    public DeleteTaskByIdRunnable(SchedulerRepository database, long id) {
        this.database = database;
        this.id = id;
    }
}
