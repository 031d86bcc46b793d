/*
 * Builds the Account Manager database's open helper and its four DAOs. f wraps an anonymous
 * callback object in an i. Its a creates the account, customer, transaction and image tables, b
 * drops them, and d turns foreign keys on for the connection it is given. Its g checks each table
 * on disk against the columns and foreign keys written out in code. e lists the same four table
 * names, and each DAO accessor creates its DAO from this database once, then keeps returning that
 * object.
 */
package com.app.accountmanager.database;

import android.content.Context;

import app.dao.AccountDao;
import app.dao.AccountDaoImpl;
import app.dao.CustomerDao;
import app.dao.CustomerDaoImpl;
import app.dao.ImageDao;
import app.dao.ImageDaoImpl;
import app.dao.TransactionDao;
import app.dao.TransactionDaoImpl;

import b.x.g_2;
import b.x.i;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The schema of AccountManagerDatabase and its DAOs, written as Room would generate it. The
 * foreign keys cascade deletes from an account to its customers, their transactions and their
 * images.
 */
public final class AccountManagerDatabase_Impl extends AccountManagerDatabase {
  /**
   * The accessor reads this field without a lock on its fast path. volatile makes a DAO stored by
   * another thread inside the synchronized block visible there fully built. The other three DAO
   * fields follow the same rule.
   */
  public volatile AccountDao _accountDao;

  public volatile CustomerDao _customerDao;

  public volatile ImageDao _imageDao;

  public volatile TransactionDao _transactionDao;

