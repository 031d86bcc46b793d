/*
 * Shows one month's income and expense day by day, with arrow buttons that step to the previous or
 * next month. The month and year come from the shared AppUtils.pendingValues map under the keys
 * year, month_name and month_number, and each month change writes them back. Each change rebuilds
 * the date list, sets the arrows' visibility and asks the activity-scoped ExpenseViewModel for
 * daily totals. The observer fills missing days with zero entries, builds a new MonthDatesAdapter
 * and shows the month's summed income and expense. onCreateView must run before the other methods
 * because it finds every view they use.
 */
package com.app.expensemanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i;

import app.util.AppUtils;
import app.category.adapter.MonthDatesAdapter;
import app.report.listener.MonthFragmentCallbackAdapter;
import app.category.model.MonthlyReport;
import app.pdf.report.DateUtility;
import app.category.viewmodel.ExpenseViewModel;
import com.app.mymanager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthFragment extends Fragment implements View.OnClickListener {

    public TextView yearText, monthNameText,
            incomeText, expenseText;

    public ImageView previousMonthButton, nextMonthButton;

    public RecyclerView dateList;

    public String monthName;
    /**
     * Together with defaultYear, this marks the month at which the previous-month arrow is hidden.
     */
    public String defaultMonthName = "January";

    public int year;

    public String defaultYear = "2015";

    /**
     * One-based month index, 1 for January through 12 for December, as the wrap-around in onClick
     * shows.
     */
    public int monthNumber;

    /**
     * Date strings for the shown month; its size is taken as the number of days when totals are
     * padded.
     */
    public List<String> dates;

    /**
     * Once a result arrives, this holds one MonthlyReport per day, starting at day 1; the adapter
     * and the income and expense sums both read it.
     */
    public List<MonthlyReport> dailyTotals;

    public ExpenseViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.em_fragment_month,
                container,
                false);

        // The provider is tied to the activity, so the same ExpenseViewModel instance is shared
        // with the activity's other fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);

        previousMonthButton = root.findViewById(R.id.iv_previous_month_month);
        yearText = root.findViewById(R.id.tv_year_month);
        monthNameText = root.findViewById(R.id.tv_month_name_month);

        nextMonthButton = root.findViewById(R.id.iv_next_month_month);

        incomeText = root.findViewById(R.id.tv_income_month);
        expenseText = root.findViewById(R.id.tv_expense_month);

        // Starting with empty lists keeps these fields non-null until the first result replaces
        // them.
        dailyTotals = new ArrayList<>();
        dates = new ArrayList<>();

        dateList = root.findViewById(R.id.rv_month_date_list);
        dateList.setLayoutManager(new LinearLayoutManager(root.getContext()));

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                     Bundle savedInstanceState) {

        ((i) requireActivity()).s().f();

        previousMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);

        // The casts unbox stored values, so all three keys must be present with Integer and String
        // values, or the cast fails.
        year = (int) AppUtils.pendingValues.get("year");
        monthName = (String) AppUtils.pendingValues.get("month_name");
        monthNumber = (int) AppUtils.pendingValues.get("month_number");

        yearText.setText(String.valueOf(year));
        monthNameText.setText(monthName);

        // The observer uses dates to pad days, so this must be set before loadMonthTotals runs,
        // both here and in onClick.
        dates = DateUtility.getDatesForMonth(monthNumber, year);

        updateNavigationButtons();

        loadMonthTotals();

    }

    public final void loadMonthTotals() {
        // Records which month was requested. Observers for earlier months stay attached to the
        // view lifecycle, so their late results are dropped by the check below.
        final int shownMonth = monthNumber, shownYear = year;
        viewModel.getDailyTotals(monthNumber, year).observe(getViewLifecycleOwner(),
                new MonthFragmentCallback() {
                    @Override
                    public void onChanged(List<MonthlyReport> monthlyReports) {
                        if (shownMonth != monthNumber || shownYear != year) {
                            return;
                        }
                        dailyTotals.clear();

                        // A count that differs from the number of days means some days have no
                        // report.
                        if(monthlyReports.size() != dates.size()) {
                            // Days without entries get zero totals
                            Map<Integer, MonthlyReport> dateMap = new HashMap<>();

                            for(MonthlyReport report : monthlyReports) {
                                // If two reports share a day, the later one replaces the earlier.
                                dateMap.put(report.day, report);
                            }

                            // Example: for a 30-day month with reports only for days 3 and 17, the
                            // list gets 30 entries, the two mapped reports and 28 zero reports.
                            for (int i = 1; i <= dates.size(); i++) {
                                if (dateMap.get(i) != null) {
                                    dailyTotals.add(dateMap.get(i));
                                } else {
                                    dailyTotals.add(
                                            new MonthlyReport(i, 0L, 0L)
                                    );
                                }
                            }
                        } else {
                            // When the counts match, the received list is used as is, in its own
                            // order.
                            dailyTotals = monthlyReports;
                        }

                        // A new adapter is built for every result; the callback wraps this
                        // observer, whose fragment field leads back to this MonthFragment.
                        MonthDatesAdapter adapter = new MonthDatesAdapter(dates,
                                dailyTotals,
                                monthNumber,
                                year,
                                new MonthFragmentCallbackAdapter(this));

                        dateList.setAdapter(adapter);

                        // The sums are kept and shown as long.
                        long income = 0, expense = 0;

                        // Example: days with income 500 and 250 and one zero day sum to 750.
                        for(MonthlyReport day : dailyTotals) {
                            income += day.totalIncome;
                            expense += day.totalExpense;
                        }

                        // Shown as the em_Rs string, a space, then the sum.
                        incomeText.setText(getResources()
                                .getString(R.string.em_Rs) +
                                " " +
                                income);

                        expenseText.setText(getResources()
                                .getString(R.string.em_Rs) +
                        " " +
                                expense);

                    }
                });
    }

    /**
     * INVISIBLE, unlike GONE, keeps each arrow's space, so the month and year text does not shift.
     */
    public final void updateNavigationButtons() {
        if(defaultMonthName.equals(monthName) && defaultYear.equals(String.valueOf(year))) {
            previousMonthButton.setVisibility(View.INVISIBLE);
        } else {
            previousMonthButton.setVisibility(View.VISIBLE);
        }

        if(DateUtility.getCurrentYear() == year &&
                DateUtility.getCurrentMonthName()
                        .equals(monthName)) {
            nextMonthButton.setVisibility(View.INVISIBLE);
        } else {
            nextMonthButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if(view == previousMonthButton) {

            // Example: from month 1 this gives 0, which wraps to month 12 of the previous year.
            monthNumber = monthNumber - 1;

            if(monthNumber == 0) {
                year = year - 1;
                monthNumber = 12;
            }

            monthName = DateUtility.getMonthNameByIndex(monthNumber);

        }

        if(view == nextMonthButton) {

            // Example: from month 12 this gives 13, which wraps to month 1 of the next year.
            monthNumber = monthNumber + 1;

            if(monthNumber == 13) {
                year = year + 1;
                monthNumber = 1;
            }

            monthName = DateUtility.getMonthNameByIndex(monthNumber);

        }

        // This runs for both arrows; any other clicked view leaves the month unchanged and only
        // refreshes it.
        monthNameText.setText(monthName);
        yearText.setText(String.valueOf(year));

        dates = DateUtility.getDatesForMonth(monthNumber, year);

        updateNavigationButtons();

        // These are written back so that onViewCreated reopens this month when the view is created
        // again.
        AppUtils.pendingValues.put("year", year);
        AppUtils.pendingValues.put("month_name", monthName);
        AppUtils.pendingValues.put("month_number", monthNumber);

        loadMonthTotals();

    }

    public interface MonthChangeListener {

    }

    /** The observer of a month's day totals; the day cards reach this fragment through it. */
    public abstract class MonthFragmentCallback implements Observer<List<MonthlyReport>> {
        /**
         * Points to the enclosing fragment so code that holds only the observer can reach it.
         */
        public MonthFragment fragment = MonthFragment.this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
