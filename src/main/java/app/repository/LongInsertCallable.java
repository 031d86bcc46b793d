/*
 * Callable that writes one Transaction through the TransactionDaoImpl behind an AccountRepository
 * and returns the long produced by the insertion adapter's f, boxed as a Long.
 */
package app.repository;

import app.dao.TransactionDaoImpl;
import app.model.Transaction;

import java.util.concurrent.Callable;

public final class LongInsertCallable implements Callable {
  public final AccountRepository entity;

  public final Transaction item;

  @Override
  public final Long call() {

    // entity.dao must be a TransactionDaoImpl, or this cast throws ClassCastException.
    final TransactionDaoImpl _this = (TransactionDaoImpl) this.entity.dao;
    _this.database.b();
    _this.database.c();
    long id;
    // l runs only when f returns normally, and the finally makes g run on both paths.
    try {
      id = _this.insertionAdapter.f(item);
      _this.database.l();
    } finally {
      _this.database.g();
    }
    return id;
  }

  public LongInsertCallable(AccountRepository param0, Transaction item) {
    this.entity = param0;
    this.item = item;
  }
}
