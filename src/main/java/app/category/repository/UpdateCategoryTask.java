/*
 * run() casts the category DAO to CategoryDaoImpl and passes the category to its update adapter's
 * e() between c() and l(), with g() in finally.
 */
package app.category.repository;

import app.category.model.Category;
import app.data.dao.CategoryDaoImpl;

/**
 * Writes a category's fields to the row with its id.
 */
public class UpdateCategoryTask implements Runnable {
    public final DatabaseRepository repository;
    public final Category category;

    public UpdateCategoryTask(DatabaseRepository repository, Category category) {
        this.repository = repository;
        this.category = category;
    }

    @Override
    public void run() {
        CategoryDaoImpl dao = (CategoryDaoImpl) repository.categoryDao;
        dao.database.b();
        dao.database.c();
        try {
            // Changes only the category row; transactions keep the category by name, and
            // UpdateTransactionTypeTask is the task that moves them to a new name.
            dao.__updateAdapterOfCategory.e(category);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
