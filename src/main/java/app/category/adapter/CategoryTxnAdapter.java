/*
 * Shows the transactions of one category in a RecyclerView, one card per TransactionDetail. Each
 * card has a date line, an account line and a coloured amount. The type string given at
 * construction decides for every row whether it reads as income, with a "To" prefix in green, or
 * as anything else, with a "From" prefix in red. Tapping a card goes to CategoryTxnClickListener,
 * which uses this adapter's listener.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.category.model.Transaction;
import app.category.model.TransactionDetail;
import app.pdf.report.DateUtility;
import com.app.expensemanager.fragment.CategoryTxnFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;
import java.util.List;

public class CategoryTxnAdapter extends RecyclerView.Adapter{

    public final List<TransactionDetail> transactions;
    /**
     * This is compared with equals against "Income". Any other value, including the same word in a
     * different case, takes the expense branch.
     */
    public final String type;
    public final CategoryTxnFragment.CategoryListener listener;

    public CategoryTxnAdapter(List<TransactionDetail> transactions, String type, CategoryTxnFragment.CategoryListener listener) {
        this.transactions = transactions;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_category_txn, parent, false);
        return new CategoryTxnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryTxnViewHolder txnHolder = (CategoryTxnViewHolder) holder;
        TransactionDetail transactionDetail = transactions.get(position);
        // The detail is stored on the holder so the card's click listener can hand its images and
        // transaction onward.
        txnHolder.transaction = transactionDetail;
        Transaction transaction = transactionDetail.transaction;

        // The date text has the form "<day> <month name>, <year>". The month name is looked up by
        // using transactionMonth as an index into DateUtility.monthNames, so the month numbering
        // must match that list's order.
        StringUtils.appendIntAndSetText(new StringBuilder().append(transaction.transactionDay).append(" ")
                .append(DateUtility.monthNames.get(transaction.transactionMonth))
                .append(", "), transaction.transactionYear, txnHolder.dateText);

        // The income and expense amounts are added to give one figure. For example, income 0 and
        // expense 250 show 250. If both amounts were set, their sum would be shown.
        long amount = transaction.incomeAmount + transaction.expenseAmount;
        // The amount is grouped with the default-locale NumberFormat and prefixed with the em_Rs
        // string and a space.
        StringUtils.appendFormattedAndSetText(NumberFormat.getInstance(),
                amount,
                new StringBuilder().append(txnHolder.amountText.getResources().getString(R.string.em_Rs)).append(" "),
                txnHolder.amountText
        );

        // Both branches set the account prefix, the text colour and the background colour, so a
        // recycled holder never keeps the other type's styling.
        if (type.equals("Income")) {
            txnHolder.accountText.setText(StringUtils.newBuilder("To : ").append(transaction.transactionMoneyAccount).toString());
            StringUtils.setTextColorRes(txnHolder.amountText, R.color.em_greenColor);
            txnHolder.amountText.setBackgroundColor(txnHolder.amountText.getResources().getColor(R.color.em_greenColorRipple));
        } else {
            txnHolder.accountText.setText(StringUtils.newBuilder("From : ").append(transaction.transactionMoneyAccount).toString());
            StringUtils.setTextColorRes(txnHolder.amountText, R.color.em_redColor);
            txnHolder.amountText.setBackgroundColor(txnHolder.amountText.getResources().getColor(R.color.em_redColorRipple));
        }

        // A new listener is created on each bind. It keeps the holder, so it reads the detail
        // bound there most recently.
        txnHolder.card.setOnClickListener(new CategoryTxnClickListener(this, txnHolder));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Caches the card and its date, account and amount views, plus the TransactionDetail bound
     * last.
     */
    public class CategoryTxnViewHolder extends RecyclerView.ViewHolder {

        public TransactionDetail transaction;
        public final MaterialCardView card;
        public final TextView dateText;
        public final TextView accountText;
        public final TextView amountText;

        public CategoryTxnViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cv_cat_txn);
            dateText = itemView.findViewById(R.id.tv_cat_date);
            accountText = itemView.findViewById(R.id.tv_acc_name);
            amountText = itemView.findViewById(R.id.tv_cat_amount);
        }
    }
}
