/*
 * Shows one day's transactions for the current user, with that day's income and expense totals,
 * and lets the user step a day back or forward or open the add-transaction screen. onCreateView
 * binds the views and takes the activity-scoped ExpenseViewModel. onViewCreated then reads the
 * starting date from AppUtils.pendingValues, so those entries must already exist. Each arrow click
 * goes through DateUtility.getAdjacentDate, updates the date fields and labels, writes the date
 * back to the shared map and calls loadTransactions. loadTransactions observes a database query
 * and rebuilds the list and totals on every result, while updateDateButtons hides an arrow at
 * either end of the allowed range.
 */
package com.app.expensemanager.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.util.AppUtils;
import app.category.adapter.DailyTransactionAdapter;
import app.data.dao.TransactionDaoImpl;
import app.data.dao.TransactionWithImagesCallable;
import app.report.listener.DailyCallbackAdapter;
import app.report.listener.DailyImagePreviewListener;
import app.category.model.Image;
import app.category.model.Transaction;
import app.category.model.TransactionDetail;
import app.category.repository.DatabaseRepository;
import app.pdf.report.DateUtility;
import app.category.viewmodel.ExpenseViewModel;

import com.app.mymanager.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * It shows the income and expense transactions of a single day*/
public class DailyFragment extends Fragment implements View.OnClickListener {
    public TextView dayText, dateText, incomeText, expenseText;
    public ImageView previousDayButton, nextDayButton;
    public ExtendedFloatingActionButton addButton;
    public RecyclerView transactionList;
    public DailyTransactionAdapter adapter;

    public ExpenseViewModel viewModel;
    /**
     * Replaced wholesale by each query result; the totals are recomputed from it each time.
     */
    public List<TransactionDetail> transactions;

