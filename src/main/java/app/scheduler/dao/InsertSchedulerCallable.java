/*
 * Inserts one Scheduler through schedulerInsertAdapter in its own transaction and returns the row
 * id the adapter reports, boxed to Long because call returns Object.
 */
package app.scheduler.dao;

import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.entity.Scheduler;

import java.util.concurrent.Callable;

public final class InsertSchedulerCallable implements Callable {

    public final SchedulerRepository database;

    public final Scheduler scheduler;

    @Override
    public final Object call() {
        SchedulerRepository repository = this.database;
        Scheduler newScheduler = this.scheduler;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        dao.db.beginTransaction();
        // Declared outside try so it can be returned after endTransaction; it is returned only
        // when the insert succeeded.
        long id;
        try {
            id = dao.schedulerInsertAdapter.insertAndReturnId(newScheduler);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
        return id;
    }

    public InsertSchedulerCallable(SchedulerRepository database, Scheduler scheduler) {
        this.database = database;
        this.scheduler = scheduler;
    }
}
