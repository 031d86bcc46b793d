/*
 * run() casts the transaction DAO and passes the transaction to its updateTransactionAdapter's
 * e(), with c() before, l() after and g() in finally.
 */
package app.category.repository;

import app.category.model.Transaction;
import app.data.dao.TransactionDaoImpl;

/**
 * Writes a transaction's fields to the row with its id.
 */
public class UpdateTransactionTask implements Runnable {
    public final DatabaseRepository repository;
    public final Transaction transaction;

    public UpdateTransactionTask(DatabaseRepository repository, Transaction transaction) {
        this.repository = repository;
        this.transaction = transaction;
    }

    @Override
    public void run() {
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        dao.database.c();
        try {
            // The id selects the row, so a Transaction whose id is still 0 has never been stored
            // and matches no stored row.
            dao.updateTransactionAdapter.e(transaction);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
