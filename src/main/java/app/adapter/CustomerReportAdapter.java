/*
 * Lists one customer's transactions as report rows. Each row shows the date, the note and the
 * amount in either the credit or the payment column. Items render straight from the caller's list
 * with no filtering. Each bind attaches a CustomerReportClickListener, which opens the details of
 * the holder's current transaction.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.model.Transaction;
import app.util.StringUtils;
import com.app.accountmanager.fragment.ViewReportFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;
import java.util.List;

public class CustomerReportAdapter extends RecyclerView.Adapter<CustomerReportAdapter.CustomerReportViewHolder> {

    public final List<Transaction> items;
    /**
     * CustomerReportClickListener casts this to ViewReportActionCallback; when it is null, taps do
     * nothing.
     */
    public final ViewReportFragment.OnReportActionListener listener;

    public class CustomerReportViewHolder extends RecyclerView.ViewHolder {

        public Transaction item;
        public final MaterialCardView cardView;
        public final TextView dateText;
        public final TextView noteText;
        public final TextView creditText;
        public final TextView paymentText;

        public CustomerReportViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_transaction_customer_report);
            dateText = itemView.findViewById(R.id.tv_date_customer_report);
            noteText = itemView.findViewById(R.id.tv_note_customer_report);
            creditText = itemView.findViewById(R.id.tv_credit_customer_report);
            paymentText = itemView.findViewById(R.id.tv_payment_customer_report);
        }
    }

    public CustomerReportAdapter(List<Transaction> items, ViewReportFragment.OnReportActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CustomerReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.am_card_customer_report, parent, false);
        return new CustomerReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerReportViewHolder holder, int position) {
        holder.item = items.get(position);

        // transactionDate is in epoch milliseconds and is rendered by ImageUtility.formatDateTime
        // in the default time zone.
        holder.dateText.setText(ImageUtility.formatDateTime(holder.item.transactionDate));
        holder.noteText.setText(holder.item.note);

        // Only the exact string "Credit" fills the credit column; every other type, including
        // other casings, goes to payment. The unused column is set to empty text so a recycled row
        // does not keep an old amount. A null type throws here.
        if(holder.item.type.equals("Credit")){
            holder.creditText.setText(R.string.am_Rs);
            holder.creditText.append(StringUtils.builder(" ").append(NumberFormat.getInstance().format(holder.item.amount)).toString());
            holder.paymentText.setText("");
        } else{
            holder.creditText.setText("");
            holder.paymentText.setText(R.string.am_Rs);
            holder.paymentText.append(StringUtils.builder(" ").append(NumberFormat.getInstance().format(holder.item.amount)).toString());
        }
        holder.cardView.setOnClickListener(new CustomerReportClickListener(this, holder));
    }



    @Override
    public int getItemCount() {
        return items.size();
    }
}
