package app.category.adapter;

import android.view.View;

import com.app.mymanager.R;

import app.util.AppUtils;
import app.report.listener.HomeCategoryCallback;
import app.pdf.report.DateUtility;

/**
 * Opens the month view for the month card that was tapped.
 */
public class MonthClickListener2 implements View.OnClickListener {
    public final MonthListAdapter adapter;
    public final int position;

    public MonthClickListener2(MonthListAdapter adapter, int position) {
        this.adapter = adapter;
        // Fixed when the card is bound.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The entry's day field holds the month index here.
            String month = DateUtility.getMonthNameByIndex(adapter.months.get(position).day);
            HomeCategoryCallback callback = (HomeCategoryCallback) adapter.listener;
            AppUtils.navArgs.put("year", callback.host.fragment.year);
            AppUtils.navArgs.put("month_name", month);
            // The number is derived back from the name, so getMonthNameByIndex and getMonthNumber
            // must agree on names.
            AppUtils.navArgs.put("month_number", DateUtility.getMonthNumber(month));
            b.j.b.e_2.t(callback.host.fragment.G).g(R.id.nav_month, null, null);
        }
    }
}
