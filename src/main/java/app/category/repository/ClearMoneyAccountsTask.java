/*
 * Empties the money_account table by running the transaction DAO's deleteMoneyAccountsStatement
 * between c() and l(), then passing it to c(statement).
 */
package app.category.repository;

import app.data.dao.TransactionDaoImpl;

/**
 * Restore: empties the money_account table (all users).
 */
public class ClearMoneyAccountsTask implements Runnable {
    public final DatabaseRepository repository;

    public ClearMoneyAccountsTask(DatabaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException if the repository holds some other transactionDao
        // implementation; the statement fields exist only on TransactionDaoImpl.
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        b.a0.a.f.f_2 statement = dao.deleteMoneyAccountsStatement.a();
        dao.database.c();
        try {
            statement.c();
            dao.database.l();
        } finally {
            dao.database.g();
            dao.deleteMoneyAccountsStatement.c(statement);
        }
    }
}
