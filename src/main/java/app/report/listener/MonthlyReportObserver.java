/*
 * Stores each expense-per-category list on the monthly report fragment and then calls
 * updateChartVisibility. The list is assigned first so the refresh sees the new data.
 */
package app.report.listener;

import com.app.expensemanager.fragment.MonthlyReportFragment;

import java.util.List;
import androidx.lifecycle.Observer;

public class MonthlyReportObserver implements Observer {
    public final MonthlyReportFragment fragment;

    public MonthlyReportObserver(MonthlyReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        List expenseCategoryData = (List) value;
        MonthlyReportFragment reportFragment = this.fragment;
        reportFragment.expenseCategories = expenseCategoryData;
        reportFragment.updateChartVisibility();
    }
}
