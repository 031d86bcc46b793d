/*
 * Empties the image table with the DAO's deleteImagesStatement, taken with a() and run between c()
 * and l(); g() and c(statement) follow in finally.
 */
package app.category.repository;

import app.data.dao.TransactionDaoImpl;

/**
 * Restore: empties the image table (all users).
 */
public class ClearImagesTask implements Runnable {
    public final DatabaseRepository repository;

    public ClearImagesTask(DatabaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        b.a0.a.f.f_2 statement = dao.deleteImagesStatement.a();
        dao.database.c();
        try {
            statement.c();
            // Reached only when the delete returned normally; on an exception the finally block
            // still runs g() and passes the statement to c().
            dao.database.l();
        } finally {
            dao.database.g();
            dao.deleteImagesStatement.c(statement);
        }
    }
}
