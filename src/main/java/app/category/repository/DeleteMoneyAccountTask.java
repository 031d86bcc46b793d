/*
 * run() casts the repository's money account DAO to MoneyAccountDaoImpl and hands the account to
 * its deletion adapter's e() between c() and l(), with g() in finally.
 */
package app.category.repository;

import app.category.model.MoneyAccount;
import app.data.dao.MoneyAccountDaoImpl;

/**
 * Deletes the money account row with the account's id.
 */
public class DeleteMoneyAccountTask implements Runnable {
    public final DatabaseRepository repository;
    public final MoneyAccount moneyAccount;

    public DeleteMoneyAccountTask(DatabaseRepository repository, MoneyAccount moneyAccount) {
        this.repository = repository;
        this.moneyAccount = moneyAccount;
    }

    @Override
    public void run() {
        MoneyAccountDaoImpl dao = (MoneyAccountDaoImpl) repository.moneyAccountDao;
        dao.database.b();
        dao.database.c();
        try {
            // Only the account row goes; transactions keep the account's name in
            // transactionMoneyAccount, and nothing here changes them.
            dao.__deletionAdapterOfMoneyAccount.e(moneyAccount);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
