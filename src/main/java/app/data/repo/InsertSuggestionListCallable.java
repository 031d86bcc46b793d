package app.data.repo;

import java.util.List;
import java.util.concurrent.Callable;

import c.b.c.database.UserSuggestionDaoImpl;

public final class InsertSuggestionListCallable implements Callable {
    public final MyManagerRepository repository;
    public final List suggestions;

    public InsertSuggestionListCallable(MyManagerRepository repository, List suggestions) {
        this.repository = repository;
        this.suggestions = suggestions;
    }

    @Override
    public final Object call() {
        UserSuggestionDaoImpl dao = (UserSuggestionDaoImpl) repository.dao;
        dao.db.b();
        dao.db.c();
        List<Long> ids;
        try {
            ids = dao.suggestionListInsertionAdapter.g(suggestions);
            dao.db.l();
        } finally {
            dao.db.g();
        }
        return ids;
    }
}
