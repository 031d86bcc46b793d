/*
 * Holds the SQL text and parameter binding for writes to the account, customer, transaction and
 * image tables, all built on the one database object passed to the constructor. Each insert,
 * delete and update field is an anonymous subclass. Its b() returns a statement with ?
 * placeholders, and its d() copies an object's fields into those placeholders by position. The
 * four delete-all fields only supply SQL. The account insert keeps existing rows when a new row
 * conflicts, while the list inserts for all four tables replace them. AccountLoader and
 * AccountSummaryLoader read the db field through their dao reference.
 */
package app.dao;

import app.model.Account2;
import app.model.Customer;
import app.model.Image;
import app.model.Transaction;

@SuppressWarnings("unchecked")
public final class AccountDaoImpl implements AccountDao {
  /**
   * Database handle passed in at construction; every adapter and statement below is created on it.
   */
  public final b.x.h_2 db;

  /**
   * Account insert that keeps the stored row on a conflict: INSERT OR IGNORE drops the new row
   * instead of failing.
   */
  public final b.x.c_2<Account2> accountInsertAdapter;

  /**
   * Same columns and binding as accountInsertAdapter, but INSERT OR REPLACE removes the
   * conflicting row and writes the new one in its place.
   */
  public final b.x.c_2<Account2> accountListInsertAdapter;

  public final b.x.c_2<Customer> customerListInsertAdapter;

  public final b.x.c_2<Transaction> transactionListInsertAdapter;

  public final b.x.c_2<Image> imageListInsertAdapter;

  /**
   * Delete that matches on the account id alone.
   */
  public final b.x.b_2<Account2> accountDeleteAdapter;

  /**
   * Update that rewrites all seven account columns of the row whose id matches.
   */
  public final b.x.b_2<Account2> accountUpdateAdapter;

  /**
   * The four delete-all statements below take no parameters and clear an entire table each.
   */
  public final b.x.m deleteAllAccountsStatement;

  public final b.x.m deleteAllCustomersStatement;

  public final b.x.m deleteAllTransactionsStatement;

  public final b.x.m deleteAllImagesStatement;

