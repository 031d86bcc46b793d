/*
 * RecyclerView adapter that shows one card per DailyTotal in months: the month name comes from the
 * item's day field, followed by its income and expense totals. Each bind attaches a new
 * MonthClickListener2 holding this adapter and the bound position. That listener reads months and
 * listener back from this adapter to navigate. getItemCount follows the current size of the list
 * as given.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.expensemanager.fragment.HomeFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import app.util.StringUtils;
import app.category.model.DailyTotal;
import app.pdf.report.DateUtility;

import java.util.List;

public class MonthListAdapter extends RecyclerView.Adapter {
    public final List<DailyTotal> months;
    /**
     * May be null, in which case card taps do nothing because MonthClickListener2 checks it first;
     * when set it must be a HomeCategoryCallback, since the click handler casts it.
     */
    public final HomeFragment.Marker listener;

    public MonthListAdapter(List<DailyTotal> months, HomeFragment.Marker listener) {
        this.months = months;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_month_list, parent, false);
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder h = (MonthViewHolder) holder;
        h.monthTextView.setText(DateUtility.getMonthNameByIndex(months.get(position).day));
        h.incomeTextView.setText(StringUtils.builder("").append(months.get(position).totalIncome).toString());
        h.expenseTextView.setText(StringUtils.builder("").append(months.get(position).totalExpense).toString());
        // A fresh listener per bind fixes the position at bind time, and the listener uses that
        // index into months when the card is tapped.
        h.cardView.setOnClickListener(new MonthClickListener2(this, position));
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    /**
     * Holds the card and its three text views, found once by id in em_card_month_list, so binding
     * only sets their contents.
     */
    public class MonthViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView cardView;
        public final TextView monthTextView;
        public final TextView incomeTextView;
        public final TextView expenseTextView;

        public MonthViewHolder(View itemView) {
            super(itemView);
            cardView = (MaterialCardView) itemView.findViewById(R.id.cv_month_list);
            monthTextView = (TextView) itemView.findViewById(R.id.tv_month_month_list);
            incomeTextView = (TextView) itemView.findViewById(R.id.tv_income_month_list);
            expenseTextView = (TextView) itemView.findViewById(R.id.tv_expense_month_list);
        }
    }
}
