package app.data.repo;

import java.util.concurrent.Callable;

import c.b.c.database.UserSuggestionDaoImpl;
import app.model2.User;

/**
 * Inserts one user and returns the long from the adapter's f(), boxed into Object because the
 * Callable is raw.
 */
public final class InsertUserCallable implements Callable {
    public final MyManagerRepository repository;
    public final User user;

    public InsertUserCallable(MyManagerRepository repository, User user) {
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final Object call() {
        UserSuggestionDaoImpl dao = (UserSuggestionDaoImpl) repository.dao;
        dao.db.b();
        dao.db.c();
        long rowId;
        try {
            rowId = dao.userInsertionAdapter.f(user);
            dao.db.l();
        } finally {
            // g() runs even if the insert throws; the exception then propagates.
            dao.db.g();
        }
        return rowId;
    }
}
