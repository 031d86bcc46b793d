package app.category.repository;

import app.category.model.Transaction;
import app.data.dao.TransactionDaoImpl;

/**
 * Deletes the transaction row with the transaction's id; its image rows go with it (ON DELETE CASCADE).
 */
public class DeleteTransactionTask implements Runnable {
    public final DatabaseRepository repository;
    public final Transaction transaction;

    public DeleteTransactionTask(DatabaseRepository repository, Transaction transaction) {
        this.repository = repository;
        this.transaction = transaction;
    }

    @Override
    public void run() {
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        dao.database.c();
        try {
            dao.deleteTransactionAdapter.e(transaction);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
