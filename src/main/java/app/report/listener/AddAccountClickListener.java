/*
 * Adds a money account for the current user from the name typed into the layout. An empty name
 * sets an error and stops. Otherwise a LiveData looks up an account with this user id and name,
 * and the first value decides the outcome. An existing account shows "Already exist!". A null
 * result queues an InsertMoneyAccountTask on the shared write executor and dismisses the bottom
 * sheet.
 */
package app.report.listener;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.dao.MoneyAccountDaoImpl;
import app.data.dao.MoneyAccountQuery;
import app.category.model.MoneyAccount;
import app.category.repository.DatabaseRepository;
import app.category.repository.InsertMoneyAccountTask;
import app.category.viewmodel.ExpenseViewModel;

import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.expensemanager.fragment.MoneyAccountWalletFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class AddAccountClickListener implements View.OnClickListener {
    public final MoneyAccountWalletFragment fragment;
    public final TextInputLayout layout;
    public final BottomSheetDialog dialog;

    public AddAccountClickListener(MoneyAccountWalletFragment fragment, TextInputLayout layout, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String newAccount = layout.getEditText().getText().toString();
        // Only the exact empty string is rejected; the text is not trimmed, so a name of spaces
        // passes.
        if (newAccount.isEmpty()) {
            layout.setError("Enter Account Name");
            return;
        }

        MoneyAccountWalletFragment walletFragment = fragment;
        ExpenseViewModel viewModel = walletFragment.viewModel;
        long userId = walletFragment.userId;
        MoneyAccountDaoImpl moneyAccountDao = (MoneyAccountDaoImpl) viewModel.repository.moneyAccountDao;
        Objects.requireNonNull(moneyAccountDao);
        // Position 1 takes the user id and position 2 the account name.
        b.x.j query = b.x.j.i("SELECT `money_account`.`id` AS `id`, `money_account`.`user_id` AS `user_id`, `money_account`.`account_name` AS `account_name` FROM money_account where user_id =? AND account_name =?",
                2);
        query.j(1, userId);
        query.m(2, newAccount);
        LiveData liveData = moneyAccountDao.database.e.b(new String[]{"money_account"}, false,
                new MoneyAccountQuery(moneyAccountDao, query));
        // The account is inserted only if no account with the same name exists for this user.
        liveData.observe(fragment.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                MoneyAccount moneyAccount = (MoneyAccount) value;
                // Only the first value is handled; removing the observer first keeps a later
                // value, such as one after this very insert, from setting the error.
                liveData.removeObserver(this);
                if (moneyAccount != null) {
                    layout.setError("Already exist!");
                } else {
                    MoneyAccountWalletFragment ownerFragment = fragment;
                    ExpenseViewModel ownerViewModel = ownerFragment.viewModel;
                    MoneyAccount newMoneyAccount = new MoneyAccount(Long.valueOf(ownerFragment.userId), newAccount);
                    DatabaseRepository repository = ownerViewModel.repository;
                    Objects.requireNonNull(repository);
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertMoneyAccountTask(repository, newMoneyAccount));
                    // Dismissal happens only on the insert path; on a duplicate the bottom sheet
                    // stays open showing the error.
                    dialog.dismiss();
                }
            }
        });
    }
}
