/*
 * Saves a customer from a name, country code and mobile number typed by the user, under the
 * account held in ImageUtility.cache. onCreateView binds the three input layouts and the save
 * button. The click handler set in onViewCreated validates the fields, queues a CustomerUpsertTask
 * on the database write executor and navigates to the customer list.
 */
package com.app.accountmanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.imageutil.ImageUtility;
import com.app.accountmanager.database.AccountManagerDatabase;
import app.model.Account2;
import app.model.Customer;
import app.repository.CustomerUpsertTask;
import app.viewmodel.ExpenseViewModel;
import com.app.mymanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public class AddCustomerWithoutContactFragment extends Fragment {
    public ExpenseViewModel viewModel;
    public TextInputLayout nameLayout;
    public TextInputLayout countryCodeLayout;
    public TextInputLayout numberLayout;
    public MaterialButton saveButton;

    public AddCustomerWithoutContactFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.am_fragment_add_customer_without_contact, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);
        nameLayout = mainView.findViewById(R.id.et_customer_name_without_contact);
        countryCodeLayout = mainView.findViewById(R.id.et_customer_country_code);
        numberLayout = mainView.findViewById(R.id.et_customer_number_without_contact);
        saveButton = mainView.findViewById(R.id.btn_save_customer_without_contact);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Validation stops at the first empty field, checked in the order name, number, country
        // code. The error on each field that passes is cleared. Only emptiness is checked, so text
        // made of spaces is accepted.
        saveButton.setOnClickListener(v -> {
            String name = nameLayout.getEditText().getText().toString();
            String number = numberLayout.getEditText().getText().toString();
            String country_code = countryCodeLayout.getEditText().getText().toString();
            if (name.length() == 0) {
                nameLayout.setError("Enter Customer Name");
                return;
            }
            nameLayout.setError(null);
            if (number.length() == 0) {
                numberLayout.setError("Enter valid mobile number");
                return;
            }
            numberLayout.setError(null);
            if (country_code.length() == 0) {
                countryCodeLayout.setError("Enter valid country code");
                return;
            }
            countryCodeLayout.setError(null);
            ExpenseViewModel currentViewModel = viewModel;
            // Unlike the contact path, there is no duplicate lookup here, and the number and
            // country code are stored exactly as typed. The account id comes from the Account2
            // cached under "ACCOUNT".
            Customer customer = new Customer(((Account2) ImageUtility.cache.get("ACCOUNT")).accountRowId, name, country_code, number, System.currentTimeMillis(), null);
            AccountManagerDatabase.databaseWriteExecutor.execute(new CustomerUpsertTask(currentViewModel.expenseRepo, customer));
            // Navigation does not wait for the queued write to finish.
            Navigation.findNavController(view).navigate(R.id.action_addCustomerWithoutContact_to_listCustomer, null, null);
        });
    }
}
