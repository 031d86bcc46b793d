/*
 * Lists the user's money accounts, each with its income and expense totals, and opens a bottom
 * sheet for adding a new account. onCreateView finds the views and reads the user id.
 * onViewCreated starts observing the totals query for the view's lifetime and wires up the add
 * button. Each result is stored in accounts and shown through a fresh MoneyAccountAdapter. The
 * dialog's listeners receive this fragment along with the name field or the dialog they work with.
 */
package com.app.expensemanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i;
import b.x.j;

import app.util.StringUtils;
import app.util.AppUtils;
import app.category.adapter.MoneyAccountAdapter;
import app.data.dao.MoneyAccountDaoImpl;
import app.data.dao.MoneyAccountTotalsQuery;
import app.report.listener.AccountNameWatcher;
import app.report.listener.AddAccountClickListener;
import app.report.listener.DialogDismissClickListener;
import app.report.listener.MoneyAccountWalletCallback;
import app.category.model.MoneyAccountWithAmount;
import app.category.repository.DatabaseRepository;
import app.category.viewmodel.ExpenseViewModel;

import com.app.mymanager.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class MoneyAccountWalletFragment extends Fragment
{
    public ExpenseViewModel viewModel;
    public ExtendedFloatingActionButton addAccountButton;
    public RecyclerView accountList;
    /**
     * The last list delivered by the observer; null until the first result arrives.
     */
    public List<MoneyAccountWithAmount> accounts;
    public long userId;
    public static final int initialCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.em_fragment_money_account_wallet, container, false);
        ((i)requireActivity()).s().f();
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class); // scope is limited to activity's lifecycle and we can share it between our activity and fragments
        addAccountButton = view.findViewById(R.id.btn_add_money_account);
        accountList = view.findViewById(R.id.rv_money_account);
        // The unboxing throws NullPointerException unless a Long is stored under "USER_ID".
        userId = ((Long)AppUtils.pendingValues.get("USER_ID")).longValue();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // load every money account of the view model's user with its income and expense totals
        DatabaseRepository repository = viewModel.repository;
        long accountUserId = viewModel.userId;
        MoneyAccountDaoImpl moneyAccountDao = (MoneyAccountDaoImpl) repository.moneyAccountDao;
        // The LEFT JOIN keeps accounts that have no transactions, and their SUM totals come back
        // NULL. Transactions match an account by user and by account name, and grouping by MA.id
        // gives one row per account, sorted by name. Example: two transactions with income 100 and
        // 0 and expense 0 and 40 give totalIncome 100 and totalExpense 40.
        j query = j.i("SELECT MA.id, MA.user_id, account_name, SUM(income_amount) AS totalIncome, SUM(expense_amount) AS totalExpense from money_account MA LEFT JOIN `transaction` T ON MA.user_id = T.user_id AND MA.account_name = T.transaction_money_account WHERE MA.user_id =? GROUP BY MA.id, MA.user_id, account_name order by account_name",
                1);
        query.j(1, accountUserId);
        // As a Holder, the observer exposes this fragment to MoneyAccountWalletCallback through
        // its fragment field.
        moneyAccountDao.database.e.b(new String[]{"money_account", "transaction"}, false, new MoneyAccountTotalsQuery(moneyAccountDao, query)).observe(getViewLifecycleOwner(), new Holder() {
            @Override
            public void onChanged(Object o) {
                List<MoneyAccountWithAmount> list = (List<MoneyAccountWithAmount>) o;
                accounts = list;
                MoneyAccountAdapter accountAdapter = new MoneyAccountAdapter(list, new MoneyAccountWalletCallback(this));
                accountList.setAdapter(accountAdapter);
            }
        });
        this.addAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show bottomSheetDialog
                BottomSheetDialog addAccountDialog = new BottomSheetDialog(requireContext());
                addAccountDialog.setContentView(R.layout.em_bs_add_money_account);
                FrameLayout bottomSheet = addAccountDialog.findViewById(R.id.design_bottom_sheet);
                // The sheet is set to skip the collapsed state and is made hideable, so it can be
                // dragged away without stopping half open.
                StringUtils.behaviorWithState(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
                TextInputLayout accountName = (TextInputLayout) addAccountDialog.findViewById(R.id.et_new_account_name);
                accountName.requestFocus();
                MaterialButton saveButton = (MaterialButton) addAccountDialog.findViewById(R.id.btn_save);
                MaterialButton cancelButton = (MaterialButton) addAccountDialog.findViewById(R.id.btn_cancel);
                // The watcher gets the name layout, cancel gets the dialog, and save gets both,
                // each along with this fragment.
                accountName.getEditText().addTextChangedListener(new AccountNameWatcher(MoneyAccountWalletFragment.this, accountName));
                cancelButton.setOnClickListener(new DialogDismissClickListener(MoneyAccountWalletFragment.this, addAccountDialog));

                saveButton.setOnClickListener(new AddAccountClickListener(MoneyAccountWalletFragment.this, accountName, addAccountDialog));
                addAccountDialog.show();
            }
        });
    }

    public interface Marker { }

    /** The observer of the account list; the cards reach this fragment through it. */
    public abstract class Holder implements Observer {
        /**
         * Set when the object is built, so the anonymous subclass in onViewCreated carries the
         * fragment that created it.
         */
        public MoneyAccountWalletFragment fragment = MoneyAccountWalletFragment.this;
    }
}
