/*
 * Implements MonthlyReportFragment.ReportListener by holding a MonthlyReportCallback; it declares
 * no methods of its own.
 */
package app.report.listener;

import com.app.expensemanager.fragment.MonthlyReportFragment;

public class MonthlyReportCallbackAdapter implements MonthlyReportFragment.ReportListener {
    public final MonthlyReportFragment.MonthlyReportCallback callback;

    public MonthlyReportCallbackAdapter(MonthlyReportFragment.MonthlyReportCallback callback) {
        this.callback = callback;
    }
}