  @Override
  public b.a0.a.c_2 f(b.x.a_2 configuration) {
    final i _openHelper = new i(configuration, new i.a_2(1) {
      // Creates the tables parent-first: customer references account, transaction references
      // customer and image references transaction. `transaction` is back-quoted throughout because
      // TRANSACTION is an SQL keyword. Every CREATE uses IF NOT EXISTS, so running this where the
      // tables already exist leaves them as they are. A table or column added here but not in g
      // makes g report a mismatch.
      @Override
      public void a(b.a0.a.b_2 _db) {
        ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `account_name` TEXT, `account_owner_name` TEXT, `account_number` TEXT, `account_creation_date` INTEGER NOT NULL, `account_image` TEXT)");
        ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `customer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `customer_name` TEXT, `country_code` TEXT, `mobile_number` TEXT, `customer_creation_date` INTEGER NOT NULL, `customer_image` TEXT, `collection_date` INTEGER, FOREIGN KEY(`account_id`) REFERENCES `account`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customer_id` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `note` TEXT, `type` TEXT, `transaction_date` INTEGER NOT NULL, `transaction_creation_date` INTEGER NOT NULL, FOREIGN KEY(`customer_id`) REFERENCES `customer`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS `image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transaction_id` INTEGER NOT NULL, `image_name` TEXT, `image_url` TEXT, `public_id` TEXT, FOREIGN KEY(`transaction_id`) REFERENCES `transaction`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        ((b.a0.a.f.a_2) _db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.a0.a.f.a_2) _db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4caa6f21dd16463b1f385a5712bc75d')");
      }

      // Drops the tables child-first, image, then transaction, customer and account, so no table
      // is dropped while another table still references it.
      @Override
      public void b(b.a0.a.b_2 _db) {
        ((b.a0.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `image`");
        ((b.a0.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `transaction`");
        ((b.a0.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `customer`");
        ((b.a0.a.f.a_2) _db).b.execSQL("DROP TABLE IF EXISTS `account`");
      }

      @Override
      public void c(b.a0.a.b_2 _db) {
      }

      // The order matters here. The connection is stored in the field a and foreign keys are
      // switched on before i(_db) runs and before any item of h receives the connection.
      @Override
      public void d(b.a0.a.b_2 _db) {
        AccountManagerDatabase_Impl.this.a = _db;
        // The cascades need the foreign keys switched on for every connection.
        ((b.a0.a.f.a_2) _db).b.execSQL("PRAGMA foreign_keys = ON");
        AccountManagerDatabase_Impl.this.i(_db);
        // h may be null, and then no items are called. Otherwise each item's a receives the
        // connection in list order.
        if (AccountManagerDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AccountManagerDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AccountManagerDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(b.a0.a.b_2 _db) {
        b.x.p.b_2.a(_db);
      }

      @Override
      public void f(b.a0.a.b_2 _db) {
      }

      // Checks the tables in the order account, customer, transaction, image and returns at the
      // first mismatch, so a message names only the first table that differs. A true result with
      // no message means all four matched.
      @Override
      public i.b_2 g(b.a0.a.b_2 _db) {
        // The capacity 7 equals the number of account columns. In each column entry the third
        // argument is true exactly for the NOT NULL columns of the CREATE statement, and the
        // fourth is 1 only for the primary key id. Changing a column's nullability in a therefore
        // means changing it here too.
        final HashMap<String, b.x.p.d_2.a_2> _columnsAccount = new HashMap<String, b.x.p.d_2.a_2>(7);
        _columnsAccount.put("id", new b.x.p.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAccount.put("user_id", new b.x.p.d_2.a_2("user_id", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("account_name", new b.x.p.d_2.a_2("account_name", "TEXT", false, 0, null, 1));
        _columnsAccount.put("account_owner_name", new b.x.p.d_2.a_2("account_owner_name", "TEXT", false, 0, null, 1));
        _columnsAccount.put("account_number", new b.x.p.d_2.a_2("account_number", "TEXT", false, 0, null, 1));
        _columnsAccount.put("account_creation_date", new b.x.p.d_2.a_2("account_creation_date", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("account_image", new b.x.p.d_2.a_2("account_image", "TEXT", false, 0, null, 1));
        final HashSet<b.x.p.d_2.b_2> _foreignKeysAccount = new HashSet<b.x.p.d_2.b_2>(0);
        final HashSet<b.x.p.d_2.d_3> _indicesAccount = new HashSet<b.x.p.d_2.d_3>(0);
        final b.x.p.d_2 _infoAccount = new b.x.p.d_2("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final b.x.p.d_2 _existingAccount = b.x.p.d_2.a(_db, "account");
        // The message gives the table, its model class, and the expected and found descriptions
        // side by side, so the differing column or key can be read off.
        if (! _infoAccount.equals(_existingAccount)) {
          return new i.b_2(false, "account(app.model.Account2).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        final HashMap<String, b.x.p.d_2.a_2> _columnsCustomer = new HashMap<String, b.x.p.d_2.a_2>(8);
        _columnsCustomer.put("id", new b.x.p.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCustomer.put("account_id", new b.x.p.d_2.a_2("account_id", "INTEGER", true, 0, null, 1));
        _columnsCustomer.put("customer_name", new b.x.p.d_2.a_2("customer_name", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("country_code", new b.x.p.d_2.a_2("country_code", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("mobile_number", new b.x.p.d_2.a_2("mobile_number", "TEXT", false, 0, null, 1));
        _columnsCustomer.put("customer_creation_date", new b.x.p.d_2.a_2("customer_creation_date", "INTEGER", true, 0, null, 1));
        _columnsCustomer.put("customer_image", new b.x.p.d_2.a_2("customer_image", "TEXT", false, 0, null, 1));
        // collection_date is the only INTEGER column that may be null. This matches the CREATE
        // statement, where it lacks NOT NULL.
        _columnsCustomer.put("collection_date", new b.x.p.d_2.a_2("collection_date", "INTEGER", false, 0, null, 1));
        final HashSet<b.x.p.d_2.b_2> _foreignKeysCustomer = new HashSet<b.x.p.d_2.b_2>(1);
        // Mirrors customer's FOREIGN KEY clause: account_id refers to account.id, with CASCADE and
        // NO ACTION as in that clause. The transaction and image entries follow the same pattern
        // one level down.
        _foreignKeysCustomer.add(new b.x.p.d_2.b_2("account", "CASCADE", "NO ACTION", Arrays.asList("account_id"), Arrays.asList("id")));
        final HashSet<b.x.p.d_2.d_3> _indicesCustomer = new HashSet<b.x.p.d_2.d_3>(0);
        final b.x.p.d_2 _infoCustomer = new b.x.p.d_2("customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
        final b.x.p.d_2 _existingCustomer = b.x.p.d_2.a(_db, "customer");
        if (! _infoCustomer.equals(_existingCustomer)) {
          return new i.b_2(false, "customer(app.model.Customer).\n"
                  + " Expected:\n" + _infoCustomer + "\n"
                  + " Found:\n" + _existingCustomer);
        }
        final HashMap<String, b.x.p.d_2.a_2> _columnsTransaction = new HashMap<String, b.x.p.d_2.a_2>(7);
        _columnsTransaction.put("id", new b.x.p.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTransaction.put("customer_id", new b.x.p.d_2.a_2("customer_id", "INTEGER", true, 0, null, 1));
        _columnsTransaction.put("amount", new b.x.p.d_2.a_2("amount", "INTEGER", true, 0, null, 1));
        _columnsTransaction.put("note", new b.x.p.d_2.a_2("note", "TEXT", false, 0, null, 1));
        _columnsTransaction.put("type", new b.x.p.d_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsTransaction.put("transaction_date", new b.x.p.d_2.a_2("transaction_date", "INTEGER", true, 0, null, 1));
        _columnsTransaction.put("transaction_creation_date", new b.x.p.d_2.a_2("transaction_creation_date", "INTEGER", true, 0, null, 1));
        final HashSet<b.x.p.d_2.b_2> _foreignKeysTransaction = new HashSet<b.x.p.d_2.b_2>(1);
        _foreignKeysTransaction.add(new b.x.p.d_2.b_2("customer", "CASCADE", "NO ACTION", Arrays.asList("customer_id"), Arrays.asList("id")));
        final HashSet<b.x.p.d_2.d_3> _indicesTransaction = new HashSet<b.x.p.d_2.d_3>(0);
        final b.x.p.d_2 _infoTransaction = new b.x.p.d_2("transaction", _columnsTransaction, _foreignKeysTransaction, _indicesTransaction);
        final b.x.p.d_2 _existingTransaction = b.x.p.d_2.a(_db, "transaction");
        if (! _infoTransaction.equals(_existingTransaction)) {
          return new i.b_2(false, "transaction(app.model.Transaction).\n"
                  + " Expected:\n" + _infoTransaction + "\n"
                  + " Found:\n" + _existingTransaction);
        }
        final HashMap<String, b.x.p.d_2.a_2> _columnsImage = new HashMap<String, b.x.p.d_2.a_2>(5);
        _columnsImage.put("id", new b.x.p.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsImage.put("transaction_id", new b.x.p.d_2.a_2("transaction_id", "INTEGER", true, 0, null, 1));
        _columnsImage.put("image_name", new b.x.p.d_2.a_2("image_name", "TEXT", false, 0, null, 1));
        _columnsImage.put("image_url", new b.x.p.d_2.a_2("image_url", "TEXT", false, 0, null, 1));
        _columnsImage.put("public_id", new b.x.p.d_2.a_2("public_id", "TEXT", false, 0, null, 1));
        final HashSet<b.x.p.d_2.b_2> _foreignKeysImage = new HashSet<b.x.p.d_2.b_2>(1);
        _foreignKeysImage.add(new b.x.p.d_2.b_2("transaction", "CASCADE", "NO ACTION", Arrays.asList("transaction_id"), Arrays.asList("id")));
        final HashSet<b.x.p.d_2.d_3> _indicesImage = new HashSet<b.x.p.d_2.d_3>(0);
        final b.x.p.d_2 _infoImage = new b.x.p.d_2("image", _columnsImage, _foreignKeysImage, _indicesImage);
        final b.x.p.d_2 _existingImage = b.x.p.d_2.a(_db, "image");
        if (! _infoImage.equals(_existingImage)) {
          return new i.b_2(false, "image(app.model.Image).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        return new i.b_2(true, null);
      }
    }, "d4caa6f21dd16463b1f385a5712bc75d", "826a1b1e5c7eccd5cadd4f50e4b747b4");
    // The context and name come from configuration.b and configuration.c. A null context stops the
    // build with IllegalArgumentException before any helper exists, while the name is not checked
    // here.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b.a0.a.c_2.b_2 _sqliteConfig = new b.a0.a.c_2.b_2(_context, _name, _openHelper);
    // The object held in configuration.a builds the returned helper from the context, the name and
    // the open helper built above.
    final b.a0.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g_2 e() {
    // No shadow tables or views are passed, only the four table names in the order they are
    // created.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "account","customer","transaction","image");
  }


  /**
   * Uses double-checked creation. The unlocked read returns an existing DAO at once. Otherwise the
   * lock on this database and a second null check make two racing threads share one
   * AccountDaoImpl, built with this database. customerDao, imageDao and transactionDao work the
   * same way with their own fields.
   */
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public CustomerDao customerDao() {
    if (_customerDao != null) {
      return _customerDao;
    } else {
      synchronized(this) {
        if(_customerDao == null) {
          _customerDao = new CustomerDaoImpl(this);
        }
        return _customerDao;
      }
    }
  }

  @Override
  public ImageDao imageDao() {
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDaoImpl(this);
        }
        return _imageDao;
      }
    }
  }

  @Override
  public TransactionDao transactionDao() {
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new TransactionDaoImpl(this);
        }
        return _transactionDao;
      }
    }
  }
}
