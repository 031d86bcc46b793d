/*
 * Loads every row of the category table into a list of Category objects, for all users, because
 * the SQL has no WHERE clause. call() builds the query and looks up each column index by name
 * once. It then walks the cursor row by row, and in a finally block it closes the cursor and calls
 * q() on the query whether or not reading failed.
 */
package app.category.repository;

import android.database.Cursor;

import app.data.dao.TransactionDaoImpl;
import app.category.model.Category;

import b.x.j;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class CategoryQuery implements Callable<List<Category>> {
    public final DatabaseRepository repository;

    public CategoryQuery(final DatabaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public List<Category> call() {
        // The category table is read through the transaction DAO's database
        final TransactionDaoImpl dao = (TransactionDaoImpl) this.repository.transactionDao;
        // Fails fast with NullPointerException when the repository holds no transaction DAO; the
        // cast on the line before throws ClassCastException for any other DAO type.
        Objects.requireNonNull(dao);
        final j query = j.i("SELECT `category`.`id` AS `id`, `category`.`user_id` AS `user_id`, `category`.`category_name` AS `category_name`, `category`.`category_type` AS `category_type` FROM category", 0);
        dao.database.b();
        final Cursor cursor = b.x.p.b_2.c(dao.database, query, false, null);
        try {
            final int idColumn = b.v.w.f_2.g(cursor, "id");
            final int userIdColumn = b.v.w.f_2.g(cursor, "user_id");
            final int categoryNameColumn = b.v.w.f_2.g(cursor, "category_name");
            final int categoryTypeColumn = b.v.w.f_2.g(cursor, "category_type");
            // Presized to the cursor's row count so the loop does not have to grow the list.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final Category category = new Category();
                category.id = cursor.getLong(idColumn);
                Long userId;
                // A NULL user_id is kept as null rather than being read with getLong.
                if (cursor.isNull(userIdColumn)) {
                    userId = null;
                } else {
                    userId = cursor.getLong(userIdColumn);
                }
                category.userId = userId;
                category.categoryName = cursor.getString(categoryNameColumn);
                category.categoryType = cursor.getString(categoryTypeColumn);
                list.add(category);
            }
            return (List<Category>)list;
        }
        finally {
            cursor.close();
            query.q();
        }
    }
}
