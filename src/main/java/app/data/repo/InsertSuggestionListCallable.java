/*
 * Inserts a list of suggestions in one adapter call when call() runs and returns the List<Long>
 * that suggestionInsertReplaceAdapter.g gives back.
 */
package app.data.repo;

import java.util.List;
import java.util.concurrent.Callable;

import c.b.c.database.AppDaoImpl;

public final class InsertSuggestionListCallable implements Callable {
    public final MyManagerRepository repository;
    /**
     * A raw List; nothing here checks its element type before it is handed to the adapter.
     */
    public final List suggestions;

    public InsertSuggestionListCallable(MyManagerRepository repository, List suggestions) {
        this.repository = repository;
        this.suggestions = suggestions;
    }

    @Override
    public final Object call() {
        AppDaoImpl dao = (AppDaoImpl) repository.dao;
        dao.database.b();
        dao.database.c();
        List<Long> ids;
        try {
            ids = dao.suggestionInsertReplaceAdapter.g(suggestions);
            // Runs only if the adapter's g returns normally; database.g() in the finally runs
            // either way.
            dao.database.l();
        } finally {
            dao.database.g();
        }
        return ids;
    }
}
