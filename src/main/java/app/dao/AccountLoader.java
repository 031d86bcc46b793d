/*
 * Reads one account row from the held statement's result, using the database of the dao it was
 * built with. It returns that row as an Account2, or null when the query yields no rows. Only the
 * first row is read, and any further rows are ignored. The statement is released only in finalize,
 * so call() can run more than once on the same loader.
 */
package app.dao;

import android.database.Cursor;

import b.x.j;
import androidx.room.util.CursorUtil;
import b.x.p.b_2;

import app.model.Account2;

import java.util.concurrent.Callable;

public class AccountLoader implements Callable<Account2> {
  public final AccountDaoImpl dao;
  public final j statement;

  public AccountLoader(AccountDaoImpl dao, j statement) {
    this.dao = dao;
    this.statement = statement;
  }

  /**
   * Runs when the loader is garbage-collected; call() itself never releases the statement.
   */
  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public Account2 call() throws Exception {
    // The cursor is closed in the finally block, including when a column lookup throws.
    final Cursor _cursor = b_2.c(dao.db, statement, false, null);
    try {
      // getColumnIndexOrThrow throws when the result lacks a named column, so the query must
      // select all seven account columns under these names.
      final int _cursorIndexOfAccountRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfAccountOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_owner_name");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
      final int _cursorIndexOfAccountCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "account_creation_date");
      final int _cursorIndexOfAccountImage = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image");
      final Account2 _result;
      // moveToFirst returns false on an empty result, which yields null rather than an Account2
      // with default fields.
      if(_cursor.moveToFirst()) {
        _result = new Account2();
        _result.accountRowId = _cursor.getLong(_cursorIndexOfAccountRowId);
        _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        _result.accountName = _cursor.getString(_cursorIndexOfAccountName);
        _result.accountOwnerName = _cursor.getString(_cursorIndexOfAccountOwnerName);
        _result.accountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        _result.accountCreationDate = _cursor.getLong(_cursorIndexOfAccountCreationDate);
        _result.accountImage = _cursor.getString(_cursorIndexOfAccountImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
