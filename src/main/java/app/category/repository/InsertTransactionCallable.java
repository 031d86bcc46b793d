/*
 * call() casts the transaction DAO, passes the transaction to the insertIgnoreTransactionAdapter's
 * f() between c() and l(), and returns the long that f() gives back, with g() in finally.
 */
package app.category.repository;

import app.category.model.Transaction;
import app.data.dao.TransactionDaoImpl;

import java.util.concurrent.Callable;

/**
 * Inserts one transaction and returns its new row id.
 */
public class InsertTransactionCallable implements Callable<Long> {
    public final DatabaseRepository repository;
    public final Transaction transaction;

    public InsertTransactionCallable(DatabaseRepository repository, Transaction transaction) {
        this.repository = repository;
        this.transaction = transaction;
    }

    @Override
    public Long call() {
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        dao.database.c();
        try {
            // The id is kept in a local so that l() runs before the return; if f() throws, l() is
            // skipped and no value is returned.
            long id = dao.insertIgnoreTransactionAdapter.f(transaction);
            dao.database.l();
            return id;
        } finally {
            dao.database.g();
        }
    }
}
