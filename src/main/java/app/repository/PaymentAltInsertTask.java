/*
 * Runnable that hands one Transaction to the deletionAdapter of the TransactionDaoImpl behind an
 * AccountRepository and returns nothing.
 */
package app.repository;

import app.dao.TransactionDaoImpl;
import app.model.Transaction;

public final class PaymentAltInsertTask implements Runnable {
  public final AccountRepository entity;

  public final Transaction item;

  @Override
  public final void run() {

    final TransactionDaoImpl _this = (TransactionDaoImpl) this.entity.dao;
    _this.database.b();
    _this.database.c();
    // l is reached only if e returns normally; the finally runs g in every case, and the cast
    // above needs a TransactionDaoImpl.
    try {
      _this.deletionAdapter.e(item);
      _this.database.l();
    } finally {
      _this.database.g();
    }
  }

  public PaymentAltInsertTask(AccountRepository adp, Transaction item) {
    this.entity = adp;
    this.item = item;
  }
}
