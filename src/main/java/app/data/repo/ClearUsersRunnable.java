package app.data.repo;

import b.x.m;

import c.b.c.database.AppDaoImpl;

/**
 * Runs the DAO's deleteAllUsersStatement; the cast fails with ClassCastException if repository.dao is
 * any other AppDao.
 */
public final class ClearUsersRunnable implements Runnable {
    public final MyManagerRepository repository;

    public ClearUsersRunnable(MyManagerRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        AppDaoImpl dao = (AppDaoImpl) repository.dao;
        dao.database.b();
        b.a0.a.f.f_2 statement = dao.deleteAllUsersStatement.a();
        dao.database.c();
        try {
            statement.c();
            dao.database.l();
        } catch (Throwable e) {
            // On failure g() still runs and the statement is handed back through c() before the
            // error is rethrown, so the code below is skipped.
            dao.database.g();
            dao.deleteAllUsersStatement.c(statement);
            throw e;
        }
        dao.database.g();
        // Hand the shared statement back so it can be reused
        m deleteStatement = dao.deleteAllUsersStatement;
        // Identity check; a statement other than deleteStatement.c is left as is.
        if (statement == deleteStatement.c) {
            deleteStatement.a.set(false);
        }
    }
}
