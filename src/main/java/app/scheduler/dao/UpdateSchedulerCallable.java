/*
 * Passes one Scheduler to schedulerUpdateAdapter in a transaction and returns the int that handle
 * gives back, boxed to Integer as the Object result of call.
 */
package app.scheduler.dao;

import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.entity.Scheduler;

import java.util.concurrent.Callable;

public final class UpdateSchedulerCallable implements Callable {

    public final SchedulerRepository database;

    public final Scheduler scheduler;

    @Override
    public final Object call() {
        SchedulerRepository repository = this.database;
        Scheduler updatedScheduler = this.scheduler;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        dao.db.beginTransaction();
        // Starts at 0 and gains exactly one handle result; if handle throws, nothing is returned.
        int total = 0;
        try {
            total += dao.schedulerUpdateAdapter.handle(updatedScheduler);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
        return total;
    }

    public UpdateSchedulerCallable(SchedulerRepository database, Scheduler scheduler) {
        this.database = database;
        this.scheduler = scheduler;
    }
}
