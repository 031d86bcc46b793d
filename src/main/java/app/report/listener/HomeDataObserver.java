/*
 * Turns per-month income and expense totals from a LiveData source into the home screen. It fills
 * the fragment's monthlySummaries with one entry per month name, rebinds the month list adapter,
 * and shows the summed income and expense in the two labels.
 */
package app.report.listener;

import android.widget.TextView;

import app.category.adapter.MonthListAdapter;
import app.category.model.DailyTotal;
import app.util.StringUtils;
import com.app.expensemanager.fragment.HomeFragment;
import com.app.mymanager.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import androidx.lifecycle.Observer;

public class HomeDataObserver implements Observer<List<DailyTotal>> {

    public final HomeFragment fragment;

    public HomeDataObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<DailyTotal> resultSet) {
        fragment.monthlySummaries.clear();
        // A short result is padded. Rows are keyed by their day field as the month number, and
        // each month from 1 to monthNames.size() that has no row gets a zero DailyTotal. For
        // example, 12 names with rows for months 1 and 3 give 12 entries, 10 of them zero.
        if (resultSet.size() != fragment.monthNames.size()) {
            Map<Integer, DailyTotal> monthMap = new HashMap<>();
            for (DailyTotal monthData : resultSet) {
                monthMap.put(monthData.day, monthData);
            }
            for (int idx = 1; idx <= fragment.monthNames.size(); idx++) {
                if (monthMap.get(idx) != null) {
                    fragment.monthlySummaries.add(monthMap.get(idx));
                } else {
                    fragment.monthlySummaries.add(new DailyTotal(idx, 0L, 0L));
                }
            }
        } else {
            // With a full result, the result list itself becomes monthlySummaries, and its rows
            // are not reordered.
            fragment.monthlySummaries = resultSet;
        }
        fragment.monthList.setAdapter(new MonthListAdapter(fragment.monthlySummaries, new HomeCategoryCallback(this)));
        long totalIncome = 0;
        long totalExpense = 0;
        for (DailyTotal monthData : fragment.monthlySummaries) {
            totalIncome += monthData.totalIncome;
            totalExpense += monthData.totalExpense;
        }
        TextView incomeLabel = fragment.incomeLabel;
        StringUtils.appendAndSetText(new StringBuilder(fragment.getResources().getString(R.string.em_Rs)).append(" "), (int) (totalIncome), incomeLabel);
        TextView expenseLabel = fragment.expenseLabel;
        StringUtils.appendAndSetText(new StringBuilder(fragment.getResources().getString(R.string.em_Rs)).append(" "), (int) (totalExpense), expenseLabel);
    }
}
