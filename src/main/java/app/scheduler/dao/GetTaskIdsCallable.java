/*
 * Writes a raw List through the DAO's taskReplaceAdapter inside one transaction and returns the
 * List<Long> of row ids that the adapter produces, as the Object result of call.
 */
package app.scheduler.dao;

import app.scheduler.database.SchedulerDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class GetTaskIdsCallable implements Callable {

    public final SchedulerRepository database;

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
            // The commit is marked only after the whole batch returns, so one failing element
            // rolls back the entire list.
            list = dao.taskReplaceAdapter.insertAndReturnIdsList(items);
            dao.db.setTransactionSuccessful();
        } finally {
            dao.db.endTransaction();
        }
        return list;
    }

    public GetTaskIdsCallable(
            SchedulerRepository database,
            List ids
    ) {
        this.database = database;
        this.ids = ids;
    }
}
