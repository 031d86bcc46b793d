/*
 * Takes updateCategoryOfTransactionsStatement from the transaction DAO with a(), binds the two
 * names and the user id, runs it between c() and l(), then passes it to c(statement) in finally.
 */
package app.category.repository;

import app.data.dao.TransactionDaoImpl;

/**
 * Renames a category in the user's transactions: every transaction filed under oldName gets
 * newName.
 */
public class UpdateTransactionTypeTask implements Runnable {
    public final DatabaseRepository repository;
    public final String oldName;
    public final String newName;
    public final long userId;

    public UpdateTransactionTypeTask(DatabaseRepository repository, String oldName, String newName, long userId) {
        this.repository = repository;
        this.oldName = oldName;
        this.newName = newName;
        this.userId = userId;
    }

    @Override
    public void run() {
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        dao.database.b();
        b.a0.a.f.f_2 statement = dao.updateCategoryOfTransactionsStatement.a();
        // Android's bindString throws IllegalArgumentException on a null value, so a null name is
        // bound with bindNull.
        if (newName == null) {
            statement.b.bindNull(1);
        } else {
            // Parameter 1 takes the new name and 2 the old one, the reverse of the constructor's
            // order; oldName "Food", newName "Meals" and userId 4 bind ("Meals", "Food", 4).
            statement.b.bindString(1, newName);
        }
        if (oldName == null) {
            statement.b.bindNull(2);
        } else {
            statement.b.bindString(2, oldName);
        }
        statement.b.bindLong(3, userId);
        dao.database.c();
        try {
            statement.c();
            dao.database.l();
        } finally {
            dao.database.g();
            // Runs after g() in the same finally block, so it also happens when the update throws.
            dao.updateCategoryOfTransactionsStatement.c(statement);
        }
    }
}
