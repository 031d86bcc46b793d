/*
 * Lets the user switch between income and expense categories, list the categories of the chosen
 * type, add a new one or rename one, and open a category's transactions from the list.
 * onCreateView reads the launch flags from the shared AppUtils.pendingValues map. onViewCreated
 * wires the buttons and text field and observes the view model's category list, splitting it by
 * type on every change. showIncomeMode and showExpenseMode recolour the screen, store the chosen
 * type under "category_type" and rebuild the adapter; saving, renaming and the button styling all
 * read that key back. Database writes go to the shared write executor, and the observer then
 * redraws the list.
 */
package com.app.expensemanager.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i;

import app.util.AppUtils;
import app.category.adapter.CategoryListAdapter;
import app.category.model.Category;
import app.category.repository.DatabaseRepository;
import app.category.repository.InsertCategoryTask;
import app.category.repository.UpdateCategoryTask;
import app.category.repository.UpdateTransactionTypeTask;
import app.category.viewmodel.ExpenseViewModel;

import app.util.StringUtils;

import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.mymanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Tapping income, expense, save, cancel or update all reach this one onClick, which tells them
 * apart by comparing the source view.
 */
public class AddCategoryFragment extends Fragment implements View.OnClickListener {

    public LinearLayout rootLayout;
    public ExtendedFloatingActionButton incomeButton;
    public ExtendedFloatingActionButton expenseButton;

    public MaterialButton cancelButton;
    public MaterialButton saveButton;
    public MaterialButton updateButton;

    public TextInputLayout categoryInput;

    public RecyclerView categoryList;

    public CategoryListAdapter categoryAdapter;

    /**
     * Rebuilt from scratch by the observer on each change to the view model's category list, so
     * they hold only the latest data.
     */
    public List<Category> incomeCategories;
    public List<Category> expenseCategories;


    /**
     * True when the launch flag in pendingValues equals "YES"; it keeps the observer on the last
     * used type instead of switching to income.
     */
    public boolean fromTransaction;
    public ExpenseViewModel viewModel;
    public InputMethodManager inputMethodInstance;
    public long userId;
    /**
     * Set after a save or rename so the observer's next delivery keeps the current type rather
     * than falling back to income.
     */
    public boolean categoryChanged = false;
    /**
     * When non-null the form is in rename mode: update is offered instead of save, and the current
     * name is compared with the typed text.
     */
    public Category selectedCategory;

    /**
     * Only a default; onCreateView overwrites it from pendingValues.
     */
    public AddCategoryFragment() {
        fromTransaction = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.em_fragment_add_category, container, false);

        // Kept for showing and hiding the keyboard from the touch listener and resetForm.
        inputMethodInstance = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Scoped to the activity, so the same view model instance is shared with the activity's
        // other fragments.
        viewModel = new ViewModelProvider(getActivity()).get(ExpenseViewModel.class);

        rootLayout = view.findViewById(R.id.ly_1);
        incomeButton = view.findViewById(R.id.btn_income_add_category);
        expenseButton = view.findViewById(R.id.btn_expense_add_category);

        categoryInput = view.findViewById(R.id.et_amount_add_categor_add_category);

        cancelButton = view.findViewById(R.id.btn_cacel_add_category);
        updateButton = view.findViewById(R.id.btn_update_add_category);
        saveButton = view.findViewById(R.id.btn_save_add_category);

        categoryList = view.findViewById(R.id.rv_category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // String.valueOf turns a missing key into "null", so an absent flag simply reads as false
        // rather than throwing.
        fromTransaction = String
                .valueOf(AppUtils.pendingValues.get("ADD_CATEGORY_FROM_TRANSACTION"))
                .equals("YES");
        // The cast unboxes, so "USER_ID" must already hold a Long when this view is created; a
        // missing entry would throw here.
        userId = (Long) AppUtils.pendingValues.get("USER_ID");

        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        ((i) getActivity()).s().f();

        incomeButton.setOnClickListener(this);
        expenseButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);


