/*
 * Builds a query over the money_account columns with aliases and hands it, with the cast DAO, to
 * MoneyAccountListQuery, whose call() runs on the calling thread and produces the list.
 */
package app.category.repository;

import app.category.model.MoneyAccount;
import app.data.dao.MoneyAccountDaoImpl;
import app.data.dao.MoneyAccountListQuery;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Backup: every money account row, of all users.
 */
public class LoadMoneyAccountsCallable implements Callable<List<MoneyAccount>> {
    public final DatabaseRepository repository;

    public LoadMoneyAccountsCallable(DatabaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<MoneyAccount> call() {
        MoneyAccountDaoImpl dao = (MoneyAccountDaoImpl) repository.moneyAccountDao;
        b.x.j query = b.x.j.i("SELECT `money_account`.`id` AS `id`, `money_account`.`user_id` AS `user_id`, `money_account`.`account_name` AS `account_name` FROM money_account", 0);
        dao.database.b();
        try {
            // q() follows in finally whether call() returns or throws.
            return new MoneyAccountListQuery(dao, query).call();
        } finally {
            query.q();
        }
    }
}
