package app.data.repo;

import b.x.m;

import c.b.c.database.AppDaoImpl;

/**
 * Runs the DAO's deleteAllSuggestionsStatement; the cast fails with ClassCastException if
 * repository.dao is any other AppDao.
 */
public final class ClearSuggestionsRunnable implements Runnable {
    public final MyManagerRepository repository;

    public ClearSuggestionsRunnable(MyManagerRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        AppDaoImpl dao = (AppDaoImpl) repository.dao;
        dao.database.b();
        b.a0.a.f.f_2 statement = dao.deleteAllSuggestionsStatement.a();
        dao.database.c();
        try {
            statement.c();
            dao.database.l();
        } catch (Throwable e) {
            // On failure g() still runs and the statement is handed back through c() before
            // rethrowing, so the code below never runs.
            dao.database.g();
            dao.deleteAllSuggestionsStatement.c(statement);
            throw e;
        }
        dao.database.g();
        // Hand the shared statement back so it can be reused
        m deleteStatement = dao.deleteAllSuggestionsStatement;
        // Identity check; a statement other than deleteStatement.c is left as is.
        if (statement == deleteStatement.c) {
            deleteStatement.a.set(false);
        }
    }
}
