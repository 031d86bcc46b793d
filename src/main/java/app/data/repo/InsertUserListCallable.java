/*
 * Inserts a list of users in one adapter call when call() runs and returns the List<Long> from
 * userInsertReplaceAdapter.g.
 */
package app.data.repo;

import java.util.List;
import java.util.concurrent.Callable;

import c.b.c.database.AppDaoImpl;

public final class InsertUserListCallable implements Callable {
    public final MyManagerRepository repository;
    public final List users;

    public InsertUserListCallable(MyManagerRepository repository, List users) {
        this.repository = repository;
        this.users = users;
    }

    @Override
    public final Object call() {
        AppDaoImpl dao = (AppDaoImpl) repository.dao;
        dao.database.b();
        dao.database.c();
        List<Long> ids;
        try {
            ids = dao.userInsertReplaceAdapter.g(users);
            // Only reached when the adapter's g returns normally; database.g() in the finally runs
            // on every path.
            dao.database.l();
        } finally {
            dao.database.g();
        }
        return ids;
    }
}
