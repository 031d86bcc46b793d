/*
 * run() casts the repository's category DAO to CategoryDaoImpl to reach its deletion adapter and
 * passes the category to e(), with c() before, l() after and g() in finally.
 */
package app.category.repository;

import app.category.model.Category;
import app.data.dao.CategoryDaoImpl;

/**
 * Deletes the category row with the category's id.
 */
public class DeleteCategoryTask implements Runnable {
    public final DatabaseRepository repository;
    public final Category category;

    public DeleteCategoryTask(DatabaseRepository repository, Category category) {
        this.repository = repository;
        this.category = category;
    }

    @Override
    public void run() {
        CategoryDaoImpl dao = (CategoryDaoImpl) repository.categoryDao;
        dao.database.b();
        dao.database.c();
        try {
            // The stored name and type are not compared, so a changed name on the passed object
            // does not change which row goes.
            dao.__deletionAdapterOfCategory.e(category);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
