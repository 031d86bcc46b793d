package app.category.repository;

import app.category.model.Transaction;
import app.data.dao.TransactionDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Restore: inserts the rows as they were backed up, ids included (a row with the same id is
 * replaced), and returns their row ids.
 */
public class InsertTransactionListCallable implements Callable<List<Long>> {
    public final DatabaseRepository repository;
    public final List<Transaction> rows;

    public InsertTransactionListCallable(DatabaseRepository repository, List<Transaction> rows) {
        this.repository = repository;
        this.rows = rows;
    }

    @Override
    public List<Long> call() {
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        dao.database.c();
        try {
            List<Long> ids = dao.insertTransactionAdapter.g(rows);
            dao.database.l();
            return ids;
        } finally {
            dao.database.g();
        }
    }
}
