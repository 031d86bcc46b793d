package app.data.repo;

import c.b.c.database.UserSuggestionDaoImpl;
import app.model2.User;

/**
 * Passes one user to the update adapter; nothing is returned, so callers get no count of changed
 * rows.
 */
public final class UpdateUserRunnable implements Runnable {
    public final MyManagerRepository repository;
    public final User user;

    public UpdateUserRunnable(MyManagerRepository repository, User user) {
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final void run() {
        UserSuggestionDaoImpl dao = (UserSuggestionDaoImpl) repository.dao;
        dao.db.b();
        dao.db.c();
        try {
            dao.userUpdateAdapter.e(user);
            dao.db.l();
        } finally {
            // g() runs even if the update throws; the exception still propagates.
            dao.db.g();
        }
    }
}
