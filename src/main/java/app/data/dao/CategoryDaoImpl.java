/*
 * Holds the database and three statement builders for the category table: insert, delete by id and
 * update by id. Each anonymous builder returns its SQL from b() and binds a Category's fields into
 * the statement in d(). The fields are bound in the same order as the placeholders. All three key
 * rows by Category.id.
 */
package app.data.dao;

import app.category.model.Category;
import b.a0.a.f.f_2;
import b.x.b_2;
import b.x.c_2;
import b.x.h_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDaoImpl implements CategoryDao {
  public final h_2 database;

  public final c_2<Category> __insertAdapterOfCategory;

  public final b_2<Category> __deletionAdapterOfCategory;

  public final b_2<Category> __updateAdapterOfCategory;

  public CategoryDaoImpl(h_2 __db) {
    this.database = __db;
    this.__insertAdapterOfCategory = new c_2<Category>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0, and INSERT OR IGNORE skips a row
        // that breaks a constraint instead of raising an error.
        return "INSERT OR IGNORE INTO `category` (`id`,`user_id`,`category_name`,`category_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void d(f_2 statement, Category value) {
        statement.b.bindLong(1, value.id);
        // Nullable boxed fields bind SQL NULL explicitly, since unboxing a null userId for
        // bindLong would throw.
        if (value.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, value.userId);
        }
        if (value.categoryName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, value.categoryName);
        }
        if (value.categoryType == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, value.categoryType);
        }
      }
    };
    this.__deletionAdapterOfCategory = new b_2<Category>(__db) {
      @Override
      public String b() {
        return "DELETE FROM `category` WHERE `id` = ?";
      }

      @Override
      public void d(f_2 statement, Category value) {
        statement.b.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfCategory = new b_2<Category>(__db) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `category` SET `id` = ?,`user_id` = ?,`category_name` = ?,`category_type` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f_2 statement, Category value) {
        statement.b.bindLong(1, value.id);
        if (value.userId == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindLong(2, value.userId);
        }
        if (value.categoryName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, value.categoryName);
        }
        if (value.categoryType == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, value.categoryType);
        }
        // The fifth placeholder is the WHERE id, so the row is matched by the same id that is
        // written to column 1; the id itself therefore never changes through this update.
        statement.b.bindLong(5, value.id);
      }
    };
  }
}
