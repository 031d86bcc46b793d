/*
 * Hands one SchedulerTask to taskInsertAdapter inside a transaction and returns the adapter's long
 * row id, autoboxed to Long as the Object result of call.
 */
package app.scheduler.dao;

import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.entity.SchedulerTask;

import java.util.concurrent.Callable;

public final class InsertSchedulerTaskCallable implements Callable {

    public final SchedulerRepository database;

    public final SchedulerTask task;

    @Override
    public final Object call() {
        SchedulerRepository repository = this.database;
        SchedulerTask schedulerTask = this.task;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        dao.db.beginTransaction();
        long id;
        try {
            // If insertAndReturnId throws, setTransactionSuccessful is skipped, endTransaction
            // rolls back, and the exception propagates to the caller of call.
            id = dao.taskInsertAdapter.insertAndReturnId(schedulerTask);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
        return id;
    }

    public InsertSchedulerTaskCallable(SchedulerRepository database, SchedulerTask task) {
        this.database = database;
        this.task = task;
    }
}