  public AccountDaoImpl(b.x.h_2 __db) {
    this.db = __db;
    this.accountInsertAdapter = new b.x.c_2<Account2>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) stores NULL in id when accountRowId is 0, so an Account2 with accountRowId
        // 0 inserts NULL for id, while 12 inserts 12. The column order here fixes the bind
        // positions used in d().
        return "INSERT OR IGNORE INTO `account` (`id`,`user_id`,`account_name`,`account_owner_name`,`account_number`,`account_creation_date`,`account_image`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Account2 value) {
        // Positions are 1-based and follow the column list: 1 id, 2 user_id, 3 account_name, 4
        // account_owner_name, 5 account_number, 6 account_creation_date, 7 account_image.
        stmt.bindLong(1, value.accountRowId);
        stmt.bindLong(2, value.userId);
        // Reference fields are tested for null and bound with bindNull, so a missing name is
        // stored as SQL NULL rather than passed to bindString.
        if (value.accountName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.accountName);
        }
        if (value.accountOwnerName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.accountOwnerName);
        }
        if (value.accountNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.accountNumber);
        }
        // accountCreationDate goes straight to bindLong with no null check, unlike the string
        // fields around it.
        stmt.bindLong(6, value.accountCreationDate);
        if (value.accountImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.accountImage);
        }
      }
    };

    this.accountListInsertAdapter = new b.x.c_2<Account2>(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `account` (`id`,`user_id`,`account_name`,`account_owner_name`,`account_number`,`account_creation_date`,`account_image`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Account2 value) {
        // Binding matches accountInsertAdapter position for position; any change to a column list
        // must be mirrored in the matching d().
        stmt.bindLong(1, value.accountRowId);
        stmt.bindLong(2, value.userId);
        if (value.accountName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.accountName);
        }
        if (value.accountOwnerName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.accountOwnerName);
        }
        if (value.accountNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.accountNumber);
        }
        stmt.bindLong(6, value.accountCreationDate);
        if (value.accountImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.accountImage);
        }
      }
    };

    this.customerListInsertAdapter = new b.x.c_2<Customer>(__db) {
      @Override
      public String b() {
        // Eight columns; collection_date is last and is the only numeric column that the binder
        // below can set to NULL.
        return "INSERT OR REPLACE INTO `customer` (`id`,`account_id`,`customer_name`,`country_code`,`mobile_number`,`customer_creation_date`,`customer_image`,`collection_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Customer value) {
        stmt.bindLong(1, value.customerRowId);
        stmt.bindLong(2, value.accountId);
        if (value.customerName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.customerName);
        }
        if (value.countryCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.countryCode);
        }
        if (value.mobileNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mobileNumber);
        }
        stmt.bindLong(6, value.customerCreationDate);
        if (value.customerImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.customerImage);
        }
        // collectionDate is a nullable Long, so a null is bound as SQL NULL instead of being
        // unboxed for bindLong, which would throw.
        if (value.collectionDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.collectionDate);
        }
      }
    };

    this.transactionListInsertAdapter = new b.x.c_2<Transaction>(__db) {
      @Override
      public String b() {
        // `transaction` is backquoted because TRANSACTION is an SQL keyword; the same applies to
        // the delete-all statement for this table.
        return "INSERT OR REPLACE INTO `transaction` (`id`,`customer_id`,`amount`,`note`,`type`,`transaction_date`,`transaction_creation_date`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Transaction value) {
        stmt.bindLong(1, value.transactionRowId);
        stmt.bindLong(2, value.customerId);
        // amount, transactionDate and transactionCreationDate are bound with bindLong and no null
        // check.
        stmt.bindLong(3, value.amount);
        if (value.note == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.note);
        }
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        stmt.bindLong(6, value.transactionDate);
        stmt.bindLong(7, value.transactionCreationDate);
      }
    };

    this.imageListInsertAdapter = new b.x.c_2<Image>(__db) {
      @Override
      public String b() {
        // Five columns; nullif again turns an imageRowId of 0 into NULL for id, and OR REPLACE
        // overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `image` (`id`,`transaction_id`,`image_name`,`image_url`,`public_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Image value) {
        stmt.bindLong(1, value.imageRowId);
        stmt.bindLong(2, value.transactionId);
        if (value.imageName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.imageName);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        if (value.publicId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.publicId);
        }
      }
    };

    this.accountDeleteAdapter = new b.x.b_2<Account2>(__db) {
      @Override
      public String b() {
        // Only accountRowId is bound, so the other fields of the passed object have no effect on
        // which row is deleted.
        return "DELETE FROM `account` WHERE `id` = ?";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Account2 value) {
        stmt.bindLong(1, value.accountRowId);
      }
    };

    this.accountUpdateAdapter = new b.x.b_2<Account2>(__db) {
      @Override
      public String b() {
        // id appears twice: SET `id` = ? at position 1 and WHERE `id` = ? at position 8, both
        // bound from accountRowId. The row is therefore found by its id, and the id stays the
        // same. OR ABORT makes a constraint conflict fail the statement.
        return "UPDATE OR ABORT `account` SET `id` = ?,`user_id` = ?,`account_name` = ?,`account_owner_name` = ?,`account_number` = ?,`account_creation_date` = ?,`account_image` = ? WHERE `id` = ?";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Account2 value) {
        stmt.bindLong(1, value.accountRowId);
        stmt.bindLong(2, value.userId);
        if (value.accountName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.accountName);
        }
        if (value.accountOwnerName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.accountOwnerName);
        }
        if (value.accountNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.accountNumber);
        }
        stmt.bindLong(6, value.accountCreationDate);
        if (value.accountImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.accountImage);
        }
        // Position 8 feeds the WHERE clause; without it that parameter would stay unbound and the
        // update would not match the intended row.
        stmt.bindLong(8, value.accountRowId);
      }
    };

    // Statements without parameters override only b().
    this.deleteAllAccountsStatement = new b.x.m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM account";
        return _query;
      }
    };

    this.deleteAllCustomersStatement = new b.x.m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM customer";
        return _query;
      }
    };

    this.deleteAllTransactionsStatement = new b.x.m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM `transaction`";
        return _query;
      }
    };

    this.deleteAllImagesStatement = new b.x.m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM image";
        return _query;
      }
    };
  }
}
