/*
 * Turns each row of the held statement's result into an AccountSummary. Each summary pairs an
 * Account2 with the row's totalAmount and totalCustomer values. Rows are added in cursor order,
 * and an empty result gives an empty list, not null. The account part is null only when all seven
 * of its columns are NULL, while the two totals are read for every row. As in AccountLoader, the
 * statement is released in finalize and the cursor is closed after each call.
 */
package app.dao;

import android.database.Cursor;

import b.x.j;
import androidx.room.util.CursorUtil;
import b.x.p.b_2;

import app.model.Account2;
import app.model.AccountSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AccountSummaryLoader implements Callable<List<AccountSummary>> {
  public final AccountDaoImpl dao;
  public final j statement;

  public AccountSummaryLoader(AccountDaoImpl dao, j statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public List<AccountSummary> call() throws Exception {
    final Cursor _cursor = b_2.c(dao.db, statement, false, null);
    try {
      final int _cursorIndexOfAccountRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfAccountOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_owner_name");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
      final int _cursorIndexOfAccountCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "account_creation_date");
      final int _cursorIndexOfAccountImage = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image");
      // Besides the account columns, the query must return columns named totalAmount and
      // totalCustomer; the second is stored in the count field.
      final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAmount");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCustomer");
      // getCount presizes the list, and moveToNext from the position before the first row visits
      // each row exactly once.
      final List<AccountSummary> _result = new ArrayList<AccountSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Account2 _item;
        // The && chain means one non-null column is enough to build an Account2; a row with only
        // account_name set still yields an object carrying that name.
        final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfAccountRowId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfAccountName) && _cursor.isNull(_cursorIndexOfAccountOwnerName) && _cursor.isNull(_cursorIndexOfAccountNumber) && _cursor.isNull(_cursorIndexOfAccountCreationDate) && _cursor.isNull(_cursorIndexOfAccountImage);
        if (_tmpIsNull) {
          _item = null;
        } else {
          _item = new Account2();
          _item.accountRowId = _cursor.getLong(_cursorIndexOfAccountRowId);
          _item.userId = _cursor.getLong(_cursorIndexOfUserId);
          _item.accountName = _cursor.getString(_cursorIndexOfAccountName);
          _item.accountOwnerName = _cursor.getString(_cursorIndexOfAccountOwnerName);
          _item.accountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
          _item.accountCreationDate = _cursor.getLong(_cursorIndexOfAccountCreationDate);
          _item.accountImage = _cursor.getString(_cursorIndexOfAccountImage);
        }
        final AccountSummary _item_1;
        _item_1 = new AccountSummary();
        // Totals are read outside the null check, so a row without account data still produces a
        // summary with its totalAmount and count.
        _item_1.totalAmount = _cursor.getLong(_cursorIndexOfTotalAmount);
        // count is read with getInt, while totalAmount uses getLong.
        _item_1.count = _cursor.getInt(_cursorIndexOfCount);
        _item_1.account = _item;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
