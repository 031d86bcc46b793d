/*
 * Edits the customer cached under "CUSTOMER". It fills the name, number and country code fields,
 * and on update checks that none is empty. It then saves a new Customer with the same row id
 * through a CustomerUpdateTask on the database write executor, stores it in the cache and
 * navigates back to the customer profile. The country code is kept in its own field, so unlike the
 * account form no splitting or joining is needed.
 */
package com.app.accountmanager.fragment;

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
import app.model.Customer;
import app.repository.CustomerUpdateTask;
import app.repository.ExpenseDaoProvider;
import app.viewmodel.ExpenseViewModel;

import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.mymanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public class EditCustomerFragment extends Fragment {

    public MaterialButton updateButton;
    public TextInputLayout nameLayout, numberLayout, countryCodeLayout;
    public Customer customer;
    public ExpenseViewModel customerViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_fragment_edit_customer, container, false);
        nameLayout = view.findViewById(R.id.et_customer_name_edit_customer);
        countryCodeLayout = view.findViewById(R.id.et_customer_cc);
        numberLayout = view.findViewById(R.id.et_customer_number);
        updateButton = view.findViewById(R.id.btn_update_customer_edit_customer);

        customerViewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);
        // The caller must have put a Customer under "CUSTOMER"; the field setters below would
        // throw on null.
        customer = (Customer) ImageUtility.cache.get("CUSTOMER");

        nameLayout.getEditText().setText(customer.customerName);
        numberLayout.getEditText().setText(customer.mobileNumber);
        countryCodeLayout.getEditText().setText(customer.countryCode);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameLayout.getEditText().getText().toString();
                String number = numberLayout.getEditText().getText().toString();
                String countryCode = countryCodeLayout.getEditText().getText().toString();
                // Only the first empty field is flagged on each click; saving needs all three
                // fields filled.
                if (name.length() == 0) {
                    nameLayout.setError("Enter Customer Name");
                } else if (number.length() == 0) {
                    numberLayout.setError("Enter valid mobile number");
                } else if (countryCode.length() == 0) {
                    countryCodeLayout.setError("Enter valid country code");
                } else {
                    // The image name and creation date are carried over, so editing details does
                    // not change the photo; the account id comes from the cached "ACCOUNT".
                    Customer customer1 = new Customer(((Account2) ImageUtility.cache.get("ACCOUNT")).accountRowId,
                            name,
                            countryCode,
                            number,
                            customer.customerCreationDate,
                            customer.customerImage);
                    // Row id and collection date are copied so that the update targets the
                    // existing row and keeps its collection date.
                    customer1.customerRowId = customer.customerRowId;
                    customer1.collectionDate = customer.collectionDate;
                    ExpenseDaoProvider repository = customerViewModel.expenseRepo;
                    Objects.requireNonNull(repository);
                    AccountManagerDatabase.databaseWriteExecutor.execute(new CustomerUpdateTask(repository, customer1));
                    // The profile screen reads the customer from this cache entry in onCreateView,
                    // so it shows the new details after navigating back.
                    ImageUtility.cache.put("CUSTOMER", customer1);
                    NavController navController = Navigation.findNavController(view);
                    navController.navigate(R.id.action_editCustomer_to_customerProfile);
                }
            }
        });
    }
}
