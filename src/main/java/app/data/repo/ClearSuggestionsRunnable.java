package app.data.repo;

import b.x.m;

import c.b.c.database.UserSuggestionDaoImpl;

/**
 * Runs the DAO's deleteSuggestionsStatement; the cast fails with ClassCastException if
 * repository.dao is any other AppDao.
 */
public final class ClearSuggestionsRunnable implements Runnable {
    public final MyManagerRepository repository;

    public ClearSuggestionsRunnable(MyManagerRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        UserSuggestionDaoImpl dao = (UserSuggestionDaoImpl) repository.dao;
        dao.db.b();
        b.a0.a.f.f_2 statement = dao.deleteSuggestionsStatement.a();
        dao.db.c();
        try {
            statement.c();
            dao.db.l();
        } catch (Throwable e) {
            // On failure g() still runs and the statement is handed back through c() before
            // rethrowing, so the code below never runs.
            dao.db.g();
            dao.deleteSuggestionsStatement.c(statement);
            throw e;
        }
        dao.db.g();
        // Hand the shared statement back so it can be reused
        m deleteStatement = dao.deleteSuggestionsStatement;
        // Identity check; a statement other than deleteStatement.c is left as is.
        if (statement == deleteStatement.c) {
            deleteStatement.a.set(false);
        }
    }
}
