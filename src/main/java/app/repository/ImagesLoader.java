/*
 * Callable that reads every row of the image table into a list of Image, through the
 * AccountDaoImpl behind database.dao. It builds the query, opens a cursor, resolves each column
 * index once, and copies each row field by field. The finally block closes the cursor and calls
 * q() on the query even when reading throws. An empty table yields an empty list.
 */
package app.repository;

import android.database.Cursor;

import app.dao.AccountDaoImpl;
import app.model.Image;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final public class ImagesLoader implements Callable<java.util.List<app.model.Image>> {
  public final AccountDaoProvider database;

  public ImagesLoader(AccountDaoProvider database) {
    this.database = database;
  }

  @Override
  public java.util.List<app.model.Image> call() {
    AccountDaoImpl dao = (AccountDaoImpl) database.dao;
    b.x.j query = b.x.j.i("SELECT `image`.`id` AS `id`, `image`.`transaction_id` AS `transaction_id`, `image`.`image_name` AS `image_name`, `image`.`image_url` AS `image_url`, `image`.`public_id` AS `public_id` FROM image",
        0);
    dao.db.b();
    // Runs the query and maps every row onto an Image
    Cursor cursor = b.x.p.b_2.c(dao.db, query, false, null);
    ArrayList<Image> list;
    try {
      // Indexes are looked up by name before the loop, so each row is read by position.
      int idIndex = b.v.w.f_2.g(cursor, "id");
      int transactionIdIndex = b.v.w.f_2.g(cursor, "transaction_id");
      int imageNameIndex = b.v.w.f_2.g(cursor, "image_name");
      int imageUrlIndex = b.v.w.f_2.g(cursor, "image_url");
      int publicIdIndex = b.v.w.f_2.g(cursor, "public_id");
      // Presized to the row count, so adding rows never regrows the list.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        Image image = new Image();
        image.imageRowId = cursor.getLong(idIndex);
        image.transactionId = cursor.getLong(transactionIdIndex);
        image.imageName = cursor.getString(imageNameIndex);
        image.imageUrl = cursor.getString(imageUrlIndex);
        image.publicId = cursor.getString(publicIdIndex);
        list.add(image);
      }
    } finally {
      cursor.close();
      query.q();
    }
    return list;
  }
}
