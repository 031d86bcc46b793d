/*
 * run() casts the money account DAO to MoneyAccountDaoImpl and passes the account to its insert
 * adapter's e(), with c() before, l() after and g() in finally.
 */
package app.category.repository;

import app.category.model.MoneyAccount;
import app.data.dao.MoneyAccountDaoImpl;

/**
 * Inserts one money account (ignored if it breaks a constraint).
 */
public class InsertMoneyAccountTask implements Runnable {
    public final DatabaseRepository repository;
    public final MoneyAccount moneyAccount;

    public InsertMoneyAccountTask(DatabaseRepository repository, MoneyAccount moneyAccount) {
        this.repository = repository;
        this.moneyAccount = moneyAccount;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException if the repository holds another moneyAccountDao
        // implementation.
        MoneyAccountDaoImpl dao = (MoneyAccountDaoImpl) repository.moneyAccountDao;
        dao.database.b();
        dao.database.c();
        try {
            dao.__insertAdapterOfMoneyAccount.e(moneyAccount);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
