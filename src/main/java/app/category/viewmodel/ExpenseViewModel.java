/*
 * Exposes per-user reads of categories, money accounts and transaction totals as LiveData. The
 * constructor takes the shared DatabaseRepository and reads the user id from
 * AppUtils.pendingValues. Each method then casts the relevant DAO to its implementation and builds
 * SQL restricted to that user. It hands that query, together with the name of the table it reads
 * and a query object from the data layer, to the DAO's database.
 */
package app.category.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.util.AppUtils;
import app.data.dao.CategoryDaoImpl;
import app.data.dao.CategoryFirstIntQuery;
import app.data.dao.CategoryListQuery;
import app.data.dao.DailySummaryCallable;
import app.data.dao.MoneyAccountDaoImpl;
import app.data.dao.MoneyAccountListQuery;
import app.data.dao.MonthlySummaryCallable;
import app.data.dao.TransactionDaoImpl;
import app.category.model.Category;
import app.category.model.DailyTotal;
import app.category.model.MoneyAccount;
import app.category.model.MonthlyReport;
import app.category.repository.DatabaseRepository;

import b.x.j;

import java.util.List;
import java.util.Objects;

public class ExpenseViewModel extends AndroidViewModel {
    public DatabaseRepository repository;
    public long userId;

    public ExpenseViewModel(final Application application) {
        super(application);
        repository = DatabaseRepository.getInstance(application);
        // Requires a USER_ID entry: a missing value unboxes null and throws NullPointerException,
        // and a value that is not a Long throws ClassCastException.
        userId = (Long) AppUtils.pendingValues.get("USER_ID");
    }

    public LiveData<List<Category>> getCategories() {
        CategoryDaoImpl categoryDao = (CategoryDaoImpl) repository.categoryDao;
        Objects.requireNonNull(categoryDao);
        // Returns only this user's categories, sorted by category_name; the count passed alongside
        // the SQL equals its number of ? marks, here one.
        j query = j.i("SELECT `category`.`id` AS `id`, `category`.`user_id` AS `user_id`, `category`.`category_name` AS `category_name`, `category`.`category_type` AS `category_type` from category where user_id =? order by category_name",
                1);
        query.j(1, userId);
        return categoryDao.database.e.b(new String[]{"category"}, false, new CategoryListQuery(categoryDao, query));
    }

    public LiveData<List<MoneyAccount>> getMoneyAccounts() {
        MoneyAccountDaoImpl moneyAccountDao = (MoneyAccountDaoImpl) repository.moneyAccountDao;
        Objects.requireNonNull(moneyAccountDao);
        j query = j.i("SELECT `money_account`.`id` AS `id`, `money_account`.`user_id` AS `user_id`, `money_account`.`account_name` AS `account_name` FROM money_account where user_id =? order by account_name",
                1);
        query.j(1, userId);
        return moneyAccountDao.database.e.b(new String[]{"money_account"}, false, new MoneyAccountListQuery(moneyAccountDao, query));
    }

    public LiveData<List<MonthlyReport>> getDailyTotals(int month, int year) {
        TransactionDaoImpl transactionDao = (TransactionDaoImpl) repository.transactionDao;
        Objects.requireNonNull(transactionDao);
        // Gives one row per day of the given month and year that has transactions; days without
        // any produce no row. For example, day 5 rows with income 100, expense 30 and income 0,
        // expense 20 give day 5, totalIncome 100, totalExpense 50.
        j query = j.i("SELECT transaction_day as day, SUM(income_amount) as totalIncome, SUM(expense_amount) as totalExpense FROM `transaction` WHERE transaction_month = ? AND transaction_year = ? AND user_id =? GROUP BY day ORDER BY day",
                3);
        // Values go to the ? marks in order: month first, then year, then the user id.
        query.j(1, month);
        query.j(2, year);
        query.j(3, userId);
        return transactionDao.database.e.b(new String[]{"transaction"}, false, new DailySummaryCallable(transactionDao, query));
    }

    public LiveData<Integer> countCategoriesByType(String categoryType) {
        CategoryDaoImpl categoryDao = (CategoryDaoImpl) repository.categoryDao;
        Objects.requireNonNull(categoryDao);
        // COUNT(*) always yields one row, so a type with no categories for this user gives 0
        // rather than an empty result.
        j query = j.i("SELECT COUNT(*) FROM category WHERE category_type =? AND user_id =?", 2);
        query.m(1, categoryType);
        query.j(2, userId);
        return categoryDao.database.e.b(new String[]{"category"}, false, new CategoryFirstIntQuery(categoryDao, query));
    }

    public LiveData<List<DailyTotal>> getMonthlyTotals(int year) {
        TransactionDaoImpl transactionDao = (TransactionDaoImpl) repository.transactionDao;
        Objects.requireNonNull(transactionDao);
        // Same pattern per month for one year: months with no transactions are absent, so the list
        // can hold fewer than twelve entries.
        j query = j.i("SELECT transaction_month as month, SUM(income_amount) as totalIncome, SUM(expense_amount) as totalExpense FROM `transaction` WHERE transaction_year = ? AND user_id =? GROUP BY month ORDER BY month",
                2);
        query.j(1, year);
        query.j(2, userId);
        return transactionDao.database.e.b(new String[]{"transaction"}, false, new MonthlySummaryCallable(transactionDao, query));
    }
}
