/*
 * Holds the insert, update and delete statements for transactions, categories, money accounts and
 * images, all built once in the constructor around a single database object, plus a helper that
 * attaches images to transactions. Each entity adapter pairs an SQL string returned by b() with a
 * d() method that binds the entity's fields to that SQL's placeholders by position, so a column
 * list and its bind order must change together. The fixed statements carry SQL only and bind
 * nothing here. loadImages is called by TransactionWithImagesCallable after that callable has
 * filled a map with one empty list per transaction id.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.Category;
import app.category.model.Image;
import app.category.model.MoneyAccount;
import app.category.model.Transaction;

import java.util.ArrayList;
import androidx.collection.LongSparseArray;

public final class TransactionDaoImpl implements TransactionDao {
  /**
   * Shared with the callables in this package, which read it directly as dao.database when opening
   * cursors.
   */
  public final b.x.h_2 database;

  /**
   * Same columns and bind order as insertTransactionAdapter; only the conflict rule in its SQL
   * differs.
   */
  public final b.x.c_2<Transaction> insertIgnoreTransactionAdapter;

  public final b.x.c_2<Category> insertCategoryAdapter;

  public final b.x.c_2<MoneyAccount> insertMoneyAccountAdapter;

  /**
   * When the new row clashes with an existing row on a unique column, OR REPLACE deletes the
   * existing row and writes this one, whereas insertIgnoreTransactionAdapter keeps the existing
   * row and silently drops the new one.
   */
  public final b.x.c_2<Transaction> insertTransactionAdapter;

  public final b.x.c_2<Image> insertImageAdapter;

  public final b.x.b_2<Transaction> deleteTransactionAdapter;

  public final b.x.b_2<Transaction> updateTransactionAdapter;

  /**
   * Its SQL has three placeholders in this order: the new category value, the old category value
   * to match, and the user id; only that user's transactions are changed, and callers must bind in
   * that order.
   */
  public final b.x.m updateCategoryOfTransactionsStatement;

  /**
   * This and the next three statements each empty their whole table; none has a WHERE clause.
   */
  public final b.x.m deleteCategoriesStatement;

  public final b.x.m deleteMoneyAccountsStatement;

  public final b.x.m deleteTransactionsStatement;

  public final b.x.m deleteImagesStatement;

  public TransactionDaoImpl(b.x.h_2 database) {
    this.database = database;
    this.insertIgnoreTransactionAdapter = new b.x.c_2<Transaction>(database) {
      @Override
      public String b() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 does not
        // store 0 as its id; any other id is written as given.
        return "INSERT OR IGNORE INTO `transaction` (`id`,`user_id`,`transaction_type`,`transaction_category`,`transaction_money_account`,`income_amount`,`expense_amount`,`note`,`transaction_day`,`transaction_month`,`transaction_year`,`transaction_creation_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 statement,
          Transaction entity) {
        // Positions 1 to 12 follow the column order in the SQL above; id, the amounts and the date
        // fields are bound without a null check, while userId and the string fields bind NULL when
        // absent.
        statement.b.bindLong(1, entity.id);
        // userId is compared with null, so it is a reference type; a missing user becomes SQL NULL
        // rather than a number.
        if (entity.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, entity.userId);
        }
        if (entity.transactionType == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, entity.transactionType);
        }
        if (entity.transactionCategory == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, entity.transactionCategory);
        }
        if (entity.transactionMoneyAccount == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindString(5, entity.transactionMoneyAccount);
        }
        statement.b.bindLong(6, entity.incomeAmount);
        statement.b.bindLong(7, entity.expenseAmount);
        if (entity.note == null) {
          statement.b.bindNull(8);
        } else {
          statement.b.bindString(8, entity.note);
        }
        statement.b.bindLong(9, entity.transactionDay);
        statement.b.bindLong(10, entity.transactionMonth);
        statement.b.bindLong(11, entity.transactionYear);
        statement.b.bindLong(12, entity.transactionCreationDate);
      }
    };
    this.insertCategoryAdapter = new b.x.c_2<Category>(database) {
      @Override
      public String b() {
        // Same nullif rule for id; with OR REPLACE a category that clashes with an existing row
        // replaces it instead of failing.
        return "INSERT OR REPLACE INTO `category` (`id`,`user_id`,`category_name`,`category_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 statement,
          Category entity) {
        statement.b.bindLong(1, entity.id);
        if (entity.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, entity.userId);
        }
        if (entity.categoryName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, entity.categoryName);
        }
        if (entity.categoryType == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, entity.categoryType);
        }
      }
    };
    this.insertMoneyAccountAdapter = new b.x.c_2<MoneyAccount>(database) {
      @Override
      public String b() {
        // Same pattern as the category insert: id first through nullif, then a nullable user id
        // and a nullable account name.
        return "INSERT OR REPLACE INTO `money_account` (`id`,`user_id`,`account_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 statement,
          MoneyAccount entity) {
        statement.b.bindLong(1, entity.id);
        if (entity.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, entity.userId);
        }
        if (entity.accountName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, entity.accountName);
        }
      }
    };
    this.insertTransactionAdapter = new b.x.c_2<Transaction>(database) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `transaction` (`id`,`user_id`,`transaction_type`,`transaction_category`,`transaction_money_account`,`income_amount`,`expense_amount`,`note`,`transaction_day`,`transaction_month`,`transaction_year`,`transaction_creation_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 statement,
          Transaction entity) {
        statement.b.bindLong(1, entity.id);
        if (entity.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, entity.userId);
        }
        if (entity.transactionType == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, entity.transactionType);
        }
        if (entity.transactionCategory == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, entity.transactionCategory);
        }
        if (entity.transactionMoneyAccount == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindString(5, entity.transactionMoneyAccount);
        }
        statement.b.bindLong(6, entity.incomeAmount);
        statement.b.bindLong(7, entity.expenseAmount);
        if (entity.note == null) {
          statement.b.bindNull(8);
        } else {
          statement.b.bindString(8, entity.note);
        }
        statement.b.bindLong(9, entity.transactionDay);
        statement.b.bindLong(10, entity.transactionMonth);
        statement.b.bindLong(11, entity.transactionYear);
        statement.b.bindLong(12, entity.transactionCreationDate);
      }
    };
    this.insertImageAdapter = new b.x.c_2<Image>(database) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `image` (`id`,`transaction_id`,`image_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 statement,
          Image entity) {
        statement.b.bindLong(1, entity.id);
        // transaction_id is bound without a null check, so every image row carries the owning
        // transaction's id exactly as the entity holds it.
        statement.b.bindLong(2, entity.transactionId);
        if (entity.imageName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, entity.imageName);
        }
      }
    };
    this.deleteTransactionAdapter = new b.x.b_2<Transaction>(database) {
      @Override
      public String b() {
        return "DELETE FROM `transaction` WHERE `id` = ?";
      }

      @Override
      public void d(b.a0.a.f.f_2 statement,
          Transaction entity) {
        // Only entity.id is read; every other field of the passed Transaction is ignored by the
        // delete.
        statement.b.bindLong(1, entity.id);
      }
    };
    this.updateTransactionAdapter = new b.x.b_2<Transaction>(database) {
      @Override
      public String b() {
        // UPDATE OR ABORT stops the statement at the first constraint violation; the row is
        // located by its current id and id is written back to itself.
        return "UPDATE OR ABORT `transaction` SET `id` = ?,`user_id` = ?,`transaction_type` = ?,`transaction_category` = ?,`transaction_money_account` = ?,`income_amount` = ?,`expense_amount` = ?,`note` = ?,`transaction_day` = ?,`transaction_month` = ?,`transaction_year` = ?,`transaction_creation_date` = ? WHERE `id` = ?";
      }

      @Override
      public void d(b.a0.a.f.f_2 statement,
          Transaction entity) {
        statement.b.bindLong(1, entity.id);
        if (entity.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, entity.userId);
        }
        if (entity.transactionType == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, entity.transactionType);
        }
        if (entity.transactionCategory == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, entity.transactionCategory);
        }
        if (entity.transactionMoneyAccount == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindString(5, entity.transactionMoneyAccount);
        }
        statement.b.bindLong(6, entity.incomeAmount);
        statement.b.bindLong(7, entity.expenseAmount);
        if (entity.note == null) {
          statement.b.bindNull(8);
        } else {
          statement.b.bindString(8, entity.note);
        }
        statement.b.bindLong(9, entity.transactionDay);
        statement.b.bindLong(10, entity.transactionMonth);
        statement.b.bindLong(11, entity.transactionYear);
        statement.b.bindLong(12, entity.transactionCreationDate);
        // Position 13 feeds the WHERE clause; binding the same id here and at position 1 keeps the
        // key unchanged. Example: a Transaction with id 42 runs SET id = 42, ... WHERE id = 42.
        statement.b.bindLong(13, entity.id);
      }
    };
    this.updateCategoryOfTransactionsStatement = new b.x.m(database) {
      @Override
      public String b() {
        return "UPDATE `transaction` SET transaction_category = ? WHERE transaction_category = ? AND user_id =?";
      }
    };
    this.deleteCategoriesStatement = new b.x.m(database) {
      @Override
      public String b() {
        return "DELETE FROM category";
      }
    };
    this.deleteMoneyAccountsStatement = new b.x.m(database) {
      @Override
      public String b() {
        return "DELETE FROM money_account";
      }
    };
    this.deleteTransactionsStatement = new b.x.m(database) {
      @Override
      public String b() {
        return "DELETE FROM `transaction`";
      }
    };
    this.deleteImagesStatement = new b.x.m(database) {
      @Override
      public String b() {
        return "DELETE FROM image";
      }
    };
  }

  // Fills each transaction's image list in the map, querying in chunks of at most 999 ids.
  public final void loadImages(final LongSparseArray<ArrayList<Image>> _map) {
    // An empty map returns before any SQL is built, so this method never runs a query with an
    // empty IN list.
    if (_map.isEmpty()) {
      return;
    }
    // Worked example: 2500 keys are copied in index order into chunks of 999, 999 and 502, and
    // each chunk recurses into the small-map branch below. The chunks hold the same ArrayList
    // objects as _map, so filling a chunk fills the caller's lists.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Image>> _tmpInnerMap = new LongSparseArray<ArrayList<Image>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadImages(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Image>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk; when the size is an exact multiple of 999 the counter is
      // already 0 and nothing is left over.
      if (_tmpIndex > 0) {
        loadImages(_tmpInnerMap);
      }
      // Returning here keeps the oversized map itself from being queried in one statement.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `id`,`transaction_id`,`image_name` FROM `image` WHERE `transaction_id` IN (");
    final int _inputSize = _map.size();
    b.x.p.c_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One placeholder per key, so this equals the map size, at most 999 on this path.
    final int _argCount = 0 + _inputSize;
    final b.x.j _stmt = b.x.j.i(_sql, _argCount);
    // Argument positions start at 1 and follow the map's key order, matching the placeholders one
    // to one.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.j(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = b.x.p.b_2.c(this.database, _stmt, false, null);
    try {
      final int _itemKeyIndex = b.v.w.f_2.f(_cursor, "transaction_id");
      // Without a transaction_id column no row can be matched to a list, so every list stays as it
      // was; this return still passes through finally and closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = b.v.w.f_2.f(_cursor, "id");
      final int _cursorIndexOfTransactionId = b.v.w.f_2.f(_cursor, "transaction_id");
      final int _cursorIndexOfImageName = b.v.w.f_2.f(_cursor, "image_name");
      while (_cursor.moveToNext()) {
        // Rows with a NULL transaction_id, or with an id that is not among the map's keys, are
        // skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<Image> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Image _item_1;
            final long _tmpTransactionId;
            // A column missing from the result falls back to 0 for transactionId, null for
            // image_name, and leaves whatever id the Image constructor set.
            if (_cursorIndexOfTransactionId == -1) {
              _tmpTransactionId = 0;
            } else {
              _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
            }
            final String _tmpImageName;
            if (_cursorIndexOfImageName == -1) {
              _tmpImageName = null;
            } else {
              _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            }
            _item_1 = new Image(_tmpTransactionId,_tmpImageName);
            if (_cursorIndexOfId != -1) {
              _item_1.id = _cursor.getLong(_cursorIndexOfId);
            }
            // Appends in cursor order; several images for one transaction all land in that
            // transaction's single list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
