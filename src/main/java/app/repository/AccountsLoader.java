/*
 * Callable that reads every row of the account table into a list of Account2, through the
 * AccountDaoImpl behind database.dao. It builds the query, opens a cursor on db, resolves each
 * column index once, and then copies each row field by field. The finally block closes the cursor
 * and calls q() on the query even when reading throws. An empty table yields an empty list, not
 * null.
 */
package app.repository;

import android.database.Cursor;

import app.dao.AccountDaoImpl;
import app.model.Account2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final public class AccountsLoader implements Callable<java.util.List<app.model.Account2>> {
  public final AccountDaoProvider database;

  public AccountsLoader(AccountDaoProvider database) {
    this.database = database;
  }

  @Override
  public java.util.List<app.model.Account2> call() {
    // database.dao must be an AccountDaoImpl, or this cast throws.
    AccountDaoImpl dao = (AccountDaoImpl) database.dao;
    b.x.j query = b.x.j.i("SELECT `account`.`id` AS `id`, `account`.`user_id` AS `user_id`, `account`.`account_name` AS `account_name`, `account`.`account_owner_name` AS `account_owner_name`, `account`.`account_number` AS `account_number`, `account`.`account_creation_date` AS `account_creation_date`, `account`.`account_image` AS `account_image` FROM account",
        0);
    dao.db.b();
    // Runs the query and maps every row onto an Account2
    Cursor cursor = b.x.p.b_2.c(dao.db, query, false, null);
    ArrayList<Account2> list;
    try {
      // Indexes are looked up by name once, before the loop, so each row is read by position.
      int idIndex = b.v.w.f_2.g(cursor, "id");
      int userIdIndex = b.v.w.f_2.g(cursor, "user_id");
      int accountNameIndex = b.v.w.f_2.g(cursor, "account_name");
      int accountOwnerNameIndex = b.v.w.f_2.g(cursor, "account_owner_name");
      int accountNumberIndex = b.v.w.f_2.g(cursor, "account_number");
      int accountCreationDateIndex = b.v.w.f_2.g(cursor, "account_creation_date");
      int accountImageIndex = b.v.w.f_2.g(cursor, "account_image");
      // Presized to the row count, so adding rows never regrows the list.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        Account2 account = new Account2();
        account.accountRowId = cursor.getLong(idIndex);
        account.userId = cursor.getLong(userIdIndex);
        account.accountName = cursor.getString(accountNameIndex);
        account.accountOwnerName = cursor.getString(accountOwnerNameIndex);
        account.accountNumber = cursor.getString(accountNumberIndex);
        account.accountCreationDate = cursor.getLong(accountCreationDateIndex);
        account.accountImage = cursor.getString(accountImageIndex);
        list.add(account);
      }
    } finally {
      cursor.close();
      query.q();
    }
    return list;
  }
}
