/*
 * Inserts one User when call() runs and returns, boxed as a Long, the value from
 * userInsertIgnoreAdapter.f.
 */
package app.data.repo;

import java.util.concurrent.Callable;

import c.b.c.database.AppDaoImpl;
import app.model2.User;

public final class InsertUserCallable implements Callable {
    public final MyManagerRepository repository;
    public final User user;

    public InsertUserCallable(MyManagerRepository repository, User user) {
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final Object call() {
        AppDaoImpl dao = (AppDaoImpl) repository.dao;
        dao.database.b();
        dao.database.c();
        long rowId;
        try {
            rowId = dao.userInsertIgnoreAdapter.f(user);
            // Skipped if f throws; database.g() in the finally still runs and the exception then
            // leaves call().
            dao.database.l();
        } finally {
            dao.database.g();
        }
        return rowId;
    }
}
