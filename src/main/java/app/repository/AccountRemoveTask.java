/*
 * Runnable that passes one Account2 to accountDeleteAdapter of the AccountDaoImpl behind
 * database.dao. The finally block makes db.g() run whether or not the adapter throws, and l() is
 * reached only on success.
 */
package app.repository;

import app.dao.AccountDaoImpl;
import app.model.Account2;

final public class AccountRemoveTask implements Runnable {
  public final AccountDaoProvider database;

  public final Account2 account;

  public AccountRemoveTask(AccountDaoProvider database, Account2 account) {
    this.database = database;

    this.account = account;
  }

  @Override
  public void run() {
    AccountDaoImpl dao = (AccountDaoImpl) database.dao;
    dao.db.b();
    dao.db.c();
    try {
      dao.accountDeleteAdapter.e(account);
      dao.db.l();
    } finally {
      dao.db.g();
    }
  }
}
