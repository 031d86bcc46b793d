/*
 * Lets the user turn a phone contact into a customer of the current account, or open manual entry
 * instead. Once READ_CONTACTS is granted, loadContacts binds a cursor adapter to the contact list
 * and starts loader 0. onCreateLoader builds either an unfiltered Phone query or one filtered by
 * searchQuery, and onLoadFinished swaps the resulting cursor into the adapter. Each search edit
 * stores the query and restarts the same loader. Tapping a row splits the number into a country
 * code and a national number, looks up a customer by that mobile number, and then either shows a
 * duplicate warning or queues an insert and navigates to the customer list.
 */
package com.app.accountmanager.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.navigation.Navigation;
import b.x.j;

import app.imageutil.ImageUtility;
import app.dao.CustomerDaoImpl;
import app.dao.CustomerLoader;
import com.app.accountmanager.database.AccountManagerDatabase;
import app.model.Account2;
import app.model.Customer;
import app.repository.CustomerUpsertTask;
import app.repository.ExpenseDaoProvider;
import app.viewmodel.ExpenseViewModel;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class AddCustomerFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {
    /**
     * The ViewModel is scoped to the activity, and its expenseRepo provides both the customer DAO
     * used for the lookup and the repository used for the upsert.
     */
    public ExpenseViewModel viewModel;
    /**
     * Stays null until loadContacts runs. onQueryTextChange checks it so that typing before
     * permission is granted only records the query.
     */
    public SimpleCursorAdapter contactAdapter;
    public SearchView searchView;
    /**
     * Null means no filter. onCreateLoader reads it each time the loader is created or restarted.
     */
    public String searchQuery;
    public ListView contactList;
    /**
     * The adapter pairs these columns with CONTACT_VIEW_IDS by position: _ID to the symbol view,
     * DISPLAY_NAME to R.id.name and NUMBER to R.id.number.
     */
    public static final String[] CONTACT_PROJECTION = {Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER};
    public static final int[] CONTACT_VIEW_IDS = {R.id.tv_contact_name_symbol, R.id.name, R.id.number};
    /**
     * The view binder and onItemClick read column 1 as the name and column 2 as the number by
     * position, so this order must not change.
     */
    public static final String[] QUERY_PROJECTION = {Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER};
    public MaterialCardView addCustomerCard;

    public AddCustomerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("AddCustomerFragment", "onCreateView: 1");
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);
        View mainView = inflater.inflate(R.layout.am_fragment_add_customer, container, false);
        searchView = mainView.findViewById(R.id.sv_contact);
        searchView.setQueryHint("Search Here");
        searchView.setOnQueryTextListener(this);
        addCustomerCard = mainView.findViewById(R.id.cv_add_new_customer_add_customer);
        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) requireActivity()).getSupportActionBar().show();
        Log.d("AddCustomerFragment", "onViewCreated: 2");
        // Request code 1 is the case that onRequestPermissionsResult handles. Without the
        // permission, no loader is started and the list stays empty.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            loadContacts();
        }
        // The card leads to manual entry, where the user types the name and number.
        addCustomerCard.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.nav_add_customer_without_contact, null, null));
    }

    public final void loadContacts() {
        // The list is looked up through the activity's view hierarchy, not through the fragment's
        // own view.
        contactList = requireActivity().findViewById(R.id.lv_contact);
        // The adapter starts with a null cursor. onLoadFinished supplies the real cursor, and
        // flags 0 means the adapter registers no content observer of its own.
        contactAdapter = new SimpleCursorAdapter(
                requireActivity(),
                R.layout.am_card_contact,
                null,
                CONTACT_PROJECTION,
                CONTACT_VIEW_IDS, 0);
        contactAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Column 2 is NUMBER, so only the number view gets custom text. Returning false
                // for every other column lets the adapter bind the raw value.
                if (columnIndex == 2) {
                    String mobileNumber = cursor.getString(2);
                    if (mobileNumber == null) {
                        mobileNumber = "";
                    } else {
                        // Only digits and '+' are kept; for example, "+1 (555) 010-2233" becomes
                        // "+15550102233".
                        StringBuilder digitsOnly = new StringBuilder();
                        char c;
                        for (int i = 0; i < mobileNumber.length(); i++) {
                            c = mobileNumber.charAt(i);
                            if (Character.isDigit(c) || c == '+') {
                                digitsOnly.append(c);
                            }
                        }
                        mobileNumber = digitsOnly.toString();
                    }
                    /**Parse the phone number into country code and national number*/
                    try {
                        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                        // With a null default region, the parse succeeds only when the number
                        // starts with '+'. For example, "+15550102233" is shown as "1:5550102233",
                        // while a number without '+' throws and is shown as plain digits.
                        Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(mobileNumber, null);
                        mobileNumber = phoneNumber.getCountryCode() + ":" + phoneNumber.getNationalNumber();
                    } catch (NumberParseException e) {
                        mobileNumber = mobileNumber.replace(" ", "");
                        mobileNumber = mobileNumber.replace("-", "");
                    }
                    ((TextView) view).setText(mobileNumber);
                    // Returning true tells the adapter that this view is already bound.
                    return true;
                }
                return false;
            }
        });

        contactList.setAdapter(contactAdapter);
        contactList.setOnItemClickListener(this);
        LoaderManager.getInstance(this)
                .initLoader(0, null, this);

    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // An empty search becomes null, so clearing the box brings back the unfiltered contact
        // list.
        searchQuery = TextUtils.isEmpty(s) ? null : s;
        // If loadContacts has not run yet, the query is only stored, and it is applied when the
        // loader is first created.
        if (contactAdapter == null) {
            return true;
        }
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("restartLoader must be called on the main thread");
        }
        // Restarting replaces loader 0, so onCreateLoader runs again with the new searchQuery.
        loaderManager.restartLoader(0, null, this);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cursor is moved to the tapped row before reading columns 1 (name) and 2 (number).
        Cursor cursor = ((SimpleCursorAdapter) parent.getAdapter()).getCursor();
        cursor.moveToPosition(position);
        String name = cursor.getString(1);
        String number = cursor.getString(2);
        /**Get country code*/
        Context context = requireContext();
        // The number goes through the same digit-and-plus filter as the list display, so the
        // stored value matches what the user saw.
        if (number == null) {
            number = "";
        } else {
            StringBuilder digitsOnly = new StringBuilder();
            char c;
            for (int i = 0; i < number.length(); i++) {
                c = number.charAt(i);
                if (Character.isDigit(c) || c == '+') {
                    digitsOnly.append(c);
                }
            }
            number = digitsOnly.toString();
        }
        if (context == null) {
            throw new IllegalArgumentException("context could not be null.");
        }
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        /**Parse the phone number into country code and national number*/
        try {
            // If parsing fails, number keeps the stripped digits and has no colon.
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(number, null);
            number = phoneNumber.getCountryCode() + ":" + phoneNumber.getNationalNumber();
        } catch (NumberParseException e) {
        }
        String countryCode = "";
        String formattedNumber = number;
        // "1:5550102233" splits into countryCode "1" and formattedNumber "5550102233". Without a
        // colon, countryCode stays empty and the whole digit string is used.
        if (number.contains(":")) {
            countryCode = number.split(":")[0];
            formattedNumber = number.split(":")[1];
        }
        // These are effectively final copies so the observer lambda below can capture them.
        String finalCountryCode = countryCode;
        String finalFormattedNumber = formattedNumber;
        CustomerDaoImpl customerDao = (CustomerDaoImpl) viewModel.expenseRepo.dao;
        // The duplicate check compares only mobile_number, so the same national number under a
        // different country code still counts as existing. Placeholder 1 is bound just below.
        j query = j.acquire(
                "SELECT `customer`.`id` AS `id`, `customer`.`account_id` AS `account_id`, `customer`.`customer_name` AS `customer_name`, `customer`.`country_code` AS `country_code`, `customer`.`mobile_number` AS `mobile_number`, `customer`.`customer_creation_date` AS `customer_creation_date`, `customer`.`customer_image` AS `customer_image`, `customer`.`collection_date` AS `collection_date` from Customer where mobile_number =?",
                1);
        if (formattedNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, formattedNumber);
        }
        // Each value delivered to the observer is cast to Customer. Non-null means a row with that
        // mobile number exists, and the observer stops with the view lifecycle.
        customerDao.db.e.b(new String[]{"Customer"}, false, new CustomerLoader(customerDao, query))
                .observe(getViewLifecycleOwner(), changed -> {
                    Customer customer = (Customer) changed;
                    if (customer != null) {
                        Snackbar.make(view,
                                        customer.customerName + "(" + customer.mobileNumber +
                                                ") already exist", Snackbar.LENGTH_LONG)
                                .show();
                    } else {
                        ExpenseViewModel currentViewModel = viewModel;
                        // Assumes ImageUtility.cache holds an Account2 under "ACCOUNT"; its
                        // accountRowId becomes the owner. The creation time is the current epoch
                        // milliseconds.
                        Customer newCustomer = new Customer(((Account2) ImageUtility.cache.get("ACCOUNT")).accountRowId,
                                name, finalCountryCode, finalFormattedNumber, System.currentTimeMillis(), null);
                        ExpenseDaoProvider repository = currentViewModel.expenseRepo;
                        // The insert runs on the database write executor, and navigation happens
                        // right away without waiting for it to finish.
                        AccountManagerDatabase.databaseWriteExecutor.execute(new CustomerUpsertTask(repository, newCustomer));
                        Navigation.findNavController(view).navigate(R.id.action_addCustomer_to_listCustomer, null, null);
                    }
                });
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A search such as "ann" queries CONTENT_FILTER_URI with the encoded text. It also adds a
        // LIKE "%ann%" test on both display name and number, sorted by name in ascending order.
        if (searchQuery != null) {
            Uri uri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(searchQuery));
            String selection = Phone.DISPLAY_NAME + " like ?" + " OR " +
                    Phone.NUMBER + " like ?";
            String[] selectionArgs = {"%" + searchQuery + "%", "%" + searchQuery + "%"};
            Log.d("AddCustomerFragment", "onQueryTextChange: s " + selection);
            return new CursorLoader(requireActivity(), uri, QUERY_PROJECTION, selection, selectionArgs,
                    Phone.DISPLAY_NAME + " ASC");
        }
        // With no search, every phone row is loaded, sorted by display name.
        return new CursorLoader(requireActivity(), ContactsContract.CommonDataKinds.Phone
                .CONTENT_URI, QUERY_PROJECTION, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        swapCursor(data);
    }

    public void swapCursor(Cursor newCursor) {
        contactAdapter.swapCursor(newCursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the cursor from the adapter when the loader resets, so the list no longer reads
        // a cursor the loader is about to release.
        contactAdapter.swapCursor(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. A denied or cancelled request, which gives an empty
        // grantResults array, leaves the list unloaded.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadContacts();
                }
        }
    }
}
