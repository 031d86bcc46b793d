package app.category.repository;

import app.category.model.Category;
import app.data.dao.TransactionDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Restore: inserts the rows as they were backed up, ids included (a row with the same id is
 * replaced), and returns their row ids.
 */
public class InsertCategoryListCallable implements Callable<List<Long>> {
    public final DatabaseRepository repository;
    public final List<Category> rows;

    public InsertCategoryListCallable(DatabaseRepository repository, List<Category> rows) {
        this.repository = repository;
        this.rows = rows;
    }

    @Override
    public List<Long> call() {
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        dao.database.c();
        try {
            List<Long> ids = dao.insertCategoryAdapter.g(rows);
            dao.database.l();
            return ids;
        } finally {
            dao.database.g();
        }
    }
}
