/*
 * Wraps a batch write of a raw List in a Callable whose result is the List<Long> from the adapter,
 * returned as Object.
 */
package app.scheduler.dao;

import app.scheduler.database.SchedulerDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts the given list through schedulerReplaceAdapter in one transaction and returns the new row
 * ids in input order.
 */
public final class DeleteTaskIdsCallable implements Callable {

    public final SchedulerRepository database;

    /**
     * Raw List handed unchanged to the adapter; its element type is not checked here, so the
     * adapter decides what it accepts.
     */
    public final List ids;

    @Override
    public final Object call() {
        SchedulerRepository repository = this.database;
        List items = this.ids;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        dao.db.assertNotSuspendingTransaction();
        dao.db.beginTransaction();
        List<Long> list;
        try {
            list = dao.schedulerReplaceAdapter.insertAndReturnIdsList(items);
            dao.db.setTransactionSuccessful();
        } finally {
            // list is assigned only if the insert returns; if it throws, the transaction rolls
            // back and the exception leaves call.
            dao.db.endTransaction();
        }
        return list;
    }

    public DeleteTaskIdsCallable(
            SchedulerRepository database,
            List ids
    ) {
        this.database = database;
        this.ids = ids;
    }
}
