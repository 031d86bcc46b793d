/*
 * Updates one User through userUpdateAdapter.e when run() executes, returning nothing to the
 * caller.
 */
package app.data.repo;

import c.b.c.database.AppDaoImpl;
import app.model2.User;

public final class UpdateUserRunnable implements Runnable {
    public final MyManagerRepository repository;
    public final User user;

    public UpdateUserRunnable(MyManagerRepository repository, User user) {
        this.repository = repository;
        this.user = user;
    }

    @Override
    public final void run() {
        AppDaoImpl dao = (AppDaoImpl) repository.dao;
        dao.database.b();
        dao.database.c();
        try {
            dao.userUpdateAdapter.e(user);
            // Skipped if e throws; database.g() in the finally runs regardless, and the exception
            // then leaves run().
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
