/*
 * Lists the transactions of one money account, newest first, and shows their summed income,
 * expense and net under the account's name. onCreateView reads the account name from the
 * "MONEY_ACCOUNT_NAME" entry of AppUtils.pendingValues. onViewCreated builds the query for that
 * name and the view model's user and observes its result for the view's lifetime. Each result
 * recomputes the three totals and replaces the list adapter, and the row callback gets the
 * observer, whose fragment field leads back here.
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

import b.x.j;

import app.util.StringUtils;
import app.util.AppUtils;
import app.category.adapter.MoneyAccountTxnAdapter;
import app.data.dao.TransactionDaoImpl;
import app.data.dao.TransactionListBackupCallable;
import app.report.listener.MoneyAccountTxnCallback;
import app.category.model.TransactionDetail;
import app.category.repository.DatabaseRepository;
import app.category.viewmodel.ExpenseViewModel;

import com.app.mymanager.R;

import java.text.NumberFormat;
import java.util.List;

public class MoneyAccountTxnFragment extends Fragment
{
    public ExpenseViewModel viewModel;
    public TextView accountNameView;
    public TextView incomeView;
    public TextView expenseView;
    public TextView netView;
    /**
     * Null if nothing was stored; the title then reads "null Transactions" and the query takes the
     * null branch below.
     */
    public String accountName;
    public RecyclerView transactionList;
    public static final int initialIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.em_fragment_money_account_txn, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);
        accountNameView = view.findViewById(R.id.tv_money_account_name);
        incomeView = view.findViewById(R.id.tv_income);
        expenseView = view.findViewById(R.id.tv_expense);
        netView = view.findViewById(R.id.tv_net_amount);
        transactionList = view.findViewById(R.id.rv_moneyAccountTxnList);
        transactionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        accountName = (String) AppUtils.pendingValues.get("MONEY_ACCOUNT_NAME");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        accountNameView.setText(accountName + " Transactions");
        // load the transactions of this account for the view model's user
        String selectedAccount = accountName;
        DatabaseRepository repository = viewModel.repository;
        long userId = viewModel.userId;
        TransactionDaoImpl transactionDao = (TransactionDaoImpl) repository.transactionDao;
        // Sorted by year, then month, then day, all descending, so the newest transaction comes
        // first; rows from the same day have no defined order among themselves.
        j query = j.i("SELECT `transaction`.`id` AS `id`, `transaction`.`user_id` AS `user_id`, `transaction`.`transaction_type` AS `transaction_type`, `transaction`.`transaction_category` AS `transaction_category`, `transaction`.`transaction_money_account` AS `transaction_money_account`, `transaction`.`income_amount` AS `income_amount`, `transaction`.`expense_amount` AS `expense_amount`, `transaction`.`note` AS `note`, `transaction`.`transaction_day` AS `transaction_day`, `transaction`.`transaction_month` AS `transaction_month`, `transaction`.`transaction_year` AS `transaction_year`, `transaction`.`transaction_creation_date` AS `transaction_creation_date` FROM `transaction` WHERE transaction_money_account =? and user_id =? ORDER BY transaction_year DESC, transaction_month DESC, transaction_day DESC",
                2);
        // The first placeholder is the account name and the second the user id; null and non-null
        // names take separate calls for index 1.
        if (selectedAccount == null) {
            query.k(1);
        } else {
            query.m(1, selectedAccount);
        }
        query.j(2, userId);
        // The observer lives as long as the view; because it is a Holder, its fragment field lets
        // MoneyAccountTxnCallback reach this instance.
        transactionDao.database.e.b(new String[]{"image", "transaction"}, true, new TransactionListBackupCallable(transactionDao, query)).observe(getViewLifecycleOwner(), new Holder() {
            @Override
            public void onChanged(Object o) {
                List<TransactionDetail> txnList = (List<TransactionDetail>) o;
                // The totals are longs summed over every row; an empty list leaves all three at 0,
                // which shows zero amounts and a black net.
                long income =  0;
                long expense =  0;
                long net = 0;
                for(TransactionDetail txn1 :  txnList)
                {
                    income += txn1.transaction.incomeAmount;
                    expense += txn1.transaction.expenseAmount;
                }
                // Example: income 5000 and expense 7000 give a net of -2000, shown in red; 7000
                // and 5000 give 2000, shown in green.
                net = income - expense;
                StringUtils.setFormattedText(NumberFormat.getInstance(), income, new StringBuilder().append(getResources().getString(R.string.em_Rs)).append(" "), incomeView);
                // The expense prefix ends in " -", so the expense total appears after a minus
                // sign.
                StringUtils.setFormattedText(NumberFormat.getInstance(), expense, new StringBuilder().append(getResources().getString(R.string.em_Rs)).append(" -"), expenseView);
                StringUtils.setFormattedText(NumberFormat.getInstance(), net, new StringBuilder().append(getResources().getString(R.string.em_Rs)).append(" "), netView);
                if(net > 0)
                    netView.setTextColor(getResources().getColor(R.color.em_greenColor));
                else if(net < 0)
                    netView.setTextColor(getResources().getColor(R.color.em_redColor));
                else
                    netView.setTextColor(getResources().getColor(R.color.em_blackColor));
                // A new adapter is built on every update instead of the old one being updated.
                MoneyAccountTxnAdapter txnAdapter = new MoneyAccountTxnAdapter(txnList, new MoneyAccountTxnCallback(this));
                transactionList.setAdapter(txnAdapter);
            }
        });
    }

    public interface Marker { }

    /** The observer of the account's transactions; the rows reach this fragment through it. */
    public abstract class Holder implements Observer {
        /**
         * Set when the object is built, so the anonymous subclass in onViewCreated carries the
         * fragment that created it.
         */
        public MoneyAccountTxnFragment fragment = MoneyAccountTxnFragment.this;
    }
}
