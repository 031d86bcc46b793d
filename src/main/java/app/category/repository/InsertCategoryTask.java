/*
 * run() casts the category DAO to CategoryDaoImpl and passes the category to its insert adapter's
 * e() between c() and l(), with g() in finally.
 */
package app.category.repository;

import app.category.model.Category;
import app.data.dao.CategoryDaoImpl;

/**
 * Inserts one category (ignored if it breaks a constraint).
 */
public class InsertCategoryTask implements Runnable {
    public final DatabaseRepository repository;
    public final Category category;

    public InsertCategoryTask(DatabaseRepository repository, Category category) {
        this.repository = repository;
        this.category = category;
    }

    /**
     * run() returns nothing, so the new row's id is not handed back; InsertTransactionCallable is
     * the variant that returns one.
     */
    @Override
    public void run() {
        CategoryDaoImpl dao = (CategoryDaoImpl) repository.categoryDao;
        dao.database.b();
        dao.database.c();
        try {
            dao.__insertAdapterOfCategory.e(category);
            dao.database.l();
        } finally {
            dao.database.g();
        }
    }
}
