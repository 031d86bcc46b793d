/*
 * Handles the save button of the rename bottom sheet for a money account. It checks the typed name
 * and, if the name is new and unused, queues a rename of the account from its old name to the new
 * one for the current user on the database write executor.
 */
package app.report.listener;

import android.view.View;

import app.category.model.MoneyAccountWithAmount;
import app.category.repository.DatabaseRepository;
import app.category.repository.UpdateAccountNameTask;
import app.category.viewmodel.ExpenseViewModel;
import app.util.StringUtils;
import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.expensemanager.fragment.MoneyAccountWalletFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

public class MoneyAccountRenameListener implements View.OnClickListener {
    private final MoneyAccountWalletFragment fragment;
    private final TextInputLayout layout;
    private final MoneyAccountWithAmount account;
    private final BottomSheetDialog dialog;

    public MoneyAccountRenameListener(MoneyAccountWalletFragment fragment, TextInputLayout layout, MoneyAccountWithAmount account, BottomSheetDialog bsd) {
        this.fragment = fragment;
        this.layout = layout;
        this.account = account;
        this.dialog = bsd;
    }

    @Override
    public void onClick(View v) {
        String newName = StringUtils.getInputText(layout);
        // An empty name shows an error and returns before dismiss, so the sheet stays open for
        // another try.
        if (newName.isEmpty()) {
            layout.setError("Please enter new name");
            return;
        } else {
            // The comparison is exact and case-sensitive, and typing the current name unchanged
            // skips the checks and the update and just closes the sheet.
            if (!(newName.equals(account.moneyAccount.accountName))) {
                // A name equal to any other account in fragment.accounts is rejected.
                // The dialog stays open in that case.
                for (MoneyAccountWithAmount account : fragment.accounts) {
                    if (newName.equals(account.moneyAccount.accountName)) {
                        layout.setError("Already exist");
                        return;
                    }
                }
                ExpenseViewModel viewModel = fragment.viewModel;
                long userId = fragment.userId;
                String oldName = account.moneyAccount.accountName;
                DatabaseRepository repository = viewModel.repository;
                // The task runs on the background executor, and the dismiss below runs at once
                // without waiting for the rename to finish.
                ExpenseManagerDatabase.databaseWriteExecutor.execute(new UpdateAccountNameTask(repository, userId, oldName, newName));
            }
        }
        dialog.dismiss();
    }
}
