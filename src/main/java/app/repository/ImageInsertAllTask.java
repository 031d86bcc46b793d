/*
 * Callable that hands the Customer list stored in customerIds to customerListInsertAdapter.g and
 * returns the List of Long it produces. The finally block runs db.g() even if the adapter throws,
 * and in that case the exception propagates and nothing is returned.
 */
package app.repository;

import app.dao.AccountDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

final public class ImageInsertAllTask implements Callable<java.util.List<java.lang.Long>> {
  public final AccountDaoProvider database;

  public final java.util.List<app.model.Customer> customerIds;

  public ImageInsertAllTask(AccountDaoProvider database,
      java.util.List<app.model.Customer> customerIds) {
    this.database = database;

    this.customerIds = customerIds;
  }

  @Override
  public java.util.List<java.lang.Long> call() {
    AccountDaoImpl dao = (AccountDaoImpl) database.dao;
    dao.db.b();
    dao.db.c();
    List<Long> list;
    try {
      list = dao.customerListInsertAdapter.g(customerIds);
      dao.db.l();
    } finally {
      dao.db.g();
    }
    return list;
  }
}
