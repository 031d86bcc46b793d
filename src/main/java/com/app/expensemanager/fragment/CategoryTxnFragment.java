/*
 * Lists the transactions of one category for the current user. onCreateView binds the views, takes
 * the activity-scoped ExpenseViewModel and reads the category name and type from
 * AppUtils.pendingValues, so those entries must be set before this screen opens. onViewCreated
 * relies on those fields: it titles the screen, builds a SQL query filtered by category name and
 * user id, and observes the result for as long as the view lives. Each emitted list replaces the
 * RecyclerView adapter.
 */
package com.app.expensemanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.util.AppUtils;
import app.category.adapter.CategoryTxnAdapter;
import app.data.dao.TransactionDaoImpl;
import app.data.dao.TransactionListCallable;
import app.report.listener.CategoryTxnCallbackAdapter;
import app.category.repository.DatabaseRepository;
import app.category.viewmodel.ExpenseViewModel;

import com.app.mymanager.R;

import java.util.List;

/**
 * This fragment shows the transactions of the selected category.
 * */
public class CategoryTxnFragment extends Fragment {

    public TextView categoryNameText;
    public RecyclerView transactionList;
    public ExpenseViewModel viewModel;

    /**
     * Both are read once in onCreateView; the name titles the screen and filters the query, and
     * the type is handed to every adapter built from query results.
     */
    public String categoryName;
    public String categoryType;

    public interface CategoryListener {

    }

    /** The observer of the category's transactions; the rows reach this fragment through it. */
    public abstract class CategoryTxnCallback implements Observer {
        /**
         * Keeps a reference to the enclosing fragment, because the observer passes itself as this
         * to CategoryTxnCallbackAdapter rather than passing the fragment.
         */
        public CategoryTxnFragment fragment = CategoryTxnFragment.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.em_fragment_category_txn, container, false);

        // Init UI
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);

        categoryNameText = view.findViewById(R.id.tv_category_name);
        transactionList = view.findViewById(R.id.rv_categoryTxnList);
        // The adapter is not set here; rows appear only once the first query result arrives.
        transactionList.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Retrieve the selected category name
        categoryName = (String) AppUtils.pendingValues.get("CATEGORY_NAME");
        // The two keys differ in case and must match the ones the opening screen writes. A missing
        // name leaves categoryName null, and the title then reads "null Transactions".
        categoryType = (String) AppUtils.pendingValues.get("category_type");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        categoryNameText.setText(categoryName + " Transactions");

        // Load transactions specific to this category
        DatabaseRepository repository = viewModel.repository;
        long userId = viewModel.userId;
        TransactionDaoImpl dao = (TransactionDaoImpl) repository.transactionDao;
        // Filters on category and user id, then orders by year, month and day, all descending, so
        // the newest day comes first; rows within one day keep no declared order.
        b.x.j query = b.x.j.i("SELECT `transaction`.`id` AS `id`, `transaction`.`user_id` AS `user_id`, `transaction`.`transaction_type` AS `transaction_type`, `transaction`.`transaction_category` AS `transaction_category`, `transaction`.`transaction_money_account` AS `transaction_money_account`, `transaction`.`income_amount` AS `income_amount`, `transaction`.`expense_amount` AS `expense_amount`, `transaction`.`note` AS `note`, `transaction`.`transaction_day` AS `transaction_day`, `transaction`.`transaction_month` AS `transaction_month`, `transaction`.`transaction_year` AS `transaction_year`, `transaction`.`transaction_creation_date` AS `transaction_creation_date` FROM `transaction` WHERE transaction_category =? and user_id =? ORDER BY transaction_year DESC, transaction_month DESC, transaction_day DESC",
                2);
        // A null name is split off here, so m is only ever handed a non-null string.
        if (categoryName == null) {
            query.k(1);
        } else {
            query.m(1, categoryName);
        }
        query.j(2, userId);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed. Each
        // result builds a new adapter rather than updating the existing one.
        dao.database.e.b(new String[]{"image", "transaction"}, true, new TransactionListCallable(dao, query))
                .observe(getViewLifecycleOwner(), new CategoryTxnCallback() {
                    @Override
                    public void onChanged(Object result) {
                        List categoryTransactions = (List) result;
                        CategoryTxnAdapter adapter = new CategoryTxnAdapter(categoryTransactions, categoryType,
                                new CategoryTxnCallbackAdapter(this));
                        transactionList.setAdapter(adapter);
                    }
                });
    }
}
