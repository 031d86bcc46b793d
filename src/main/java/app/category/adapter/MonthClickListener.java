/*
 * Opens the daily view for a tapped day of the month. It passes the day's name and number through
 * the static AppUtils.pendingValues map, then navigates to nav_daily from the fragment behind the
 * adapter's listener.
 */
package app.category.adapter;

import android.view.View;

import androidx.navigation.Navigation;

import com.app.mymanager.R;

import app.report.listener.MonthFragmentCallbackAdapter;
import app.util.AppUtils;

public class MonthClickListener implements View.OnClickListener {

    public final MonthDatesAdapter adapter;
    public final MonthDatesAdapter.MonthViewHolder holder;

    public MonthClickListener(MonthDatesAdapter adapter,
                              MonthDatesAdapter.MonthViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            String day = holder.date;
            // the date label is "<day number>-<day name>"
            String[] dayNumber = day.split("-");
            AppUtils.pendingValues
                    .put("day_name", dayNumber[1].trim());
            AppUtils.pendingValues
                    .put("day_number", Integer.parseInt(dayNumber[0].trim()));
            Navigation.findNavController
                    (((MonthFragmentCallbackAdapter) adapter.listener)
                            .callback.fragment.getView()).navigate(R.id.nav_daily,
                    null, null);
        }
    }
}
