/*
 * Shows a form that creates a new account for the cached user. Saving checks the four fields in
 * order, flags only the first empty one, then disables the button and looks up an account of this
 * user with the same name. The observer either marks the name as taken and re-enables the button,
 * or builds the account, queues an upsert on the database write executor, hides the keyboard and
 * navigates to the account list.
 */
package com.app.accountmanager.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import b.x.j;

import app.imageutil.ImageUtility;
import app.dao.AccountDaoImpl;
import app.dao.AccountLoader;
import app.model.Account2;
import app.repository.AccountDaoProvider;
import app.repository.AccountUpsertTask;
import app.viewmodel.AccountViewModel;

import com.app.accountmanager.activity.AccountManagerMainActivity;
import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.mymanager.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddAccountFragment extends Fragment {

    private AccountViewModel viewModel;
    private long userId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        // The "USER_ID" cache entry must already be set. Unboxing a missing entry to long throws a
        // NullPointerException.
        userId = (long) ImageUtility.cache.get("USER_ID");
        return inflater.inflate(R.layout.am_fragment_add_account, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {

        Button button=view.findViewById(R.id.btn_save_account);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vv) {

                final Editable accountNameEditable = ((TextInputLayout) view.findViewById(R.id.et_account_name)).getEditText().getText();
                final Editable accountOwnerNameEditable = ((TextInputLayout) view.findViewById(R.id.et_account_owner_name)).getEditText().getText();
                final Editable idEditable = ((TextInputLayout) view.findViewById(R.id.et_account_number)).getEditText().getText();
                final Editable countryCodeEditable = ((TextInputLayout) view.findViewById(R.id.et_owner_country_code)).getEditText().getText();

                final String accountName = accountNameEditable.toString();
                final String accountOwnerName = accountOwnerNameEditable.toString();
                final String id = idEditable.toString();
                final String countryCode = countryCodeEditable.toString();

                // Each check returns on the first empty field, and clears the error of every field
                // that passed, so only one field is flagged at a time.
                if (accountName.length() == 0) {
                    ((TextInputLayout) view.findViewById(R.id.et_account_name)).setError("Enter Account Name");
                    return;
                } else {
                    ((TextInputLayout) view.findViewById(R.id.et_account_name)).setError(null);
                }

                if (accountOwnerName.length() == 0) {
                    ((TextInputLayout) view.findViewById(R.id.et_account_owner_name)).setError("Enter Account Owner Name");
                    return;
                } else {
                    ((TextInputLayout) view.findViewById(R.id.et_account_owner_name)).setError(null);
                }

                if (id.length() == 0) {
                    ((TextInputLayout) view.findViewById(R.id.et_account_number)).setError("Enter Account Number");
                    return;
                } else {
                    ((TextInputLayout) view.findViewById(R.id.et_account_number)).setError(null);
                }

                if (id.length() == 0) {
                    ((TextInputLayout) view.findViewById(R.id.et_account_number)).setError("Enter mobile number");
                    return;
                } else {
                    ((TextInputLayout) view.findViewById(R.id.et_account_number)).setError(null);
                }

                if (countryCode.length() == 0) {
                    ((TextInputLayout) view.findViewById(R.id.et_owner_country_code)).setError("Enter country code");
                    return;
                } else {
                    ((TextInputLayout) view.findViewById(R.id.et_owner_country_code)).setError(null);
                }

                // The button stays disabled until the lookup answers. Only the duplicate-name path
                // turns it back on, because the success path leaves the screen.
                button.setEnabled(false);
                // Look up an existing account of this user with the same name
                AccountDaoImpl accountDao = (AccountDaoImpl) viewModel.accountRepo.dao;
                // Selects all seven Account columns for rows matching both user_id and
                // account_name. Position 1 is bound to the user id and position 2 to the typed
                // name.
                j query = j.acquire("SELECT `account`.`id` AS `id`, `account`.`user_id` AS `user_id`, `account`.`account_name` AS `account_name`, `account`.`account_owner_name` AS `account_owner_name`, `account`.`account_number` AS `account_number`, `account`.`account_creation_date` AS `account_creation_date`, `account`.`account_image` AS `account_image` FROM Account where user_id =? AND account_name =?",
                        2);
                query.bindLong(1, userId);
                query.bindString(2, accountName);
                // The result arrives on the main thread. It is delivered again whenever the
                // Account table changes, until the view lifecycle ends. Every accepted click
                // registers one more observer.
                accountDao.db.getInvalidationTracker()
                        .createLiveData(new String[]{"Account"}, false, new AccountLoader(accountDao, query))
                        .observe(getViewLifecycleOwner(), new Observer<Account2>() {
                    @Override
                    public void onChanged(Account2 account) {
                        // A non-null row means this user already has an account with that name, so
                        // nothing is saved.
                        if (account != null) {
                            ((TextInputLayout) view.findViewById(R.id.et_account_name)).setError("Account name already exist");
                            button.setEnabled(true);
                            return;
                        }

                        long userId = (long) ImageUtility.cache.get("USER_ID");
                        // The number is stored as code, space, number, so "91" and "5551234"
                        // become "91 5551234". The creation date is the current time in
                        // milliseconds, and there is no image yet.
                        Account2 accountData = new Account2(userId, accountName, accountOwnerName,
                                countryCode + " " + id, System.currentTimeMillis(), null);
                        AccountDaoProvider repository = viewModel.accountRepo;
                        // The upsert runs on the background executor, and navigation does not wait
                        // for it to finish.
                        AccountManagerDatabase.databaseWriteExecutor.execute(new AccountUpsertTask(repository, accountData));
                        ((AccountManagerMainActivity) requireActivity()).hideKeyboard(getContext());
                        Navigation.findNavController(view).navigate(R.id.action_addAccount_to_listAccount, null);
                    }
                });


            }
        });

    }
}
