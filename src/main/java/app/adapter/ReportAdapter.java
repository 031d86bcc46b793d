/*
 * Binds report rows for transactions across customers. Each row has a customer name column beside
 * the date, the note and a credit or payment amount. Rows come from the caller's list without
 * filtering. Unlike CustomerReportAdapter, the click listener gets the TransactionView captured at
 * bind time, which carries the customer details that the transaction details screen needs.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.model.Transaction;
import app.model.TransactionView;
import app.util.StringUtils;
import com.app.accountmanager.fragment.ViewReportFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;
import java.util.List;

/**
 * Account report rows. Each TransactionView's customer name fills the name column, and its transaction
 * supplies the date, note and amount.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    public final List<TransactionView> items;
    /**
     * ReportItemClickListener casts this to ViewReportDurationCallback; when it is null, taps do
     * nothing.
     */
    public final ViewReportFragment.OnDurationSelectedListener listener;

    public class ReportViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds only the Transaction part of the row; the customer fields stay on the
         * TransactionView.
         */
        public Transaction item;
        public final MaterialCardView cardView;
        public final TextView nameText;
        public final TextView dateText;
        public final TextView noteText;
        public final TextView creditText;
        public final TextView paymentText;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_transaction_account_report);
            nameText = itemView.findViewById(R.id.tv_customer_name_account_report);
            dateText = itemView.findViewById(R.id.tv_date_account_report);
            noteText = itemView.findViewById(R.id.tv_note_account_report);
            creditText = itemView.findViewById(R.id.tv_credit_account_report);
            paymentText = itemView.findViewById(R.id.tv_payment_account_report);
        }
    }

    public ReportAdapter(List<TransactionView> items, ViewReportFragment.OnDurationSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.am_card_account_report, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        TransactionView transactionView = items.get(position);
        holder.item = transactionView.transaction;
        holder.nameText.setText(items.get(position).customerName);
        // transactionDate is in epoch milliseconds, formatted by ImageUtility.formatDateTime.
        holder.dateText.setText(ImageUtility.formatDateTime(holder.item.transactionDate));
        holder.noteText.setText(holder.item.note);

        // An exact match on "Credit" puts the amount in the credit column and clears payment; any
        // other type is shown as a payment. Clearing the other column keeps a recycled card from
        // showing a stale amount.
        if(holder.item.type.equals("Credit")){
            holder.creditText.setText(R.string.am_Rs);
            holder.creditText.append(StringUtils.builder(" ").append(NumberFormat.getInstance().format(holder.item.amount)).toString());
            holder.paymentText.setText("");
        } else{
            holder.creditText.setText("");
            holder.paymentText.setText(R.string.am_Rs);
            holder.paymentText.append(StringUtils.builder(" ").append(NumberFormat.getInstance().format(holder.item.amount)).toString());
        }

        // The listener is replaced on every bind, so it carries the row this card now shows.
        holder.cardView.setOnClickListener(new ReportItemClickListener(this, transactionView));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }



}
