/*
 * Receives income totals per category for the yearly report and stores them on the fragment. It
 * then starts an expense-per-category query that feeds YearlyReportObserver, and tracks the view
 * owner, year and user it last queried for.
 */
package app.report.listener;

import app.data.dao.ExpenseCategoryTotalCallable;
import app.data.dao.TransactionDaoImpl;
import app.category.repository.DatabaseRepository;
import app.category.viewmodel.ExpenseViewModel;
import com.app.expensemanager.fragment.YearlyReportFragment;

import java.util.List;
import androidx.lifecycle.Observer;

public class YearlyExpenseObserver implements Observer {

    private final YearlyReportFragment fragment;

    private Object lastOwner;
    private int lastYear;
    private long lastUserId;

    public YearlyExpenseObserver(YearlyReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // Receives the income rows, stores them, then starts the expense query once per view, year
        // and user; the live query re-emits on its own after table changes. The results of
        // that query go to YearlyReportObserver.
        List incomeCategoryRows = (List) o;
        fragment.incomeCategories = incomeCategoryRows;
        ExpenseViewModel viewModel = fragment.viewModel;
        int selectedYear = fragment.selectedYear;
        DatabaseRepository repository = viewModel.repository;
        long userId = viewModel.userId;
        Object owner = fragment.getViewLifecycleOwner();
        // The rows above are stored on every call, but a new query starts only on the first call
        // or when the view lifecycle owner, the selected year or the user id differs from the last
        // one. For example, a second emission for the same view, year and user just returns here.
        if (owner == lastOwner && selectedYear == lastYear && userId == lastUserId) {
            return;
        }
        lastOwner = owner;
        lastYear = selectedYear;
        lastUserId = userId;
        TransactionDaoImpl transactionDao = (TransactionDaoImpl) repository.transactionDao;
        // The SQL sums expense_amount per transaction_category for one transaction type, year and
        // user, sorted by category name.
        b.x.j query = b.x.j.i("SELECT transaction_category as expenseCategory, SUM(expense_amount) as totalExpense FROM `transaction` WHERE transaction_type = ? AND transaction_year = ? AND user_id =? GROUP BY expenseCategory ORDER BY expenseCategory",
                3);
        query.m(1, "Expense");
        query.j(2, selectedYear);
        query.j(3, userId);
        transactionDao.database.e.b(new String[]{"transaction"}, false, new ExpenseCategoryTotalCallable(transactionDao, query))
                .observe(fragment.getViewLifecycleOwner(), new YearlyReportObserver(fragment));
    }
}
