package app.category.repository;

import app.category.model.Image;
import app.data.dao.TransactionDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Restore: inserts the rows as they were backed up, ids included (a row with the same id is
 * replaced), and returns their row ids.
 */
public class InsertImageListCallable implements Callable<List<Long>> {
    public final DatabaseRepository repository;
    public final List<Image> rows;

    public InsertImageListCallable(DatabaseRepository repository, List<Image> rows) {
        this.repository = repository;
        this.rows = rows;
    }

    @Override
    public List<Long> call() {
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        dao.database.c();
        try {
            List<Long> ids = dao.insertImageAdapter.g(rows);
            dao.database.l();
            return ids;
        } finally {
            dao.database.g();
        }
    }
}
