/*
 * Shows one card per DailyTotal in months, each with the month's short name, its income, its
 * expense with a leading minus, and the net total coloured by its sign. The item count comes from
 * months. Tapping a card goes to a MonthlyReportClickListener built with this adapter and the
 * row's holder.
 */
package app.category.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.category.model.DailyTotal;
import app.pdf.report.DateUtility;
import com.app.expensemanager.fragment.YearlyReportFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;
import java.util.Objects;

public class YearlyReportAdapter extends RecyclerView.Adapter {

    public final List<String> labels;
    /**
     * This list is indexed by adapter position. Each entry's day field is passed to
     * DateUtility.getShortMonthName to get the row's label.
     */
    public final List<DailyTotal> months;
    public final YearlyReportFragment.ReportCallback listener;

    public YearlyReportAdapter(List<String> labels, List<DailyTotal> months, YearlyReportFragment.ReportCallback listener){
        this.labels = labels;
        this.months = months;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_month_list_yearly_report, parent, false);
        return new MonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder monthHolder = (MonthViewHolder) holder;
        DailyTotal monthTotal = months.get(position);
        int defaultTag = MonthViewHolder.DEFAULT_TAG;
        Objects.requireNonNull(monthHolder);

        monthHolder.monthText.setText(DateUtility.getShortMonthName(months.get(position).day));
        monthHolder.incomeText.setText(StringUtils.newBuilder("").append(months.get(position).totalIncome).toString());
        // The minus sign is fixed text added before the stored expense. For example, totalExpense
        // 300 shows "-300".
        monthHolder.expenseText.setText(StringUtils.newBuilder("-").append(months.get(position).totalExpense).toString());
        // The net is income minus expense. Income 500 and expense 800 give -300, which takes the
        // red branch below. Income 800 and expense 500 give 300, shown in green, and equal values
        // give 0, shown in black.
        long total = months.get(position).totalIncome - months.get(position).totalExpense;
        StringUtils.setPrefixedText("", total, monthHolder.totalText);
        // Every bind sets one of three colours, so a recycled holder never keeps the previous
        // month's colour.
        if (total < 0)
            monthHolder.totalText.setTextColor(ColorStateList.valueOf(monthHolder.totalText.getResources().getColor(R.color.em_redColor)));
        else if (total > 0)
            monthHolder.totalText.setTextColor(ColorStateList.valueOf(monthHolder.totalText.getResources().getColor(R.color.em_greenColor)));
        else
            monthHolder.totalText.setTextColor(ColorStateList.valueOf(monthHolder.totalText.getResources().getColor(R.color.em_blackColor)));

        monthHolder.card.setOnClickListener(new MonthlyReportClickListener(this, monthHolder));
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    /**
     * Caches the card and the month, income, expense and total text views from the yearly report
     * month layout.
     */
    public class MonthViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TAG = 0;

        public final MaterialCardView card;
        public final TextView monthText;
        public final TextView incomeText;
        public final TextView expenseText;
        public final TextView totalText;

        public MonthViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cv_month_list_yearly_report);
            monthText = itemView.findViewById(R.id.tv_month_month_list_yearly_report);
            incomeText = itemView.findViewById(R.id.tv_income_month_list_yearly_report);
            expenseText = itemView.findViewById(R.id.tv_expense_month_list_yearly_report);
            totalText = itemView.findViewById(R.id.tv_total_month_list_yearly_report);
        }
    }
}