        // Bound to the view lifecycle, so the observer stops when the view is destroyed and is
        // registered again if the view is recreated.
        viewModel.getCategories().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
            @Override
            public void onChanged(List<Category> categories) {

                incomeCategories = new ArrayList<>();
                expenseCategories = new ArrayList<>();

                // Any type other than exactly "Income", including a differently cased one, lands
                // in the expense list.
                for (Category category : categories) {
                    if (category.categoryType.equals("Income")) {
                        incomeCategories.add(category);
                    } else {
                        expenseCategories.add(category);
                    }
                }


                // Stay on the last used type when coming from a transaction or after an edit
                if (fromTransaction || categoryChanged) {

                    // Reads the type that showIncomeMode, showExpenseMode or a list tap last
                    // stored, so a missing or unknown value falls to the expense branch.
                    if (String.valueOf(AppUtils.pendingValues.get("category_type")).equals("Income")) {
                        setupAdapter(incomeCategories);
                        showIncomeMode();
                        return;
                    } else {
                        setupAdapter(expenseCategories);
                        showExpenseMode();
                        return;
                    }
                }

                // Default path on first load: showIncomeMode stores "Income", builds the income
                // adapter and clears the form.
                showIncomeMode();
            }
        });


        // Touching the field reveals the action buttons, which resetForm hides; returning false
        // lets the text field still handle the touch itself.
        categoryInput.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                categoryInput.requestFocus();
                inputMethodInstance.toggleSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                if (selectedCategory == null) {
                    updateButton.setVisibility(View.GONE);
                    saveButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);

                    // Blank or whitespace-only text disables save and shows the paler ripple tint,
                    // e.g. "   " trims to length 0.
                    if (categoryInput.getEditText().getText().toString().trim().length() == 0) {

                        saveButton.setClickable(false);
                        if (String.valueOf(AppUtils.pendingValues.get("category_type")).equals("Income")) {
                            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColorRipple)));
                        } else {
                            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColorRipple)));
                        }

                    } else {

                        saveButton.setClickable(true);
                        if (String.valueOf(AppUtils.pendingValues.get("category_type")).equals("Income")) {
                            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
                        } else {
                            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
                        }
                    }

                } else {
                    updateButton.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);

                    // Update stays disabled when the text is blank or exactly equals the current
                    // name; the equality check uses the untrimmed text, so "Food " differs from
                    // "Food".
                    if (categoryInput.getEditText().getText().toString().trim().length() == 0
                            || selectedCategory.categoryName.equals(categoryInput.getEditText().getText().toString())) {



                        updateButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_orangeColorRipple)));
                        updateButton.setClickable(false);

                    } else {

                        updateButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_orangeColor)));
                        updateButton.setClickable(true);
                    }
                }


                return false;
            }
        });

        // Repeats the touch listener's enable and tint rules on each edit, so the buttons follow
        // the text as the user types.
        categoryInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (selectedCategory != null) {

                    if (categoryInput.getEditText().getText().toString().trim().length() == 0
                            || selectedCategory.categoryName.equals(categoryInput.getEditText().getText().toString())) {


                        updateButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_orangeColorRipple)));
                        updateButton.setClickable(false);

                    } else {

                        updateButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_orangeColor)));
                        updateButton.setClickable(true);
                    }

                } else {
                    if (categoryInput.getEditText().getText().toString().trim().length() == 0) {


                        saveButton.setClickable(false);

                        if (String.valueOf(AppUtils.pendingValues.get("category_type")).equals("Income")) {
                            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColorRipple)));
                        } else {
                            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColorRipple)));
                        }

                    } else {

                        saveButton.setClickable(true);
                        if (String.valueOf(AppUtils.pendingValues.get("category_type")).equals("Income")) {
                            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
                        } else {
                            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
                        }
                    }
                }
            }
        });
    }

    /**
     * Selected button gets a filled tint and no stroke, the other a white fill with a 1-width
     * outline; showExpenseMode mirrors this with red.
     */
    public final void showIncomeMode() {

        incomeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        incomeButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
        incomeButton.setStrokeWidth(0);

        expenseButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
        expenseButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_colorPrimary)));
        expenseButton.setStrokeWidth(1);

        // Stored before the adapter and form are reset because saving, the tint rules and the
        // observer all read this key later.
        AppUtils.pendingValues.put("category_type", "Income");
        setupAdapter(incomeCategories);

        rootLayout.setBackgroundColor(getResources().getColor(R.color.em_greenColorRipple));
        categoryInput.setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        categoryInput.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        categoryInput.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        categoryInput.setBoxStrokeColor(getResources().getColor(R.color.em_greenColor));
        categoryInput.getEditText().setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        categoryInput.setHint("Enter Income Category");
        categoryInput.setHelperText("eg. Salary\n");
        categoryInput.setEndIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));

        saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));

        categoryInput.setVisibility(View.VISIBLE);
        // Hides the buttons again, so they return only once the field is touched.
        resetForm();

    }

    /**
     * Same steps as showIncomeMode with the expense list, red colours and "Expense" as the stored
     * type.
     */
    public final void showExpenseMode() {

        expenseButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
        expenseButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
        expenseButton.setStrokeWidth(0);

        incomeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
        incomeButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_colorPrimary)));
        incomeButton.setStrokeWidth(1);

        AppUtils.pendingValues.put("category_type", "Expense");
        setupAdapter(expenseCategories);

        rootLayout.setBackgroundColor(getResources().getColor(R.color.em_redColorRipple));
        categoryInput.setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
        categoryInput.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
        categoryInput.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
        categoryInput.setBoxStrokeColor(getResources().getColor(R.color.em_redColor));
        categoryInput.getEditText().setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
        categoryInput.setHint("Enter Expense Category");
        categoryInput.setHelperText("eg. Internet Recharge\n");
        categoryInput.setEndIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));

        saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));

        categoryInput.setVisibility(View.VISIBLE);
        resetForm();
    }


    @Override
    public void onClick(View source) {
        if (source == incomeButton) {
            showIncomeMode();
        }

        if (source == expenseButton) {
            showExpenseMode();
        }

        if (source == cancelButton) {
            resetForm();
        }
        // The renamed category keeps the selected one's id and type, so only its name changes.
        if (source == updateButton) {

            String category = StringUtils.getText(categoryInput);

            Category updatedCategory = new Category(userId, category, selectedCategory.categoryType);
            updatedCategory.id = selectedCategory.id;

            // Rename the category and the transactions that use it on the database executor
            DatabaseRepository repository = viewModel.repository;
            ExecutorService executor = ExpenseManagerDatabase.databaseWriteExecutor;
            executor.execute(new UpdateCategoryTask(repository, updatedCategory));

            // Passes the old and new names so transactions filed under the old name are moved to
            // the new one; the old name must be read here, before resetForm clears
            // selectedCategory.
            executor.execute(new UpdateTransactionTypeTask(viewModel.repository, selectedCategory.categoryName, category, viewModel.userId));

            // Makes the observer's redraw after the write stay on the current type instead of
            // jumping to income.
            categoryChanged = true;
            resetForm();
        }
        if (source == saveButton) {

            // Checks duplicates only against the list of the currently chosen type; resetForm runs
            // even when saveCategory stops on a duplicate.
            saveCategory(String.valueOf(AppUtils.pendingValues.get("category_type")).equals("Income") ? incomeCategories : expenseCategories);
            resetForm();

        }
    }

    /**
     * Puts the form back to its idle state: keyboard hidden, field empty and unfocused, all three
     * action buttons hidden and no selection.
     */
    public final void resetForm() {

        // The keyboard is hidden only when some view holds focus, since the window token comes
        // from the focused view.
        if (getActivity().getCurrentFocus()!= null) {

            inputMethodInstance.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),0);
        }

        categoryInput.setErrorEnabled(false);
        categoryInput.clearFocus();
        // Clearing the text fires afterTextChanged while selectedCategory is still set, but the
        // buttons it restyles are hidden on the next lines.
        categoryInput.getEditText().setText("");
        cancelButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        selectedCategory = null;
    }

    /**
     * Adds the typed name as a category of the current type unless one of the given categories
     * already has that name.
     */
    public final void saveCategory(List<Category> categories) {

        String category = StringUtils.getText(categoryInput);

        for (Category existingCategory : categories) {
            // Exact, case-sensitive match: with "Salary" present, "salary" is still accepted, and
            // the same name may exist under the other type.
            if (existingCategory.categoryName.equals(category)) {

                Snackbar.make(getView(), "Category Already Exist.", Snackbar.LENGTH_LONG)
                        .show();

                return;
            }
        }

        Category cat = new Category(userId, category, String.valueOf(AppUtils.pendingValues.get("category_type")));

        DatabaseRepository repository = viewModel.repository;
        // The insert runs on the write executor; the list on screen changes only when the view
        // model delivers the updated categories to the observer.
        ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertCategoryTask(repository, cat));

        // Set only after a successful insert; a duplicate returns above without setting it.
        categoryChanged = true;

    }

    /**
     * A new adapter is created on every call, so each mode switch or data change rebinds the list.
     */
    public final void setupAdapter(List<Category> categories) {


        categoryAdapter = new CategoryListAdapter(categories, new CategoryClickHandler(this, new OnCategoryClickListener() {
            @Override
            public void onCategoryClick(Category category) {

                // Normalises the stored type: anything other than "Income" is stored as "Expense".
                if(category.categoryType.equals("Income")) {
                    AppUtils.pendingValues.put("category_type", "Income");
                } else {
                    AppUtils.pendingValues.put("category_type", "Expense");
                }

                // The tapped category's name and type are left in pendingValues before navigating
                // to the category transactions destination.
                AppUtils.pendingValues.put("CATEGORY_NAME", category.categoryName);

                Navigation.findNavController(getView()).navigate(R.id.nav_category_txn, null, null);
            }


        }));
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * Callback the list adapter uses to report which category row was tapped.
     */
    public interface OnCategoryClickListener {

        void onCategoryClick(Category category);

    }

    /**
     * The category list's link back to this fragment: the row listeners reach the fragment through
     * its fragment field, and a tap on a row selects its category.
     */
    public static class CategoryClickHandler implements OnCategoryClickListener {
        /**
         * Holds the owning fragment for the list's row listeners; neither method here uses it.
         */
        public final AddCategoryFragment fragment;
        public final OnCategoryClickListener listener;

        public CategoryClickHandler(AddCategoryFragment fragment, OnCategoryClickListener listener) {
            this.fragment = fragment;
            this.listener = listener;
        }

        @Override
        public void onCategoryClick(Category category) {
            listener.onCategoryClick(category);
        }

        /**
         * Forwards to the same listener as onCategoryClick, so both entry points lead to the same
         * navigation.
         */
        public void onCategorySelected(Category category) {
            listener.onCategoryClick(category);
        }
    }
}
