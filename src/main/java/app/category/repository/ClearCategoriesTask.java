/*
 * Empties the category table through a statement held by the transaction DAO: run() takes the
 * statement with a(), executes it between c() and l(), and then passes it to c(statement).
 */
package app.category.repository;

import app.data.dao.TransactionDaoImpl;

/**
 * Restore: empties the category table (all users).
 */
public class ClearCategoriesTask implements Runnable {
    public final DatabaseRepository repository;

    public ClearCategoriesTask(DatabaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        b.a0.a.f.f_2 statement = dao.deleteCategoriesStatement.a();
        dao.database.c();
        try {
            statement.c();
            dao.database.l();
        } finally {
            // Both calls sit in finally, so they run even when the delete throws.
            dao.database.g();
            dao.deleteCategoriesStatement.c(statement);
        }
    }
}
