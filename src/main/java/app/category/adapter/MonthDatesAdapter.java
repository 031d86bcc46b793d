/*
 * Shows one card per day of a month with the day's label and its total income and expense. The
 * dates and amounts lists are read in parallel by position, but the row count comes from amounts
 * alone, so dates needs at least as many entries as amounts. Tapping a card goes to
 * MonthClickListener, which parses the holder's date label to open that day.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.expensemanager.fragment.MonthFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import app.category.model.MonthlyReport;
import app.util.StringUtils;

import java.util.List;

public class MonthDatesAdapter extends RecyclerView.Adapter<MonthDatesAdapter.MonthViewHolder>{

    public final List<String> dates;
    public final List<MonthlyReport> amounts;
    public final MonthFragment.MonthChangeListener listener;

    public MonthDatesAdapter(List<String> dates, List<MonthlyReport> amounts,
                             int month,int year,
                             MonthFragment.MonthChangeListener listener) {
        this.dates = dates;
        this.amounts = amounts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_month_dates,parent,false);
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        // The label is kept on the holder because MonthClickListener parses it when the card is
        // tapped.
        holder.date = dates.get(position);
        holder.dateText.setText(holder.date);
        // The totals are shown as plain numbers, with no currency label or digit grouping, unlike
        // the account adapters that format amounts with NumberFormat.
        holder.incomeText.setText(StringUtils.newStringBuilder("").append(amounts.get(position)
                .totalIncome).toString());
        holder.expenseText.setText(StringUtils.newStringBuilder("").append(amounts.get(position)
                .totalExpense).toString());
        // The listener keeps the holder rather than the label, so it reads whichever date the
        // holder shows at the time of the tap.
        holder.cardView.setOnClickListener(new MonthClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {

        public final MaterialCardView cardView;
        public final TextView dateText;
        public final TextView incomeText;
        public final TextView expenseText;
        public String date;

        public MonthViewHolder(@NonNull View view) {
            super(view);
            this.cardView = view.findViewById(R.id.cv_month_date);
            this.dateText = view.findViewById(R.id.tv_date_card_month_dates);
            this.incomeText = view.findViewById(R.id.tv_income_card_month_dates);
            this.expenseText = view.findViewById(R.id.tv_expense_card_month_dates);
        }
    }
}
