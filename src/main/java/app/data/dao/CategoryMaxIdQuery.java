/*
 * Callable that returns the first column of the first row, read from the cursor that b_2.c yields
 * for its statement and the CategoryDaoImpl's database, as an Integer. The result is null both
 * when there are no rows and when that value is NULL. The cursor is always closed in finally.
 */
package app.data.dao;

import android.database.Cursor;

import b.x.j;
import b.x.p.b_2;

import java.util.concurrent.Callable;

public class CategoryMaxIdQuery implements Callable<Integer> {
  public final j statement;

  public final CategoryDaoImpl dao;

  public CategoryMaxIdQuery(CategoryDaoImpl dao_, j statement_) {
    this.dao = dao_;
    this.statement = statement_;
  }

  @Override
  public Integer call() {
    final Integer _tmp;
      final Cursor _cursor = b_2.c(dao.database, statement, false, null);
      try {
        final Integer _result;
        if (_cursor.moveToFirst()) {
          final Integer _tmp_1;
          if (_cursor.isNull(0)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(0);
          }
          _result = _tmp_1;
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
