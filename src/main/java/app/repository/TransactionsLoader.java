/*
 * Callable that reads every row of the transaction table into a list of Transaction, through the
 * AccountDaoImpl behind database.dao. It builds the query, opens a cursor on db, resolves each
 * column index once, and then copies each row field by field. The finally block closes the cursor
 * and calls q() on the query even when reading throws. An empty table yields an empty list.
 */
package app.repository;

import android.database.Cursor;

import app.dao.AccountDaoImpl;
import app.model.Transaction;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final public class TransactionsLoader implements Callable<java.util.List<app.model.Transaction>> {
  public final AccountDaoProvider database;

  public TransactionsLoader(AccountDaoProvider database) {
    this.database = database;
  }

  @Override
  public java.util.List<app.model.Transaction> call() {
    AccountDaoImpl dao = (AccountDaoImpl) database.dao;
    // The table name is backquoted after FROM because transaction is an SQL keyword and would not
    // parse bare there.
    b.x.j query = b.x.j.i("SELECT `transaction`.`id` AS `id`, `transaction`.`customer_id` AS `customer_id`, `transaction`.`amount` AS `amount`, `transaction`.`note` AS `note`, `transaction`.`type` AS `type`, `transaction`.`transaction_date` AS `transaction_date`, `transaction`.`transaction_creation_date` AS `transaction_creation_date` FROM `transaction`",
        0);
    dao.db.b();
    // Runs the query and maps every row onto a Transaction
    Cursor cursor = b.x.p.b_2.c(dao.db, query, false, null);
    ArrayList<Transaction> list;
    try {
      // Indexes are looked up by name once, before the loop, so each row is read by position.
      int idIndex = b.v.w.f_2.g(cursor, "id");
      int customerIdIndex = b.v.w.f_2.g(cursor, "customer_id");
      int amountIndex = b.v.w.f_2.g(cursor, "amount");
      int noteIndex = b.v.w.f_2.g(cursor, "note");
      int typeIndex = b.v.w.f_2.g(cursor, "type");
      int transactionDateIndex = b.v.w.f_2.g(cursor, "transaction_date");
      int transactionCreationDateIndex = b.v.w.f_2.g(cursor, "transaction_creation_date");
      // Presized to the row count, so adding rows never regrows the list.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        Transaction transaction = new Transaction();
        transaction.transactionRowId = cursor.getLong(idIndex);
        transaction.customerId = cursor.getLong(customerIdIndex);
        transaction.amount = cursor.getLong(amountIndex);
        transaction.note = cursor.getString(noteIndex);
        transaction.type = cursor.getString(typeIndex);
        transaction.transactionDate = cursor.getLong(transactionDateIndex);
        transaction.transactionCreationDate = cursor.getLong(transactionCreationDateIndex);
        list.add(transaction);
      }
    } finally {
      cursor.close();
      query.q();
    }
    return list;
  }
}
