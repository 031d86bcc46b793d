/*
 * Callable that reads each result row into a MoneyAccountWithAmount, pairing an embedded
 * MoneyAccount with totalIncome and totalExpense. Indexes for all five columns are fetched by name
 * through f_2.g before the loop. The list keeps cursor order, an empty result gives an empty list,
 * and the cursor is closed in finally.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.MoneyAccount;
import app.category.model.MoneyAccountWithAmount;
import b.v.w.f_2;
import b.x.j;
import b.x.p.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MoneyAccountTotalsQuery implements Callable<List<MoneyAccountWithAmount>> {
  public final j statement;

  public final MoneyAccountDaoImpl dao;

  public MoneyAccountTotalsQuery(MoneyAccountDaoImpl dao_, j statement_) {
    this.dao = dao_;
    this.statement = statement_;
  }

  @Override
  public List<MoneyAccountWithAmount> call() {
      final Cursor _cursor = b_2.c(dao.database, statement, false, null);
      try {
        final int _cursorIndexOfId = f_2.g(_cursor, "id");
        final int _cursorIndexOfUserId = f_2.g(_cursor, "user_id");
        final int _cursorIndexOfAccountName = f_2.g(_cursor, "account_name");
        final int _cursorIndexOfTotalIncome = f_2.g(_cursor, "totalIncome");
        final int _cursorIndexOfTotalExpense = f_2.g(_cursor, "totalExpense");
        final List<MoneyAccountWithAmount> _result = new ArrayList<MoneyAccountWithAmount>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MoneyAccountWithAmount _item;
          final MoneyAccount _tmpMoneyAccount;
          // The account is left null only when id, user_id and account_name are all NULL. If any
          // one of them is present, an object is built: with id 4 and a NULL name, the account
          // still exists, with a null accountName.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfAccountName))) {
            _tmpMoneyAccount = new MoneyAccount();
            _tmpMoneyAccount.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpMoneyAccount.userId = null;
            } else {
              _tmpMoneyAccount.userId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _tmpMoneyAccount.accountName = _cursor.getString(_cursorIndexOfAccountName);
          } else {
            _tmpMoneyAccount = null;
          }
          _item = new MoneyAccountWithAmount();
          // The totals are read as primitive longs on every row, whether or not the account part
          // was null.
          _item.totalIncome = _cursor.getLong(_cursorIndexOfTotalIncome);
          _item.totalExpense = _cursor.getLong(_cursorIndexOfTotalExpense);
          _item.moneyAccount = _tmpMoneyAccount;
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
