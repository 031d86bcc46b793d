/*
 * Callable that maps only the first row of the query result to a MoneyAccount and returns null
 * when there are no rows. Column indexes are obtained from f_2.g by name, and any rows after the
 * first are never read. The cursor is closed in finally before the result is returned.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.MoneyAccount;
import b.v.w.f_2;
import b.x.j;
import b.x.p.b_2;

import java.util.concurrent.Callable;

public class MoneyAccountQuery implements Callable<MoneyAccount> {
  public final j statement;

  public final MoneyAccountDaoImpl dao;

  public MoneyAccountQuery(MoneyAccountDaoImpl dao_, j statement_) {
    this.dao = dao_;
    this.statement = statement_;
  }

  @Override
  public MoneyAccount call() {
    final MoneyAccount _tmp;
      final Cursor _cursor = b_2.c(dao.database, statement, false, null);
      try {
        final int _cursorIndexOfId = f_2.g(_cursor, "id");
        final int _cursorIndexOfUserId = f_2.g(_cursor, "user_id");
        final int _cursorIndexOfAccountName = f_2.g(_cursor, "account_name");
        final MoneyAccount _result;
        // moveToFirst is false for an empty cursor, and that is the only path that yields a null
        // result.
        if (_cursor.moveToFirst()) {
          _result = new MoneyAccount();
          _result.id = _cursor.getLong(_cursorIndexOfId);
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _result.userId = null;
          } else {
            _result.userId = _cursor.getLong(_cursorIndexOfUserId);
          }
          _result.accountName = _cursor.getString(_cursorIndexOfAccountName);
        } else {
          _result = null;
        }
        _tmp = _result;
      } finally {
        _cursor.close();
      }
    return _tmp;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    statement.q();
  }
}
