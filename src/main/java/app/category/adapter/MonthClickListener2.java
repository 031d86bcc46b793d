/*
 * Click handler for a month card in the list built by MonthListAdapter. On a tap it turns the
 * item's day value into a month name. It stores the year, month name and month number in the
 * shared AppUtils.pendingValues map and then navigates to nav_month. It does nothing when the
 * adapter has no listener; otherwise it casts the listener to HomeCategoryCallback to reach the
 * fragment's selected year and view.
 */
package app.category.adapter;

import android.view.View;

import com.app.mymanager.R;

import app.util.AppUtils;
import app.report.listener.HomeCategoryCallback;
import app.pdf.report.DateUtility;
import androidx.navigation.Navigation;

public class MonthClickListener2 implements View.OnClickListener {
    public final MonthListAdapter adapter;
    public final int position;

    public MonthClickListener2(MonthListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            String month = DateUtility.getMonthNameByIndex(adapter.months.get(position).day);
            HomeCategoryCallback callback = (HomeCategoryCallback) adapter.listener;
            AppUtils.pendingValues.put("year", callback.holder.fragment.selectedYear);
            AppUtils.pendingValues.put("month_name", month);
            // The number is derived back from the name, so getMonthNameByIndex and parseMonthNumber
            // must agree on names.
            AppUtils.pendingValues.put("month_number", DateUtility.parseMonthNumber(month));
            Navigation.findNavController(callback.holder.fragment.getView()).navigate(R.id.nav_month, null, null);
        }
    }
}
