/*
 * Click handler for a day card in MonthlyDatesAdapter. It builds a Calendar from the tapped
 * entry's day and the adapter's month and year, and formats it to get the weekday name. It puts
 * the day name and number into AppUtils.pendingValues and navigates to nav_daily. The adapter's
 * callback must be a MonthlyReportCallbackAdapter, because it is cast to reach the fragment's
 * view.
 */
package app.category.adapter;

import android.view.View;

import com.app.mymanager.R;

import app.util.AppUtils;
import app.report.listener.MonthlyReportCallbackAdapter;
import app.pdf.report.DateUtility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import androidx.navigation.Navigation;

/**
 * Description: Handles click events on month date cards
 */
public class MonthDateClickListener implements View.OnClickListener {
    public final MonthlyDatesAdapter adapter;
    public final MonthlyDatesAdapter.DateViewHolder holder;

    public MonthDateClickListener(MonthlyDatesAdapter adapter, MonthlyDatesAdapter.DateViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            // The position is read at click time through getAdapterPosition, so the lookup uses
            // where the holder sits now rather than where it was bound.
            int day = adapter.entries.get(holder.getAdapterPosition()).day;
            int month = adapter.month;
            int year = adapter.year;
            Map<Integer, String> monthNames = DateUtility.monthNames;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // adapter.month is treated as one-based, while Calendar months start at 0, so month 3
            // becomes index 2, which is March.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.YEAR, year);
            // "day number - day name", split below into its two parts
            String dayLabel = new SimpleDateFormat("dd - EEEE").format(calendar.getTime());
            MonthlyReportCallbackAdapter reportCallback = (MonthlyReportCallbackAdapter) adapter.callback;
            String[] parts = dayLabel.split("-");
            AppUtils.pendingValues.put("day_name", parts[1].trim());
            AppUtils.pendingValues.put("day_number", Integer.parseInt(parts[0].trim()));
            Navigation.findNavController(reportCallback.callback.fragment.getView()).navigate(R.id.nav_daily, null, null);
        }
    }
}
