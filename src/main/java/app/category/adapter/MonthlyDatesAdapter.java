/*
 * RecyclerView adapter for a month's day-by-day report. Each card shows a date label, the income,
 * the expense and the net total, with the total colored by its sign. dateLabels and entries are
 * parallel lists read at the same position, while the item count comes from entries alone. month,
 * year and callback are not used for display; MonthDateClickListener reads them, together with the
 * tapped entry's day, to open the daily view.
 */
package app.category.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.expensemanager.fragment.MonthlyReportFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import app.util.StringUtils;
import app.category.model.MonthlyReport;

import java.util.List;

public class MonthlyDatesAdapter extends RecyclerView.Adapter {
    /**
     * Indexed with the same position as entries, so it must hold at least as many items as entries
     * for every bound position to exist.
     */
    public final List<String> dateLabels;
    public final List<MonthlyReport> entries;
    public final int month;
    public final int year;
    /**
     * When null, taps are ignored; otherwise it must be a MonthlyReportCallbackAdapter, because
     * the click handler casts it.
     */
    public final MonthlyReportFragment.ReportListener callback;

    public MonthlyDatesAdapter(List<String> dateLabels, List<MonthlyReport> entries, int month, int year, MonthlyReportFragment.ReportListener callback) {
        this.dateLabels = dateLabels;
        this.entries = entries;
        this.month = month;
        this.year = year;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_month_dates_monthly_report, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateViewHolder h = (DateViewHolder) holder;
        h.boundDate = dateLabels.get(position);
        h.dateTextView.setText(h.boundDate);
        h.incomeTextView.setText(StringUtils.builder("").append(entries.get(position).totalIncome).toString());
        h.expenseTextView.setText(StringUtils.builder("- ").append(entries.get(position).totalExpense).toString());
        // Net for the day: income 500 and expense 800 give -300, shown red; 800 and 500 give 300,
        // shown green; equal totals give 0, shown black.
        long total = entries.get(position).totalIncome - entries.get(position).totalExpense;
        StringUtils.setAmountText("", total, h.totalTextView);
        if (total < 0L) h.totalTextView.setTextColor(ColorStateList.valueOf(h.totalTextView.getResources().getColor(R.color.em_redColor)));
        else if (total > 0) h.totalTextView.setTextColor(ColorStateList.valueOf(h.totalTextView.getResources().getColor(R.color.em_greenColor)));
        else h.totalTextView.setTextColor(ColorStateList.valueOf(h.totalTextView.getResources().getColor(R.color.em_blackColor)));
        // The listener keeps the holder rather than a position, so the entry is looked up at click
        // time from the holder's current adapter position.
        h.cardView.setOnClickListener(new MonthDateClickListener(this, h));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView cardView;
        public final TextView dateTextView;
        public final TextView incomeTextView;
        public final TextView expenseTextView;
        public final TextView totalTextView;
        public String boundDate;

        public DateViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_month_date_monthly_report);
            dateTextView = (TextView) itemView.findViewById(R.id.tv_date_card_month_dates_monthly_report);
            incomeTextView = (TextView) itemView.findViewById(R.id.tv_income_card_month_dates_monthly_report);
            expenseTextView = (TextView) itemView.findViewById(R.id.tv_expense_card_month_dates_monthly_report);
            totalTextView = (TextView) itemView.findViewById(R.id.tv_total_card_month_dates_monthly_report);
        }
    }
}
