/*
 * Empties the transaction table with the DAO's deleteTransactionsStatement, executed between c()
 * and l(), with g() and c(statement) in finally.
 */
package app.category.repository;

import app.data.dao.TransactionDaoImpl;

/**
 * Restore: empties the transaction table (all users).
 */
public class ClearTransactionsTask implements Runnable {
    public final DatabaseRepository repository;

    public ClearTransactionsTask(DatabaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        b.a0.a.f.f_2 statement = dao.deleteTransactionsStatement.a();
        dao.database.c();
        try {
            statement.c();
            dao.database.l();
        } finally {
            dao.database.g();
            // Comes after g() in the same finally block, so it also happens when the delete
            // throws.
            dao.deleteTransactionsStatement.c(statement);
        }
    }
}
