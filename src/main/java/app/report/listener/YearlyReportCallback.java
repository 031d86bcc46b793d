/*
 * Keeps a public reference to the YearlyReportFragment.Holder it is built with, as the fragment's
 * ReportCallback type.
 */
package app.report.listener;

import com.app.expensemanager.fragment.YearlyReportFragment;
import com.app.expensemanager.fragment.YearlyReportFragment.Holder;

public class YearlyReportCallback implements YearlyReportFragment.ReportCallback {

    public final Holder holder;

    public YearlyReportCallback(Holder holder) {
        this.holder = holder;
    }
}
