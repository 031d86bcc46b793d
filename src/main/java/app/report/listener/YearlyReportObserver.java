/*
 * Receives expense totals per category, stores them on the fragment as expenseCategories and then
 * redraws the chart.
 */
package app.report.listener;

import com.app.expensemanager.fragment.YearlyReportFragment;

import java.util.List;
import androidx.lifecycle.Observer;

public class YearlyReportObserver implements Observer {

    private final YearlyReportFragment fragment;

    public YearlyReportObserver(YearlyReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        List expenseCategoryRows = (List) o;
        // The rows are stored before updateChartView so the redraw sees them.
        fragment.expenseCategories = expenseCategoryRows;
        fragment.updateChartView();
    }
}
