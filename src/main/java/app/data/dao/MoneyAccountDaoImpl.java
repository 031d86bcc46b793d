/*
 * Builds the statements for money_account: an insert, a delete by id, and two parameterised UPDATE
 * statements used by renameAccount. renameAccount first renames the user's account row. It then
 * repoints the user's transactions from the old account name to the new one. Both steps bind the
 * new name, the old name and the user id, in that order.
 */
package app.data.dao;

import app.category.model.MoneyAccount;
import b.a0.a.f.f_2;
import b.x.b_2;
import b.x.c_2;
import b.x.h_2;
import b.x.m;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"deprecation", "unchecked"})
public final class MoneyAccountDaoImpl extends MoneyAccountDaoBase {
  public final h_2 database;

  public final c_2<MoneyAccount> __insertAdapterOfMoneyAccount;

  public final b_2<MoneyAccount> __deletionAdapterOfMoneyAccount;

  public final m transactionAccountUpdate;

  public final m accountNameUpdate;

  public MoneyAccountDaoImpl(h_2 __db) {
    this.database = __db;
    this.__insertAdapterOfMoneyAccount = new c_2<MoneyAccount>(__db) {
      @Override
      public String b() {
        // nullif stores an id of 0 as NULL, and OR IGNORE drops a row that violates a constraint
        // instead of throwing.
        return "INSERT OR IGNORE INTO `money_account` (`id`,`user_id`,`account_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void d(f_2 statement, MoneyAccount value) {
        statement.b.bindLong(1, value.id);
        if (value.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, value.userId);
        }
        if (value.accountName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, value.accountName);
        }
      }
    };
    this.__deletionAdapterOfMoneyAccount = new b_2<MoneyAccount>(__db) {
      @Override
      public String b() {
        return "DELETE FROM `money_account` WHERE `id` = ?";
      }

      @Override
      public void d(f_2 statement, MoneyAccount value) {
        statement.b.bindLong(1, value.id);
      }
    };
    new AtomicBoolean(false);
    this.transactionAccountUpdate = new m(__db) {
      @Override
      public String b() {
        // Transactions hold the account name in transaction_money_account, so a rename has to
        // update them as well as money_account or they would keep the old name.
        return "UPDATE `transaction` SET transaction_money_account =? WHERE transaction_money_account =? AND user_id =?";
      }
    };
    this.accountNameUpdate = new m(__db) {
      @Override
      public String b() {
        return "UPDATE money_account SET account_name =? WHERE account_name =? AND user_id =?";
      }
    };
  }

  /**
   * Renames the user's account, then moves the user's transactions from the old account name to the new one.
   */
  public static void renameAccount(MoneyAccountDaoImpl dao, long userId, String oldName, String newName) {
    // Placeholder 1 is the new name, 2 the old name and 3 the user id. A null oldName binds NULL,
    // and "= NULL" never matches in SQL, so that call updates no rows.
    dao.database.b();
    f_2 nameStatement = dao.accountNameUpdate.a();
    if (newName == null) {
      nameStatement.b.bindNull(1);
    } else {
      nameStatement.b.bindString(1, newName);
    }
    if (oldName == null) {
      nameStatement.b.bindNull(2);
    } else {
      nameStatement.b.bindString(2, oldName);
    }
    nameStatement.b.bindLong(3, userId);
    // The update runs between c() and g(); l() is reached only if execution does not throw, and
    // g() runs in finally either way.
    dao.database.c();
    try {
      nameStatement.c();
      dao.database.l();
    } finally {
      dao.database.g();
      m accountNameUpdate = dao.accountNameUpdate;
      // release the shared statement
      if (nameStatement == accountNameUpdate.c) {
        accountNameUpdate.a.set(false);
      }
    }
    // The account row is updated before the transactions. If this second step throws, the first
    // update has already been executed.
    dao.database.b();
    f_2 transactionStatement = dao.transactionAccountUpdate.a();
    if (newName == null) {
      transactionStatement.b.bindNull(1);
    } else {
      transactionStatement.b.bindString(1, newName);
    }
    if (oldName == null) {
      transactionStatement.b.bindNull(2);
    } else {
      transactionStatement.b.bindString(2, oldName);
    }
    transactionStatement.b.bindLong(3, userId);
    dao.database.c();
    try {
      transactionStatement.c();
      dao.database.l();
    } finally {
      dao.database.g();
      m transactionAccountUpdate = dao.transactionAccountUpdate;
      // release the shared statement
      if (transactionStatement == transactionAccountUpdate.c) {
        transactionAccountUpdate.a.set(false);
      }
    }
  }
}
