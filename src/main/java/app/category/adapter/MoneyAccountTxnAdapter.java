/*
 * Lists the transactions of one money account as cards showing the date, the category, and the
 * income and expense amounts. The date label starts as the day, a space, the month name and a
 * comma, and is then passed with the year and the date view to StringUtils.appendYearTo. Each
 * nonzero amount is prefixed with the em_Rs string and a space and handed to
 * StringUtils.formatAmount with a default-locale NumberFormat. A zero amount leaves its column
 * empty. A tap goes to MoneyAccountTxnClickListener, which reads the holder's current transaction.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.expensemanager.fragment.MoneyAccountTxnFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import app.category.model.Transaction;
import app.category.model.TransactionDetail;
import app.pdf.report.DateUtility;
import app.util.StringUtils;

import java.text.NumberFormat;
import java.util.List;

public class MoneyAccountTxnAdapter extends RecyclerView.Adapter<MoneyAccountTxnAdapter.AccountTxnViewHolder>{

    public final List<TransactionDetail> transactions;
    public final MoneyAccountTxnFragment.Marker listener;

    public MoneyAccountTxnAdapter(List<TransactionDetail> transactions,
                                         MoneyAccountTxnFragment.Marker listener) {
        this.transactions = transactions;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MoneyAccountTxnAdapter.AccountTxnViewHolder onCreateViewHolder
            (@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_money_account_txn,parent,false);
        return new MoneyAccountTxnAdapter.AccountTxnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoneyAccountTxnAdapter.AccountTxnViewHolder holder, int position) {
        holder.transaction = transactions.get(position);
        Transaction txn = holder.transaction.transaction;
        // transactionMonth is used directly as an index into DateUtility.monthNames, so it must
        // lie within that list's range. A day of 7 gives a builder that starts "7 ", then the
        // month name, then ", ".
        StringUtils.appendYearTo(new StringBuilder().append(txn.transactionDay)
                .append(" ").append(DateUtility.monthNames
                        .get(txn.transactionMonth)).append(", "),txn.transactionYear, holder.dateText);
        holder.categoryText.setText(txn.transactionCategory);
        // The two amounts are checked separately. A transaction with both amounts nonzero fills
        // both columns, and one with both zero shows neither. Clearing with an empty string
        // matters because holders are recycled.
        if(txn.incomeAmount!=0) {
            StringBuilder incomeBuilder = new StringBuilder().append(holder.incomeText.getResources()
                    .getString(R.string.em_Rs)).append(" ");
            NumberFormat moneyNumberFormat = NumberFormat.getInstance();
            StringUtils.formatAmount(moneyNumberFormat, txn.
                    incomeAmount, incomeBuilder, holder.incomeText);
        } else {
            holder.incomeText.setText("");
        }
        if(txn.expenseAmount!=0) {
            StringBuilder expenseBuilder = new StringBuilder().append(holder.expenseText.getResources()
                    .getString(R.string.em_Rs)).append(" ");
            NumberFormat moneyNumberFormat = NumberFormat.getInstance();
            StringUtils.formatAmount(moneyNumberFormat, txn.
                    expenseAmount, expenseBuilder, holder.expenseText);
        } else {
            holder.expenseText.setText("");
        }
        holder.cardView.setOnClickListener(new MoneyAccountTxnClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public class AccountTxnViewHolder extends RecyclerView.ViewHolder {

        public final MaterialCardView cardView;
        public final TextView dateText;
        public final TextView categoryText;
        public final TextView incomeText;
        public final TextView expenseText;
        public TransactionDetail transaction;

        public AccountTxnViewHolder(@NonNull View view) {
            super(view);
            this.cardView = view.findViewById(R.id.cv_money_account_txn);
            this.dateText = view.findViewById(R.id.tv_txn_date);
            this.categoryText = view.findViewById(R.id.tv_cat_name);
            this.incomeText = view.findViewById(R.id.tv_income_adapter);
            this.expenseText = view.findViewById(R.id.tv_expense_adapter);
        }
    }
}
