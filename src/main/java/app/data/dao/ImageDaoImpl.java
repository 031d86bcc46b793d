/*
 * Holds the database plus an insert builder and a delete-by-id builder for the image table. Each
 * builder gives its SQL from b() and binds an Image's fields into the statement in d().
 */
package app.data.dao;

import app.category.model.Image;
import b.a0.a.f.f_2;
import b.x.b_2;
import b.x.c_2;
import b.x.h_2;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"deprecation", "unchecked"})
public final class ImageDaoImpl implements ImageDao {
  public final h_2 database;

  public final c_2<Image> __insertAdapterOfImage;

  public final b_2<Image> __deletionAdapterOfImage;

  public ImageDaoImpl(h_2 __db) {
    this.database = __db;
    this.__insertAdapterOfImage = new c_2<Image>(__db) {
      @Override
      public String b() {
        // nullif binds an id of 0 as NULL, and OR IGNORE skips a row that breaks a constraint
        // rather than failing the insert.
        return "INSERT OR IGNORE INTO `image` (`id`,`transaction_id`,`image_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void d(f_2 statement, Image value) {
        statement.b.bindLong(1, value.id);
        // transactionId is bound directly as a long, so unlike imageName it is never written as
        // NULL here.
        statement.b.bindLong(2, value.transactionId);
        if (value.imageName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, value.imageName);
        }
      }
    };
    this.__deletionAdapterOfImage = new b_2<Image>(__db) {
      @Override
      public String b() {
        return "DELETE FROM `image` WHERE `id` = ?";
      }

      @Override
      public void d(f_2 statement, Image value) {
        statement.b.bindLong(1, value.id);
      }
    };
    new AtomicBoolean(false);
  }

}
