/*
 * Runnable that passes one Customer to customerInsertAdapter, the same adapter CustomerInsertTask
 * uses, so both tasks run identical steps. The finally block makes db.g() run even on failure, and
 * l() only runs on success.
 */
package app.repository;

import app.dao.CustomerDaoImpl;
import app.model.Customer;

final public class CustomerUpsertTask implements Runnable {
  public final ExpenseDaoProvider database;

  public final Customer customer;

  public CustomerUpsertTask(ExpenseDaoProvider database, Customer customer) {
    this.database = database;

    this.customer = customer;
  }

  @Override
  public void run() {
    CustomerDaoImpl dao = (CustomerDaoImpl) database.dao;
    dao.db.b();
    dao.db.c();
    try {
      dao.customerInsertAdapter.e(customer);
      dao.db.l();
    } finally {
      dao.db.g();
    }
  }
}
