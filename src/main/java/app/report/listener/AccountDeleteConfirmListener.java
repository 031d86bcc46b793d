/*
 * Deletes the account once the user confirms. It queues a DeleteMoneyAccountTask for the account
 * on ExpenseManagerDatabase's shared write executor. It then dismisses the owning listener's
 * bottom sheet right away, without waiting for the task.
 */
package app.report.listener;

import android.content.DialogInterface;

import app.category.model.MoneyAccount;
import app.category.repository.DatabaseRepository;
import app.category.repository.DeleteMoneyAccountTask;
import app.category.viewmodel.ExpenseViewModel;

import com.app.expensemanager.database.ExpenseManagerDatabase;

import java.util.Objects;

public class AccountDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final AccountDeleteClickListener owner;

    public AccountDeleteConfirmListener(AccountDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountDeleteClickListener clickListener = owner;
        ExpenseViewModel viewModel = clickListener.fragment.viewModel;
        MoneyAccount moneyAccount = clickListener.account.moneyAccount;
        DatabaseRepository repository = viewModel.repository;
        // Throws NullPointerException before anything is queued if the view model has no
        // repository.
        Objects.requireNonNull(repository);
        ExpenseManagerDatabase.databaseWriteExecutor.execute(new DeleteMoneyAccountTask(repository, moneyAccount));
        owner.dialog.dismiss();
    }
}
