/*
 * Passes one Scheduler entity to the DAO's schedulerDeleteAdapter inside a transaction; there is
 * no statement to acquire or release.
 */
package app.scheduler.dao;

import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.entity.Scheduler;

public final class DeleteSchedulerRunnable implements Runnable {

    public final SchedulerRepository database;

    /**
     * Held by reference, so the adapter sees any changes made to this object before run executes.
     */
    public final Scheduler scheduler;

    @Override
    public final void run() {
        SchedulerRepository repository = this.database;
        Scheduler schedulerToDelete = this.scheduler;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        dao.db.beginTransaction();
        try {
            // The count returned by handle is discarded, so run reports nothing back to its
            // caller.
            dao.schedulerDeleteAdapter.handle(schedulerToDelete);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
    }

    public DeleteSchedulerRunnable(
            SchedulerRepository database,
            Scheduler scheduler
    ) {
        this.database = database;
        this.scheduler = scheduler;
    }
}
