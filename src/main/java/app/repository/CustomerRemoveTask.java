package app.repository;

import app.dao.CustomerDaoImpl;
import app.model.Customer;

/**
 * Deletes one customer row, found by its id. The database's foreign keys delete the customer's
 * transactions and their images with it.
 */
final public class CustomerRemoveTask implements Runnable {
  public final ExpenseDaoProvider database;

  public final Customer customer;

  public CustomerRemoveTask(ExpenseDaoProvider database, Customer customer) {
    this.database = database;
    this.customer = customer;
  }

  @Override
  public void run() {
    CustomerDaoImpl dao = (CustomerDaoImpl) database.dao;
    dao.db.b();
    dao.db.c();
    try {
      dao.customerDeleteAdapter.e(customer);
      dao.db.l();
    } finally {
      dao.db.g();
    }
  }
}
