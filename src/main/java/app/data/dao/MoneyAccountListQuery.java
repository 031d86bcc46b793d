/*
 * Callable that turns every row of the cursor from b_2.c into a MoneyAccount and returns them as a
 * list in cursor order. The column indexes for id, user_id and account_name are obtained once, by
 * name through f_2.g, before iterating. No rows give an empty list, and the cursor is closed in
 * finally even when reading throws.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.MoneyAccount;
import b.v.w.f_2;
import b.x.j;
import b.x.p.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MoneyAccountListQuery implements Callable<List<MoneyAccount>> {
  public final j statement;

  public final MoneyAccountDaoImpl dao;

  public MoneyAccountListQuery(MoneyAccountDaoImpl dao_, j statement_) {
    this.dao = dao_;
    this.statement = statement_;
  }

  @Override
  public List<MoneyAccount> call() {
      final Cursor _cursor = b_2.c(dao.database, statement, false, null);
      try {
        final int _cursorIndexOfId = f_2.g(_cursor, "id");
        final int _cursorIndexOfUserId = f_2.g(_cursor, "user_id");
        final int _cursorIndexOfAccountName = f_2.g(_cursor, "account_name");
        final List<MoneyAccount> _result = new ArrayList<MoneyAccount>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MoneyAccount _item;
          _item = new MoneyAccount();
          _item.id = _cursor.getLong(_cursorIndexOfId);
          // A NULL user_id stays null in the boxed field rather than becoming 0.
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _item.userId = null;
          } else {
            _item.userId = _cursor.getLong(_cursorIndexOfUserId);
          }
          _item.accountName = _cursor.getString(_cursorIndexOfAccountName);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
      }
    }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    statement.q();
  }
}
