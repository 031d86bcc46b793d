package app.category.adapter;

import android.view.View;

import app.report.listener.YearlyReportCallback;

import com.app.mymanager.R;

import app.util.AppUtils;
import app.pdf.report.DateUtility;

/**
 * Opens the monthly report for the month card tapped in the yearly list.
 */
public class MonthlyReportClickListener implements View.OnClickListener {
    public final YearlyReportAdapter adapter;
    public final YearlyReportAdapter.MonthViewHolder holder;

    public MonthlyReportClickListener(YearlyReportAdapter adapter, YearlyReportAdapter.MonthViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no listener the click is ignored.
        if (adapter.listener != null) {
            // Uses the short month name, so month_number depends on getMonthNumber recognising
            // that form.
            String month = DateUtility.getShortMonthName(adapter.months.get(holder.e()).day);
            // Throws ClassCastException for any other listener type.
            YearlyReportCallback callback = (YearlyReportCallback) adapter.listener;
            AppUtils.navArgs.put("year", callback.host.this$0.year);
            AppUtils.navArgs.put("month_name", month);
            AppUtils.navArgs.put("month_number", DateUtility.getMonthNumber(month));
            b.j.b.e_2.t(callback.host.this$0.G).g(R.id.nav_monthly_report, null, null);
        }
    }
}
