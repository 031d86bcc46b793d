/*
 * Inserts a single Suggestion when call() runs and returns, boxed as a Long, the value that
 * suggestionInsertIgnoreAdapter.f gives back.
 */
package app.data.repo;

import java.util.concurrent.Callable;

import c.b.c.database.AppDaoImpl;
import app.model2.Suggestion;

public final class InsertSuggestionCallable implements Callable {
    public final MyManagerRepository repository;
    public final Suggestion suggestion;

    public InsertSuggestionCallable(MyManagerRepository repository, Suggestion suggestion) {
        this.repository = repository;
        this.suggestion = suggestion;
    }

    @Override
    public final Object call() {
        AppDaoImpl dao = (AppDaoImpl) repository.dao;
        dao.database.b();
        dao.database.c();
        long rowId;
        try {
            rowId = dao.suggestionInsertIgnoreAdapter.f(suggestion);
            // Reached only if f returns without throwing; database.g() in the finally runs on both
            // paths, and any exception then propagates out of call().
            dao.database.l();
        } finally {
            dao.database.g();
        }
        return rowId;
    }
}
