/*
 * Callable that reads every row of the customer table into a list of Customer, through the
 * AccountDaoImpl behind database.dao. It builds the query, opens a cursor on db, resolves each
 * column index once, and then copies each row field by field. The finally block closes the cursor
 * and calls q() on the query even when reading throws. An empty table yields an empty list.
 */
package app.repository;

import android.database.Cursor;

import app.dao.AccountDaoImpl;
import app.model.Customer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final public class CustomersLoader implements Callable<java.util.List<app.model.Customer>> {
  public final AccountDaoProvider database;

  public CustomersLoader(AccountDaoProvider database) {
    this.database = database;
  }

  @Override
  public java.util.List<app.model.Customer> call() {
    // database.dao must be an AccountDaoImpl, or this cast throws.
    AccountDaoImpl dao = (AccountDaoImpl) database.dao;
    b.x.j query = b.x.j.i("SELECT `customer`.`id` AS `id`, `customer`.`account_id` AS `account_id`, `customer`.`customer_name` AS `customer_name`, `customer`.`country_code` AS `country_code`, `customer`.`mobile_number` AS `mobile_number`, `customer`.`customer_creation_date` AS `customer_creation_date`, `customer`.`customer_image` AS `customer_image`, `customer`.`collection_date` AS `collection_date` FROM customer",
        0);
    dao.db.b();
    // Runs the query and maps every row onto a Customer
    Cursor cursor = b.x.p.b_2.c(dao.db, query, false, null);
    ArrayList<Customer> list;
    try {
      int idIndex = b.v.w.f_2.g(cursor, "id");
      int accountIdIndex = b.v.w.f_2.g(cursor, "account_id");
      int customerNameIndex = b.v.w.f_2.g(cursor, "customer_name");
      int countryCodeIndex = b.v.w.f_2.g(cursor, "country_code");
      int mobileNumberIndex = b.v.w.f_2.g(cursor, "mobile_number");
      int customerCreationDateIndex = b.v.w.f_2.g(cursor, "customer_creation_date");
      int customerImageIndex = b.v.w.f_2.g(cursor, "customer_image");
      int collectionDateIndex = b.v.w.f_2.g(cursor, "collection_date");
      // Presized to the row count, so adding rows never regrows the list.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        Customer customer = new Customer();
        customer.customerRowId = cursor.getLong(idIndex);
        customer.accountId = cursor.getLong(accountIdIndex);
        customer.customerName = cursor.getString(customerNameIndex);
        customer.countryCode = cursor.getString(countryCodeIndex);
        customer.mobileNumber = cursor.getString(mobileNumberIndex);
        customer.customerCreationDate = cursor.getLong(customerCreationDateIndex);
        customer.customerImage = cursor.getString(customerImageIndex);
        // collection_date is the only column checked for NULL here. NULL becomes a null Long,
        // while a stored 0 becomes 0L, so the two stay distinguishable.
        customer.collectionDate = cursor.isNull(collectionDateIndex) ? null : Long.valueOf(cursor.getLong(collectionDateIndex));
        list.add(customer);
      }
    } finally {
      cursor.close();
      query.q();
    }
    return list;
  }
}
