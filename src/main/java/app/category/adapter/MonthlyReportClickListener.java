/*
 * Click handler for a month row in YearlyReportAdapter. It looks up the tapped item by the
 * holder's current position and turns its day field into a short month name. It then stores the
 * year, month name and month number in AppUtils.pendingValues and navigates to nav_monthly_report.
 * It does nothing without a listener; a listener that is set must be a YearlyReportCallback, since
 * it is cast to reach the fragment's year and view.
 */
package app.category.adapter;

import android.view.View;

import app.report.listener.YearlyReportCallback;

import com.app.mymanager.R;

import app.util.AppUtils;
import app.pdf.report.DateUtility;
import androidx.navigation.Navigation;

public class MonthlyReportClickListener implements View.OnClickListener {
    public final YearlyReportAdapter adapter;
    public final YearlyReportAdapter.MonthViewHolder holder;

    public MonthlyReportClickListener(YearlyReportAdapter adapter, YearlyReportAdapter.MonthViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Uses the short month name, so month_number depends on parseMonthNumber recognising
            // that form.
            String month = DateUtility.getShortMonthName(adapter.months.get(holder.getAdapterPosition()).day);
            YearlyReportCallback callback = (YearlyReportCallback) adapter.listener;
            AppUtils.pendingValues.put("year", callback.holder.fragment.selectedYear);
            AppUtils.pendingValues.put("month_name", month);
            AppUtils.pendingValues.put("month_number", DateUtility.parseMonthNumber(month));
            Navigation.findNavController(callback.holder.fragment.getView()).navigate(R.id.nav_monthly_report, null, null);
        }
    }
}
