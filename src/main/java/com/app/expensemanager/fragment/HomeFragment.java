/*
 * Shows one year of monthly income and expense summaries, lets the user step between years, and
 * seeds default money accounts and income and expense categories whenever it finds none.
 * onCreateView inflates the layout, finds the views and attaches the three seeding observers.
 * onViewCreated then picks the year and starts observing that year's monthly totals. The selected
 * year is kept in the "year" entry of AppUtils.pendingValues, written on each year change and
 * before each menu navigation, so returning to this screen shows the same year. The back button
 * finishes the whole activity.
 */
package com.app.expensemanager.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i;
import b.x.j;

import app.util.AppUtils;
import app.data.dao.AccountFirstIntQuery;
import app.data.dao.MoneyAccountDaoImpl;
import app.report.listener.HomeDataObserver;
import app.category.model.Category;
import app.category.model.DailyTotal;
import app.category.model.MoneyAccount;
import app.category.repository.DatabaseRepository;
import app.category.repository.InsertCategoryTask;
import app.category.repository.InsertMoneyAccountTask;
import app.pdf.report.DateUtility;
import app.category.viewmodel.ExpenseViewModel;

import com.app.expensemanager.activity.ExpenseManagerMainActivity;
import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.mymanager.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements OnClickListener so that both year arrows share the one onClick handler.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    public ImageView previousYearButton;
    public TextView yearLabel;
    public ImageView nextYearButton;
    public TextView incomeLabel;
    public TextView expenseLabel;
    public RecyclerView monthList;
    public List<DailyTotal> monthlySummaries;
    /**
     * Rebuilt by DateUtility each time the year changes; it is replaced, not cleared, so the empty
     * list made in onCreateView is dropped by onViewCreated.
     */
    public List<String> monthNames;
    /**
     * The year on screen; updateYearButtons hides an arrow once this reaches 2015 or currentYear,
     * so the arrows stop there.
     */
    public int selectedYear;
    /**
     * Read once in each onViewCreated, so a year that changes while the view lives is only seen
     * when the view is rebuilt.
     */
    public int currentYear;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the other fragments
     * of this activity receive.
     */
    public ExpenseViewModel viewModel;
    public long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ExpenseManagerMainActivity)requireActivity()).hideSoftKeyboard(requireContext());
        // Without this, onOptionsItemSelected is not called for this fragment.
        setHasOptionsMenu(true);

        // Added with this fragment as lifecycle owner, so it is only active while the fragment is
        // started and is removed when the fragment is destroyed; it finishes the activity rather
        // than popping the navigation stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed()
            {
                Objects.requireNonNull((ExpenseManagerMainActivity)HomeFragment.this.requireActivity());
                HomeFragment.this.requireActivity().finish();
            }
        };

        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);
        View view = inflater.inflate(R.layout.em_fragment_home, container, false);
        this.previousYearButton = view.findViewById(R.id.iv_previous_year_home);
        this.yearLabel = view.findViewById(R.id.tv_year_home);
        this.nextYearButton = view.findViewById(R.id.iv_next_year_home);
        this.incomeLabel = view.findViewById(R.id.tv_income_home);
        this.expenseLabel = view.findViewById(R.id.tv_expense_home);
        this.monthlySummaries = new ArrayList<>();
        this.monthNames = new ArrayList<>();
        this.monthList = view.findViewById(R.id.rv_month_list);
        // Lays the month cards out in two columns.
        monthList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // The unboxing throws NullPointerException unless a Long was stored under "USER_ID" before
        // this view is created; the default rows below are created with this id.
        userId = ((Long)AppUtils.pendingValues.get("USER_ID")).longValue();

        // count the money accounts of the view model's user
        DatabaseRepository repository = viewModel.repository;
        // The count uses the view model's userId, while the defaults inserted below use this
        // fragment's userId field.
        long accountUserId = viewModel.userId;
        MoneyAccountDaoImpl moneyAccountDao = (MoneyAccountDaoImpl) repository.moneyAccountDao;
        j countQuery = j.i("SELECT COUNT(*) FROM money_account WHERE user_id =?", 1);
        countQuery.j(1, accountUserId);
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed; each
        // value arrives as a boxed Integer count.
        moneyAccountDao.database.e.b(new String[]{"money_account"}, false, new AccountFirstIntQuery(moneyAccountDao, countQuery)).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                int accountCount = ((Integer) o).intValue();
                if (accountCount == 0)// no money account yet: add the default ones
                {
                    MoneyAccount moneyAccount = new MoneyAccount(userId, "SBI Saving Account");
                    // Inserts go to databaseWriteExecutor rather than running inside this
                    // callback, and each account is a separate task.
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertMoneyAccountTask(viewModel.repository, moneyAccount));

                    MoneyAccount moneyAccount1 = new MoneyAccount(userId, "ICICI Current Account");
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertMoneyAccountTask(viewModel.repository, moneyAccount1));

                    MoneyAccount moneyAccount2 = new MoneyAccount(userId, "Paytm Wallet");
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertMoneyAccountTask(viewModel.repository, moneyAccount2));

                }
            }
        });

        // The Income and Expense counts are observed independently, so a user who has only expense
        // categories still gets the three income defaults.
        viewModel.countCategoriesByType("Income").observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                int categoryCount = ((Integer) o).intValue();
                if (categoryCount == 0)// no income category yet: add the default ones
                {
                    Category category = new Category(userId, "Monthly Salary", "Income");
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertCategoryTask(viewModel.repository, category));

                    Category category1 = new Category(userId, "Pension", "Income");
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertCategoryTask(viewModel.repository, category1));

                    Category category2 = new Category(userId, "Bank Interest", "Income");
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertCategoryTask(viewModel.repository, category2));


                }
            }
        });
        viewModel.countCategoriesByType("Expense").observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                int categoryCount = ((Integer) o).intValue();
                if (categoryCount == 0)// no expense category yet: add the default ones
                {
                    Category category = new Category(userId, "Monthly Rent", "Expense");
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertCategoryTask(viewModel.repository, category));

                    Category category1 = new Category(userId, "SIP", "Expense");
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertCategoryTask(viewModel.repository, category1));

                    Category category2 = new Category(userId, "Internet Bill", "Expense");
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertCategoryTask(viewModel.repository, category2));

                }
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        // Stored before every navigation so that onViewCreated restores this year on return
        // instead of resetting to the current one.
        AppUtils.pendingValues.put("year", this.selectedYear);
        // Any item id other than the three checked here opens report history.
        if(itemId == R.id.action_show_money_account)
            Navigation.findNavController(getView()).navigate(R.id.nav_money_account, null, null);
        else if(itemId == R.id.action_show_categories)
            Navigation.findNavController(getView()).navigate(R.id.nav_add_category, null, null);
        else if(itemId == R.id.action_view_report)
            Navigation.findNavController(getView()).navigate(R.id.nav_yearly_report, null, null);
        else
            Navigation.findNavController(getView()).navigate(R.id.nav_report_history, null, null);

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((i)requireActivity()).s().t();
    }

    /**
     * Runs after onCreateView, which must already have set the buttons and labels used here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.currentYear = DateUtility.getCurrentYear();
        Object obj = AppUtils.pendingValues.get("year");
        // A year stored by onClick or onOptionsItemSelected wins over the current year; with none
        // stored, the current year is used. The cast needs an Integer, which the autoboxed puts in
        // this class provide.
        this.selectedYear = obj != null ? ((Integer)obj).intValue() : this.currentYear;
        this.previousYearButton.setOnClickListener(this);
        this.nextYearButton.setOnClickListener(this);
        this.yearLabel.setText(String.valueOf(this.selectedYear));
        updateYearButtons();
        this.monthNames = DateUtility.getFullMonthNames(this.selectedYear);
        observeMonthlyTotals();
    }

    /**
     * Each arrow moves the year by one. A click from any other view leaves the year unchanged but
     * still refreshes the label, the arrows and the totals. Example: one click on previous from
     * currentYear gives currentYear - 1 and shows the next arrow again.
     */
    @Override
    public void onClick(View view) {
        if(view == this.previousYearButton)
            this.selectedYear--;
        if(view == this.nextYearButton)
            this.selectedYear++;
        updateYearButtons();
        this.yearLabel.setText(String.valueOf(this.selectedYear));
        this.monthNames = DateUtility.getFullMonthNames(this.selectedYear);
        // Saved here so the chosen year survives leaving and coming back to this screen.
        AppUtils.pendingValues.put("year", this.selectedYear);
        observeMonthlyTotals();
    }

    /**
     * Each call adds one more observer that lives as long as the view, and earlier ones stay
     * attached. The year is captured in a final local, so an observer started for year Y passes
     * results on only while selectedYear is still Y. After a switch to Y + 1, its updates are
     * dropped and only the newest observer feeds HomeDataObserver.
     */
    private void observeMonthlyTotals() {
        final int year = this.selectedYear;
        // One HomeDataObserver is made per call and given this fragment; it receives the month
        // totals.
        final HomeDataObserver observer = new HomeDataObserver(this);
        viewModel.getMonthlyTotals(year).observe(getViewLifecycleOwner(), new Observer<List<DailyTotal>>() {
            @Override
            public void onChanged(List<DailyTotal> o) {
                if (year == HomeFragment.this.selectedYear)
                    observer.onChanged(o);
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps each arrow's space in the layout. Example: selectedYear
     * 2015 hides previous, selectedYear equal to currentYear hides next, and any year in between
     * shows both.
     */
    public final void updateYearButtons() {
        if(this.selectedYear == this.currentYear)
            this.nextYearButton.setVisibility(View.INVISIBLE);
        else
            this.nextYearButton.setVisibility(View.VISIBLE);
        if(this.selectedYear == 2015)
            this.previousYearButton.setVisibility(View.INVISIBLE);
        else
            this.previousYearButton.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    }

    public interface Marker { }
}
