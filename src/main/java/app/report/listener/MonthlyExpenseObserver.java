/*
 * Receives the income-per-category list for the monthly report and stores it on the fragment. It
 * then starts a LiveData that sums expense amounts per category for the selected month, year and
 * user. Those results go to a MonthlyReportObserver, which stores them and refreshes the chart.
 * The four last* fields hold the key of the query already started, so repeated income values do
 * not register extra expense observers.
 */
package app.report.listener;

import app.data.dao.ExpenseCategoryTotalsCallable;
import app.data.dao.TransactionDaoImpl;
import app.category.repository.DatabaseRepository;
import app.category.viewmodel.ExpenseViewModel;

import com.app.expensemanager.fragment.MonthlyReportFragment;

import java.util.List;
import java.util.Objects;
import androidx.lifecycle.Observer;

public class MonthlyExpenseObserver implements Observer {
    public final MonthlyReportFragment fragment;

    /**
     * Starts as null, so the first call always gets past the check, since the view lifecycle owner
     * it is compared with is a non-null object.
     */
    private Object lastOwner;
    private int lastMonth;
    private int lastYear;
    private long lastUserId;

    public MonthlyExpenseObserver(MonthlyReportFragment fragment) {
        this.fragment = fragment;
    }

    // Stores the income totals, then loads the expense totals of the selected month once per view,
    // month, year and user; the live query re-emits on its own after table changes.
    @Override
    public void onChanged(Object value) {
        List incomeCategories = (List) value;
        MonthlyReportFragment reportFragment = fragment;
        reportFragment.incomeCategories = incomeCategories;
        ExpenseViewModel viewModel = reportFragment.viewModel;
        int month = reportFragment.selectedMonth;
        int year = reportFragment.selectedYear;
        DatabaseRepository repository = viewModel.repository;
        long userId = viewModel.userId;
        Object owner = reportFragment.getViewLifecycleOwner();
        // The owner is compared by identity: a recreated view gives a new owner and so a new query
        // even for the same period. A second income value for month 3 with the same view and user
        // returns here.
        if (owner == lastOwner && month == lastMonth && year == lastYear && userId == lastUserId) {
            return;
        }
        lastOwner = owner;
        lastMonth = month;
        lastYear = year;
        lastUserId = userId;
        TransactionDaoImpl transactionDao = (TransactionDaoImpl) repository.transactionDao;
        Objects.requireNonNull(transactionDao);
        // Placeholders in order: transaction type, month, year, user id; rows come grouped and
        // sorted by category name.
        b.x.j query = b.x.j.i("SELECT transaction_category as expenseCategory, SUM(expense_amount) as totalExpense FROM `transaction` WHERE transaction_type = ? AND transaction_month = ? AND transaction_year = ? AND user_id =? GROUP BY expenseCategory ORDER BY expenseCategory",
                4);
        // Only rows whose type is exactly "Expense" are summed.
        query.m(1, "Expense");
        query.j(2, month);
        query.j(3, year);
        query.j(4, userId);
        transactionDao.database.e.b(new String[]{"transaction"}, false,
                new ExpenseCategoryTotalsCallable(transactionDao, query))
                .observe(reportFragment.getViewLifecycleOwner(), new MonthlyReportObserver(reportFragment));
    }
}
