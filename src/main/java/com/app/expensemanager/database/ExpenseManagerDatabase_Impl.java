/*
 * Builds the concrete database: a callback that creates, drops and validates the four tables
 * category, transaction, image and money_account, which f() wraps into the helper returned by the
 * configuration's factory. On each open the callback turns foreign key enforcement on before
 * calling i(db) and the registered callbacks. Validation builds an expected description of each
 * table and compares it with what is read from the database, stopping at the first mismatch. The
 * four DAO getters each create their DAO once, using double-checked locking on volatile fields and
 * a lock on this instance.
 */
package com.app.expensemanager.database;

import android.content.Context;

import b.x.g_2;
import b.x.i;

import app.data.dao.CategoryDao;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.ImageDao;
import app.data.dao.ImageDaoImpl;
import app.data.dao.TransactionDao;
import app.data.dao.MoneyAccountDaoBase;
import app.data.dao.MoneyAccountDaoImpl;
import app.data.dao.TransactionDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ExpenseManagerDatabase_Impl extends ExpenseManagerDatabase {
    /**
     * These four fields cache the DAOs; volatile lets the unlocked first read in each getter see a
     * DAO that another thread assigned inside the synchronized block.
     */
    public volatile CategoryDao categoryDao;

    public volatile MoneyAccountDaoBase moneyAccountDao;

    public volatile TransactionDao transactionDao;

    public volatile ImageDao imageDao;

    /**
     * Builds the open callback first and checks for a null context only afterwards, throwing
     * IllegalArgumentException in that case; otherwise it returns whatever helper configuration.a
     * produces for this context, name and callback.
     */
    @Override
    public b.a0.a.c_2 f(b.x.a_2 configuration) {
        // The first string after the callback body is the same value that a() writes into
        // room_master_table, so the two must be changed together.
        final i _openCallback = new i(configuration, new i.a_2(2) {
            // Every statement uses IF NOT EXISTS, so running this against a database that already
            // has the tables leaves them and their rows as they are; INSERT OR REPLACE on id 42
            // keeps a single identity row however often it runs.
            @Override
            public void a(b.a0.a.b_2 db) {
                b.a0.a.f.a_2 database = (b.a0.a.f.a_2) db;
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL, `category_type` TEXT NOT NULL)");
                // transaction is back-quoted because TRANSACTION is an SQLite keyword; note is the
                // only column that may be null, and transaction_money_account falls back to
                // 'Other' when an insert omits it.
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `transaction_type` TEXT NOT NULL, `transaction_category` TEXT NOT NULL, `transaction_money_account` TEXT NOT NULL DEFAULT 'Other', `income_amount` INTEGER NOT NULL, `expense_amount` INTEGER NOT NULL, `note` TEXT, `transaction_day` INTEGER NOT NULL, `transaction_month` INTEGER NOT NULL, `transaction_year` INTEGER NOT NULL, `transaction_creation_date` INTEGER NOT NULL)");
                // Deleting a transaction deletes its image rows, and changing its id updates them,
                // but only on connections where foreign keys are on, which d() ensures.
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transaction_id` INTEGER NOT NULL, `image_name` TEXT NOT NULL, FOREIGN KEY(`transaction_id`) REFERENCES `transaction`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Indexing the child key lets lookups and cascades by transaction_id avoid a scan
                // of the whole image table.
                database.b.execSQL("CREATE INDEX IF NOT EXISTS `index_image_transaction_id` ON `image` (`transaction_id`)");
                database.b.execSQL("CREATE TABLE IF NOT EXISTS `money_account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL)");
                database.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61ec000bd148bb74938435ad00a14eff')");
            }

            // Drops only the four data tables and leaves room_master_table in place.
            @Override
            public void b(b.a0.a.b_2 db) {
                b.a0.a.f.a_2 database = (b.a0.a.f.a_2) db;
                database.b.execSQL("DROP TABLE IF EXISTS `category`");
                database.b.execSQL("DROP TABLE IF EXISTS `transaction`");
                database.b.execSQL("DROP TABLE IF EXISTS `image`");
                database.b.execSQL("DROP TABLE IF EXISTS `money_account`");
                // Registered callbacks have no work here; each one must still be present.
                if (h != null) {
                    // A null entry throws NullPointerException here, after the four tables have
                    // already been dropped.
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(h.get(_i));
                    }
                }
            }

            @Override
            public void c(b.a0.a.b_2 db) {
                // Registered callbacks have no work here; each one must still be present.
                if (h != null) {
                    // Apart from this null check, the callback does nothing.
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(h.get(_i));
                    }
                }
            }

            @Override
            public void d(b.a0.a.b_2 db) {
                ExpenseManagerDatabase_Impl.this.a = db;
                ((b.a0.a.f.a_2) db).b.execSQL("PRAGMA foreign_keys = ON");
                ExpenseManagerDatabase_Impl.this.i(db);
                // Unlike b() and c(), this actually invokes a(db) on each registered callback, in
                // list order.
                if (h != null) {
                    for (int _i = 0, _size = h.size(); _i < _size; _i++) {
                        h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void e(b.a0.a.b_2 db) {
            }

            @Override
            public void f(b.a0.a.b_2 db) {
                b.x.p.b_2.a(db);
            }

            // Tables are checked in the order category, transaction, image, money_account; the
            // first mismatch returns false with a message naming the table and showing both
            // descriptions, so later tables go unchecked, and true with a null message is returned
            // only when all four match.
            @Override
            public i.b_2 g(b.a0.a.b_2 db) {
                // These entries have to match the CREATE statements in a() column for column,
                // otherwise validation fails even on a database that a() itself just created.
                final HashMap<String, b.x.p.d_2.a_2> _columnsCategory = new HashMap<String, b.x.p.d_2.a_2>(4);
                _columnsCategory.put("id", new b.x.p.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsCategory.put("user_id", new b.x.p.d_2.a_2("user_id", "INTEGER", true, 0, null, 1));
                _columnsCategory.put("category_name", new b.x.p.d_2.a_2("category_name", "TEXT", true, 0, null, 1));
                _columnsCategory.put("category_type", new b.x.p.d_2.a_2("category_type", "TEXT", true, 0, null, 1));
                // Category has no foreign keys or indices, so both sets stay empty; adding either
                // to the CREATE statement without an entry here would cause a mismatch.
                final HashSet<b.x.p.d_2.b_2> _foreignKeysCategory = new HashSet<b.x.p.d_2.b_2>(0);
                final HashSet<b.x.p.d_2.d_3> _indicesCategory = new HashSet<b.x.p.d_2.d_3>(0);
                final b.x.p.d_2 _infoCategory = new b.x.p.d_2("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final b.x.p.d_2 _existingCategory = b.x.p.d_2.a(db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new i.b_2(false, "category(com.app.expensemanager.model.Category).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                // Capacity 12 is the number of columns in the transaction table.
                final HashMap<String, b.x.p.d_2.a_2> _columnsTransaction = new HashMap<String, b.x.p.d_2.a_2>(12);
                _columnsTransaction.put("id", new b.x.p.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsTransaction.put("user_id", new b.x.p.d_2.a_2("user_id", "INTEGER", true, 0, null, 1));
                _columnsTransaction.put("transaction_type", new b.x.p.d_2.a_2("transaction_type", "TEXT", true, 0, null, 1));
                _columnsTransaction.put("transaction_category", new b.x.p.d_2.a_2("transaction_category", "TEXT", true, 0, null, 1));
                // The default is written with its SQL quotes, exactly as it appears in the CREATE
                // statement.
                _columnsTransaction.put("transaction_money_account", new b.x.p.d_2.a_2("transaction_money_account", "TEXT", true, 0, "'Other'", 1));
                _columnsTransaction.put("income_amount", new b.x.p.d_2.a_2("income_amount", "INTEGER", true, 0, null, 1));
                _columnsTransaction.put("expense_amount", new b.x.p.d_2.a_2("expense_amount", "INTEGER", true, 0, null, 1));
                // note is the only column given false here, and the only one declared without NOT
                // NULL in a().
                _columnsTransaction.put("note", new b.x.p.d_2.a_2("note", "TEXT", false, 0, null, 1));
                _columnsTransaction.put("transaction_day", new b.x.p.d_2.a_2("transaction_day", "INTEGER", true, 0, null, 1));
                _columnsTransaction.put("transaction_month", new b.x.p.d_2.a_2("transaction_month", "INTEGER", true, 0, null, 1));
                _columnsTransaction.put("transaction_year", new b.x.p.d_2.a_2("transaction_year", "INTEGER", true, 0, null, 1));
                _columnsTransaction.put("transaction_creation_date", new b.x.p.d_2.a_2("transaction_creation_date", "INTEGER", true, 0, null, 1));
                final HashSet<b.x.p.d_2.b_2> _foreignKeysTransaction = new HashSet<b.x.p.d_2.b_2>(0);
                final HashSet<b.x.p.d_2.d_3> _indicesTransaction = new HashSet<b.x.p.d_2.d_3>(0);
                final b.x.p.d_2 _infoTransaction = new b.x.p.d_2("transaction", _columnsTransaction, _foreignKeysTransaction, _indicesTransaction);
                final b.x.p.d_2 _existingTransaction = b.x.p.d_2.a(db, "transaction");
                if (!_infoTransaction.equals(_existingTransaction)) {
                    return new i.b_2(false, "transaction(com.app.expensemanager.model.Transaction).\n"
                            + " Expected:\n" + _infoTransaction + "\n"
                            + " Found:\n" + _existingTransaction);
                }
                final HashMap<String, b.x.p.d_2.a_2> _columnsImage = new HashMap<String, b.x.p.d_2.a_2>(3);
                _columnsImage.put("id", new b.x.p.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsImage.put("transaction_id", new b.x.p.d_2.a_2("transaction_id", "INTEGER", true, 0, null, 1));
                _columnsImage.put("image_name", new b.x.p.d_2.a_2("image_name", "TEXT", true, 0, null, 1));
                final HashSet<b.x.p.d_2.b_2> _foreignKeysImage = new HashSet<b.x.p.d_2.b_2>(1);
                // Mirrors the foreign key in a(): parent table transaction, CASCADE on update and
                // delete, mapping transaction_id to id.
                _foreignKeysImage.add(new b.x.p.d_2.b_2("transaction", "CASCADE", "CASCADE", Arrays.asList("transaction_id"), Arrays.asList("id")));
                final HashSet<b.x.p.d_2.d_3> _indicesImage = new HashSet<b.x.p.d_2.d_3>(1);
                // The name and column must be exactly those of the CREATE INDEX statement in a().
                _indicesImage.add(new b.x.p.d_2.d_3("index_image_transaction_id", false, Arrays.asList("transaction_id")));
                final b.x.p.d_2 _infoImage = new b.x.p.d_2("image", _columnsImage, _foreignKeysImage, _indicesImage);
                final b.x.p.d_2 _existingImage = b.x.p.d_2.a(db, "image");
                if (!_infoImage.equals(_existingImage)) {
                    return new i.b_2(false, "image(com.app.expensemanager.model.Image).\n"
                            + " Expected:\n" + _infoImage + "\n"
                            + " Found:\n" + _existingImage);
                }
                final HashMap<String, b.x.p.d_2.a_2> _columnsMoneyAccount = new HashMap<String, b.x.p.d_2.a_2>(3);
                _columnsMoneyAccount.put("id", new b.x.p.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsMoneyAccount.put("user_id", new b.x.p.d_2.a_2("user_id", "INTEGER", true, 0, null, 1));
                _columnsMoneyAccount.put("account_name", new b.x.p.d_2.a_2("account_name", "TEXT", true, 0, null, 1));
                final HashSet<b.x.p.d_2.b_2> _foreignKeysMoneyAccount = new HashSet<b.x.p.d_2.b_2>(0);
                final HashSet<b.x.p.d_2.d_3> _indicesMoneyAccount = new HashSet<b.x.p.d_2.d_3>(0);
                final b.x.p.d_2 _infoMoneyAccount = new b.x.p.d_2("money_account", _columnsMoneyAccount, _foreignKeysMoneyAccount, _indicesMoneyAccount);
                final b.x.p.d_2 _existingMoneyAccount = b.x.p.d_2.a(db, "money_account");
                if (!_infoMoneyAccount.equals(_existingMoneyAccount)) {
                    return new i.b_2(false, "money_account(com.app.expensemanager.model.MoneyAccount).\n"
                            + " Expected:\n" + _infoMoneyAccount + "\n"
                            + " Found:\n" + _existingMoneyAccount);
                }
                // Reached only when every table matched.
                return new i.b_2(true, null);
            }
        }, "61ec000bd148bb74938435ad00a14eff", "60dd9c83de99a962aaa1ade7620363d2");
        // The context and name come from the configuration.
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final b.a0.a.c_2.b_2 _sqliteConfig = new b.a0.a.c_2.b_2(_context, _name, _openCallback);
        final b.a0.a.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    /**
     * Both maps are empty because the schema has no shadow tables or views; the names are the same
     * four tables that a() creates and b() drops.
     */
    @Override
    public g_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new g_2(this, _shadowTablesMap, _viewTables, "category","transaction","image","money_account");
    }

    @Override
    public CategoryDao categoryDao() {
        // The unlocked read serves the common path; the second null check under the lock keeps two
        // threads that both saw null from each building a DAO.
        if (categoryDao != null) {
            return categoryDao;
        } else {
            // All four getters lock on this same instance, so creating one DAO briefly blocks the
            // first call to any other.
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new CategoryDaoImpl(this);
                }
                return categoryDao;
            }
        }
    }

    @Override
    public MoneyAccountDaoBase moneyAccountDao() {
        // Uses the same double-checked pattern as categoryDao().
        if (moneyAccountDao != null) {
            return moneyAccountDao;
        } else {
            synchronized(this) {
                if(moneyAccountDao == null) {
                    moneyAccountDao = new MoneyAccountDaoImpl(this);
                }
                return moneyAccountDao;
            }
        }
    }

    @Override
    public TransactionDao transactionDao() {
        // Uses the same double-checked pattern as categoryDao().
        if (transactionDao != null) {
            return transactionDao;
        } else {
            synchronized(this) {
                if(transactionDao == null) {
                    transactionDao = new TransactionDaoImpl(this);
                }
                return transactionDao;
            }
        }
    }

    @Override
    public ImageDao imageDao() {
        // Uses the same double-checked pattern as categoryDao().
        if (imageDao != null) {
            return imageDao;
        } else {
            synchronized(this) {
                if(imageDao == null) {
                    imageDao = new ImageDaoImpl(this);
                }
                return imageDao;
            }
        }
    }
}
