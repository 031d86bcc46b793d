/*
 * Sends one SchedulerTask through taskUpdateAdapter inside a transaction and returns the int
 * result of handle as the Object from call.
 */
package app.scheduler.dao;

import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.entity.SchedulerTask;

import java.util.concurrent.Callable;

public final class UpdateSchedulerTaskCallable implements Callable {

    public final SchedulerRepository database;

    /**
     * Held by reference, as given to the constructor.
     */
    public final SchedulerTask task;

    @Override
    public final Object call() {
        SchedulerRepository repository = this.database;
        SchedulerTask schedulerTask = this.task;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        dao.db.beginTransaction();
        int total = 0;
        try {
            // The commit is marked only after handle returns, so an exception rolls back and
            // leaves the row as it was.
            total += dao.taskUpdateAdapter.handle(schedulerTask);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
        return total;
    }

    public UpdateSchedulerTaskCallable(SchedulerRepository database, SchedulerTask task) {
        this.database = database;
        this.task = task;
    }
}
