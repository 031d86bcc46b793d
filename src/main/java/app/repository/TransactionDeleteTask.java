/*
 * Runnable that runs the statement held in deleteAllTransactionsStatement of the AccountDaoImpl
 * behind database.dao. On failure, db.g() runs and the statement goes back through c before the
 * error is rethrown. On success, the flag a is cleared only when the statement matches the
 * holder's c.
 */
package app.repository;

import app.dao.AccountDaoImpl;

final public class TransactionDeleteTask implements Runnable {
  public final AccountDaoProvider database;

  public TransactionDeleteTask(AccountDaoProvider database) {
    this.database = database;
  }

  @Override
  public void run() {
    AccountDaoImpl dao = (AccountDaoImpl) database.dao;
    dao.db.b();
    b.a0.a.f.f_2 statement = dao.deleteAllTransactionsStatement.a();
    dao.db.c();
    try {
      statement.c();
      dao.db.l();
    } catch (Throwable e) {
      dao.db.g();
      dao.deleteAllTransactionsStatement.c(statement);
      throw e;
    }
    dao.db.g();
    // Hands the shared statement back for reuse
    b.x.m sharedStatement = dao.deleteAllTransactionsStatement;
    if (statement == sharedStatement.c) {
      sharedStatement.a.set(false);
    }
  }
}
