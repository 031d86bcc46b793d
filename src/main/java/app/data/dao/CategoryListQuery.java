/*
 * Callable that turns every row of the cursor from b_2.c into a Category, keeping cursor order,
 * and returns the list. The column indexes are obtained once, before the loop, by passing each
 * column name to f_2.g. id is read as a primitive long, and name and type are copied as strings.
 * An empty result gives an empty list, not null, and the cursor is closed in finally.
 */
package app.data.dao;

import android.database.Cursor;

import app.category.model.Category;
import b.v.w.f_2;
import b.x.j;
import b.x.p.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CategoryListQuery implements Callable<List<Category>> {
  public final j statement;

  public final CategoryDaoImpl dao;

  public CategoryListQuery(CategoryDaoImpl dao_, j statement_) {
    this.dao = dao_;
    this.statement = statement_;
  }

  @Override
  public List<Category> call() {
      final Cursor _cursor = b_2.c(dao.database, statement, false, null);
      try {
        final int _cursorIndexOfId = f_2.g(_cursor, "id");
        final int _cursorIndexOfUserId = f_2.g(_cursor, "user_id");
        final int _cursorIndexOfCategoryName = f_2.g(_cursor, "category_name");
        final int _cursorIndexOfCategoryType = f_2.g(_cursor, "category_type");
        final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Category _item;
          _item = new Category();
          _item.id = _cursor.getLong(_cursorIndexOfId);
          // userId is a boxed Long, so a NULL user_id stays null instead of becoming 0.
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _item.userId = null;
          } else {
            _item.userId = _cursor.getLong(_cursorIndexOfUserId);
          }
          _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
          _item.categoryType = _cursor.getString(_cursorIndexOfCategoryType);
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
