/*
 * run() passes the cast MoneyAccountDaoImpl and the three values to the static renameAccount and
 * makes no database calls of its own.
 */
package app.category.repository;

import app.data.dao.MoneyAccountDaoImpl;

/**
 * Renames the user's money account and moves the user's transactions to the new name.
 */
public class UpdateAccountNameTask implements Runnable {
    public final DatabaseRepository repository;
    public final long userId;
    public final String oldName;
    public final String newName;

    /**
     * userId comes before the names here, while UpdateTransactionTypeTask takes the names first
     * and userId last.
     */
    public UpdateAccountNameTask(DatabaseRepository repository, long userId, String oldName, String newName) {
        this.repository = repository;
        this.userId = userId;
        this.oldName = oldName;
        this.newName = newName;
    }

    @Override
    public void run() {
        MoneyAccountDaoImpl.renameAccount((MoneyAccountDaoImpl) repository.moneyAccountDao, userId, oldName, newName);
    }
}
