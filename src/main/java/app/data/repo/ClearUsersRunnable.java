package app.data.repo;

import b.x.m;

import c.b.c.database.UserSuggestionDaoImpl;

/**
 * Runs the DAO's deleteUsersStatement; the cast fails with ClassCastException if repository.dao is
 * any other AppDao.
 */
public final class ClearUsersRunnable implements Runnable {
    public final MyManagerRepository repository;

    public ClearUsersRunnable(MyManagerRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        UserSuggestionDaoImpl dao = (UserSuggestionDaoImpl) repository.dao;
        dao.db.b();
        b.a0.a.f.f_2 statement = dao.deleteUsersStatement.a();
        dao.db.c();
        try {
            statement.c();
            dao.db.l();
        } catch (Throwable e) {
            // On failure g() still runs and the statement is handed back through c() before the
            // error is rethrown, so the code below is skipped.
            dao.db.g();
            dao.deleteUsersStatement.c(statement);
            throw e;
        }
        dao.db.g();
        // Hand the shared statement back so it can be reused
        m deleteStatement = dao.deleteUsersStatement;
        // Identity check; a statement other than deleteStatement.c is left as is.
        if (statement == deleteStatement.c) {
            deleteStatement.a.set(false);
        }
    }
}
