/*
 * ViewModel that gives screens the process-wide ExpenseDaoProvider, fetched through its
 * getInstance when the ViewModel is built.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.repository.ExpenseDaoProvider;

public class ExpenseViewModel extends AndroidViewModel {

    public ExpenseDaoProvider expenseRepo;

    public ExpenseViewModel(@NonNull Application application) {
        super(application);
        expenseRepo = ExpenseDaoProvider.getInstance(application);
    }
}
