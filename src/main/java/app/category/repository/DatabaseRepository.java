/*
 * Holds one shared ExpenseManagerDatabase and hands out its four DAOs. getInstance creates the
 * repository at most once under a class lock. The constructor in turn builds the database only
 * while ExpenseManagerDatabase.instance is still null, naming it expense_manager and registering
 * MoneyAccountMigration.MIGRATION on the builder before the build call. Every DAO field is filled
 * from that same database instance.
 */
package app.category.repository;

import android.app.Application;

import app.data.dao.CategoryDao;
import app.data.dao.ImageDao;
import app.data.dao.MoneyAccountDaoBase;
import app.data.dao.TransactionDao;
import app.db.migration.MoneyAccountMigration;

import com.app.expensemanager.database.ExpenseManagerDatabase;

public class DatabaseRepository {
    /**
     * Volatile, so a thread that passes the unlocked null check in getInstance sees a fully
     * constructed repository.
     */
    public static volatile DatabaseRepository instance;

    public CategoryDao categoryDao;
    public TransactionDao transactionDao;
    public ImageDao imageDao;
    public MoneyAccountDaoBase moneyAccountDao;

    public DatabaseRepository(final Application application) {
        // Build the shared database once
        if (ExpenseManagerDatabase.instance == null) {
            synchronized (ExpenseManagerDatabase.class) {
                if (ExpenseManagerDatabase.instance == null) {
                    final b.x.h_2.a_2 builder = b.v.w.f_2.e(application.getApplicationContext(), ExpenseManagerDatabase.class,
                            "expense_manager");
                    builder.a(MoneyAccountMigration.MIGRATION);
                    ExpenseManagerDatabase.instance = (ExpenseManagerDatabase) builder.b();
                }
            }
        }
        final ExpenseManagerDatabase expenseManagerDatabase = ExpenseManagerDatabase.instance;
        this.categoryDao = expenseManagerDatabase.categoryDao();
        this.transactionDao = expenseManagerDatabase.transactionDao();
        this.imageDao = expenseManagerDatabase.imageDao();
        this.moneyAccountDao = expenseManagerDatabase.moneyAccountDao();
    }

    /**
     * Only the first Application passed in matters; once the instance exists, later arguments are
     * ignored.
     */
    public static DatabaseRepository getInstance(final Application application) {
        if (DatabaseRepository.instance == null) {
            synchronized (DatabaseRepository.class) {
                if (DatabaseRepository.instance == null) {
                    DatabaseRepository.instance = new DatabaseRepository(application);
                }
            }
        }
        return DatabaseRepository.instance;
    }

}
