/*
 * Edits the account cached under "ACCOUNT": it fills a form from the account and, on update,
 * validates the input, saves a new Account2 with the same row id, replaces the cached account and
 * navigates back to the account profile. The account number is stored as a single string, with the
 * country code and number joined by one space. The form splits it at load time and joins it again
 * on save.
 */
package com.app.accountmanager.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.imageutil.ImageUtility;
import app.model.Account2;
import app.repository.AccountDaoProvider;
import app.repository.AccountUpdateTask;
import app.viewmodel.AccountViewModel;

import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.mymanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class EditAccountFragment extends Fragment {

    public MaterialButton updateButton;
    public TextInputLayout ownerLayout, numberLayout, countryCodeLayout, nameLayout;
    public Account2 account;
    /**
     * Owner id read from the cache and written into the rebuilt account so that ownership stays
     * the same.
     */
    public long userId;
    public AccountViewModel accountViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_fragment_edit_account, container, false);
        nameLayout = view.findViewById(R.id.et_account_name_edit_account);
        ownerLayout = view.findViewById(R.id.et_account_owner_name_edit_account);
        numberLayout = view.findViewById(R.id.et_account_number_edit_account);
        countryCodeLayout = view.findViewById(R.id.et_edit_country_code);
        updateButton = view.findViewById(R.id.btn_update_account_edit_account);
        // getting the current account from the cache
        account = (Account2) ImageUtility.cache.get("ACCOUNT");
        // The cache must hold a Long under "USER_ID"; unboxing a missing value throws.
        userId = (Long) ImageUtility.cache.get("USER_ID");
        // account view model
        accountViewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        // setting the corresponding values to edit text
        nameLayout.getEditText().setText(account.accountName);
        ownerLayout.getEditText().setText(account.accountOwnerName);
        String mobileNumber = account.accountNumber;
        // A split limit of 2 cuts only at the first space, e.g. "1 555 0100" gives code "1" and
        // number "555 0100"; a value with no space fills only the number field.
        if (mobileNumber.contains(" ")) {
            countryCodeLayout.getEditText().setText(mobileNumber.split(" ", 2)[0]);
            numberLayout.getEditText().setText(mobileNumber.split(" ", 2)[1]);
        } else {
            countryCodeLayout.getEditText().setText("");
            numberLayout.getEditText().setText(mobileNumber);
        }
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String accName = nameLayout.getEditText().getText().toString();
                String accOwner = ownerLayout.getEditText().getText().toString();
                String number = numberLayout.getEditText().getText().toString();
                String countryCode = countryCodeLayout.getEditText().getText().toString();

                // Checks run in order and only the first empty field gets an error on each click;
                // nothing is saved until all four fields are filled.
                if (accName.length() == 0) {
                    nameLayout.setError("Enter Account Name");
                } else if (accOwner.length() == 0) {
                    ownerLayout.setError("Enter Account Owner Name");
                } else if (number.length() == 0) {
                    numberLayout.setError("Enter Owner Number");
                } else if (countryCode.length() == 0) {
                    countryCodeLayout.setError("Enter Country Code");
                } else {
                    // Creation date and image are carried over from the cached account, so this
                    // screen changes only the name, owner and number.
                    Account2 updatedAccount = new Account2(userId,
                            accName,
                            accOwner,
                            countryCode + " " + number,  // number with country code
                            account.accountCreationDate,
                            account.accountImage
                    );
                    // add the old row id to update it
                    updatedAccount.accountRowId = account.accountRowId;
                    // update the record in database
                    AccountDaoProvider repository = accountViewModel.accountRepo;
                    Objects.requireNonNull(repository);
                    AccountManagerDatabase.databaseWriteExecutor.execute(new AccountUpdateTask(repository, updatedAccount));
                    /*
                     * update the cache with new value
                     * this value will be accessible in other fragments
                     */
                    ImageUtility.cache.put("ACCOUNT", updatedAccount);
                    NavController navController = Navigation.findNavController(view);
                    // navigating back to the account profile
                    navController.navigate(R.id.action_editAccount_to_accountProfile);
                }
            }
        });
    }
}
