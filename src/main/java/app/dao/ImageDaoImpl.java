/*
 * Provides the SQL and bindings for inserting and deleting single image rows through the database
 * passed in. The insert uses INSERT OR IGNORE with nullif on the id, so an imageRowId of 0 stores
 * NULL and a conflicting new row is dropped. The delete binds only imageRowId. ImageLoader reads
 * __db through its dao reference.
 */
package app.dao;

import app.model.Image;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class ImageDaoImpl implements ImageDao {
  public final b.x.h_2 __db;

  public final b.x.c_2<Image> __insertionAdapterOfImage;

  public final b.x.b_2<Image> __deletionAdapterOfImage;

  public ImageDaoImpl(b.x.h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfImage = new b.x.c_2<Image>(__db) {
      @Override
      public String b() {
        return "INSERT OR IGNORE INTO `image` (`id`,`transaction_id`,`image_name`,`image_url`,`public_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Image value) {
        // Positions follow the column list: 1 id, 2 transaction_id, 3 image_name, 4 image_url, 5
        // public_id. The three string fields may be bound as NULL.
        stmt.bindLong(1, value.imageRowId);
        stmt.bindLong(2, value.transactionId);
        if (value.imageName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.imageName);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        if (value.publicId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.publicId);
        }
      }
    };

    this.__deletionAdapterOfImage = new b.x.b_2<Image>(__db) {
      @Override
      public String b() {
        return "DELETE FROM `image` WHERE `id` = ?";
      }

      @Override
      public void d(b.a0.a.f.f_2 stmt, Image value) {
        // Only the id is bound; the other fields of the Image play no part in choosing the row.
        stmt.bindLong(1, value.imageRowId);
      }
    };
    new AtomicBoolean(false);
  }
}
