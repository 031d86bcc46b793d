/*
 * Maps every row of the held statement's result to an Image and returns them in cursor order, or
 * an empty list when there are no rows. Unlike the summary loaders, it never adds null entries,
 * because an Image is built for each row. The statement is released in finalize, and the cursor is
 * closed in finally.
 */
package app.dao;

import android.database.Cursor;

import b.x.j;
import androidx.room.util.CursorUtil;
import b.x.p.b_2;

import app.model.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ImageLoader implements Callable<List<Image>> {
  public final ImageDaoImpl dao;
  public final j statement;

  public ImageLoader(ImageDaoImpl dao, j statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public void finalize() {
    statement.release();
  }

  @Override
  public List<Image> call() throws Exception {
    final Cursor _cursor = b_2.c(dao.__db, statement, false, null);
    try {
      // getColumnIndexOrThrow makes a result missing any of these five columns fail before any row
      // is read.
      final int _cursorIndexOfImageRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "public_id");
      // The list is presized from getCount, and moveToNext visits each row once.
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Image _item;
        _item = new Image();
        _item.imageRowId = _cursor.getLong(_cursorIndexOfImageRowId);
        _item.transactionId = _cursor.getLong(_cursorIndexOfTransactionId);
        _item.imageName = _cursor.getString(_cursorIndexOfImageName);
        _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.publicId = _cursor.getString(_cursorIndexOfPublicId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