    /**
     * currentDate is always rebuilt as "<day> <month>, <year>". For example, 5, "March" and 2021
     * give "5 March, 2021", and updateDateButtons compares that text directly.
     */
    public String monthName, dayName, currentDate;
    public int dayNumber, monthNumber, year;
    /**
     * Earliest reachable date: when currentDate equals this exact text, the previous-day arrow is
     * hidden, so stepping back stops here.
     */
    public String initialDate = "1 January, 2015";

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.em_fragment_daily, container, false);

        // Initialize the views
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);

        previousDayButton = view.findViewById(R.id.iv_previous_date_day_daily);
        dateText = view.findViewById(R.id.tv_date_daily);
        dayText = view.findViewById(R.id.tv_day_daily);
        nextDayButton = view.findViewById(R.id.iv_next_date_day_daily);
        incomeText = view.findViewById(R.id.tv_income_daily);
        expenseText = view.findViewById(R.id.tv_expense_daily);
        addButton = view.findViewById(R.id.btn_add_daily);

        new ArrayList<>();
        transactions = new ArrayList<>();

        transactionList = view.findViewById(R.id.rv_transaction_list);
        transactionList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) requireActivity()).getSupportActionBar().hide();
        // Set up the listeners for each button
        previousDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // Retrieve the current date details
        year = (int) AppUtils.pendingValues.get("year");
        // The int casts unbox values from the shared map, so every key must already be present or
        // a NullPointerException is thrown. These are the same keys onClick writes back.
        monthName = (String) AppUtils.pendingValues.get("month_name");
        monthNumber = (int) AppUtils.pendingValues.get("month_number");
        dayName = (String) AppUtils.pendingValues.get("day_name");
        dayNumber = (int) AppUtils.pendingValues.get("day_number");

        // Set the initial text
        currentDate = dayNumber + " " + monthName + ", " + year;
        dayText.setText(dayName);
        dateText.setText(currentDate);

        // Must follow the assignment of currentDate, since both boundary checks read it.
        updateDateButtons();
        loadTransactions();
    }

    @Override
    public void onClick(View view) {
        String adjacentDate;

        // Both arrows share this path; only the direction word given to
        // DateUtility.getAdjacentDate differs.
        if (view == previousDayButton || view == nextDayButton) {
            if (view == previousDayButton) {
                // The input joins the day name and current date with a hyphen. For example, a
                // Friday on 5 March, 2021 gives "Friday-5 March, 2021".
                adjacentDate = dayName + "-" + currentDate;
                String param = "previous_date";
                adjacentDate = DateUtility.getAdjacentDate(adjacentDate, param);
            } else {
                adjacentDate = dayName + "-" + currentDate;
                String param = "next_date";
                adjacentDate = DateUtility.getAdjacentDate(adjacentDate, param);
            }

            // The result is split on commas and read by fixed index. It must hold at least five
            // parts, with parts 0, 2 and 4 numeric, or the array access or parseInt throws.
            String[] date = adjacentDate.split(",");

            // The parts are dayNumber,dayName,monthNumber,monthName,year
            year = Integer.parseInt(date[4]);
            monthName = date[3];
            monthNumber = Integer.parseInt(date[2]);
            dayName = date[1];
            dayNumber = Integer.parseInt(date[0]);
            currentDate = dayNumber + " " + monthName + ", " + year;

            // Update the labels
            dayText.setText(dayName);
            dateText.setText(currentDate);

            updateDateButtons();

            // Store the selected date
            AppUtils.pendingValues.put("year", year);
            // Writing the new date back means the next onViewCreated restores this day rather than
            // the earlier one, for instance after returning from the add screen.
            AppUtils.pendingValues.put("month_name", monthName);
            AppUtils.pendingValues.put("month_number", monthNumber);
            AppUtils.pendingValues.put("day_name", dayName);
            AppUtils.pendingValues.put("day_number", dayNumber);

            // Re-queries with the updated day, month and year fields.
            loadTransactions();
        }

        if (view == addButton) {
            // Opens the add-transaction destination with no arguments and no navigation options.
            Navigation.findNavController(view).navigate(R.id.nav_add_transaction, null, null);
        }
    }

    /**
     * Builds a query for one day of one user and observes it; each emitted list rebuilds the
     * adapter and both totals.
     */
    public final void loadTransactions() {
        DatabaseRepository repository = viewModel.repository;
        long userId = viewModel.userId;
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        // The placeholders are filled in this order: day, month, year, user id. The query sets no
        // ordering, so rows within the day come in no declared order.
        b.x.j query = b.x.j.i("SELECT `transaction`.`id` AS `id`, `transaction`.`user_id` AS `user_id`, `transaction`.`transaction_type` AS `transaction_type`, `transaction`.`transaction_category` AS `transaction_category`, `transaction`.`transaction_money_account` AS `transaction_money_account`, `transaction`.`income_amount` AS `income_amount`, `transaction`.`expense_amount` AS `expense_amount`, `transaction`.`note` AS `note`, `transaction`.`transaction_day` AS `transaction_day`, `transaction`.`transaction_month` AS `transaction_month`, `transaction`.`transaction_year` AS `transaction_year`, `transaction`.`transaction_creation_date` AS `transaction_creation_date` FROM `transaction` WHERE transaction_day = ? AND transaction_month = ? AND transaction_year = ? AND user_id =?",
                4);
        query.j(1, dayNumber);
        query.j(2, monthNumber);
        query.j(3, year);
        query.j(4, userId);

        dao.database.e.b(new String[]{"image", "transaction"}, true, new TransactionWithImagesCallable(dao, query))
                .observe(getViewLifecycleOwner(),
                transactionDetails -> {
                    // This is an unchecked cast; the callable's result is taken to be a list of
                    // TransactionDetail.
                    transactions = (List<TransactionDetail>) transactionDetails;

                    adapter = new DailyTransactionAdapter(transactions,
                            new DailyCallbackAdapter(DailyFragment.this), new DailyImagePreviewListener(DailyFragment.this));
                    transactionList.setAdapter(adapter);

                    // Update the view's total expense and income amounts for the given date
                    long totalIncome = 0;
                    long totalExpense = 0;

                    for (TransactionDetail transactionDetail : transactions) {
                        Transaction transaction = transactionDetail.transaction;
                        totalIncome += transaction.incomeAmount;
                        totalExpense += transaction.expenseAmount;
                    }
                    // Each total is shown after the em_Rs string resource, cast to int with no
                    // decimals.
                    incomeText.setText(getResources().getString(R.string.em_Rs) + " " + (int) totalIncome);
                    expenseText.setText(getResources().getString(R.string.em_Rs) + " " + (int) totalExpense);
                });
    }

    /**
     * Hides an arrow when the date text equals a boundary: initialDate for previous and
     * DateUtility.getCurrentDate() for next. Both checks are exact string compares, so a
     * differently formatted date on either side leaves the arrow visible.
     */
    public final void updateDateButtons() {
        if (currentDate.equals(initialDate)) {
            previousDayButton.setVisibility(View.INVISIBLE);
        } else {
            previousDayButton.setVisibility(View.VISIBLE);
        }

        Log.d("DailyFragment", "setVisibility: date" + currentDate);
        Log.d("DailyFragment", "setVisibility: currentDate " + DateUtility.getCurrentDate());

        if (currentDate.equals(DateUtility.getCurrentDate())) {
            nextDayButton.setVisibility(View.INVISIBLE);
        } else {
            nextDayButton.setVisibility(View.VISIBLE);
        }
    }

    public interface ItemActionListener {
        /**
         * Carries the row's images, its transaction and the row position for an item action.
         */
        void onItemAction(List<Image> transactionImages, Transaction transaction, int position);
    }

    public interface DailyListener {

    }
}
