/*
 * Renders the rows of an overall report. Each TransactionDetails supplies the customer and account
 * names plus a Transaction whose date, note and amount go into one card. The amount lands in the
 * credit or the payment column depending on the transaction's type, and the other column is
 * cleared. Each card gets an OverallReportClickListener holding this adapter and the row's
 * details, which uses the adapter's listener field to reach the report fragment and open the
 * transaction details screen.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.model.Transaction;
import app.model.TransactionDetails;

import com.app.accountmanager.fragment.ViewReportFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;
import java.util.List;

public class OverallReportAdapter extends RecyclerView.Adapter {


    public final List<TransactionDetails> items;

    /**
     * Read by OverallReportClickListener; when null, tapping a card does nothing.
     */
    public final ViewReportFragment.OnReportLoadedListener listener;


    public OverallReportAdapter(List<TransactionDetails> items, ViewReportFragment.OnReportLoadedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.am_card_overall_report, parent, false);
        return new OverallReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OverallReportViewHolder viewHolder = (OverallReportViewHolder) holder;
        TransactionDetails details = items.get(position);
        // The holder keeps only the Transaction; the names are read from the details object
        // directly.
        viewHolder.transaction = details.transaction;

        viewHolder.customerName.setText(items.get(position).customerName);
        viewHolder.accountName.setText(items.get(position).accountName);
        viewHolder.dateText.setText(ImageUtility.formatDateTime(viewHolder.transaction.transactionDate));
        viewHolder.noteText.setText(viewHolder.transaction.note);

        // This is an exact, case-sensitive match on "Credit", so every other type, including
        // unknown ones, is shown as a payment.
        if (viewHolder.transaction.type.equals("Credit")) {
            viewHolder.creditText.setText(R.string.am_Rs);
            StringBuilder sb = new StringBuilder(" ");
            NumberFormat format = NumberFormat.getInstance();
            // The text is the am_Rs string followed by a space and the amount grouped for the
            // default locale, e.g. 12500 becomes " 12,500" in an English locale. Unlike the
            // transaction list, the sign is not flipped here.
            viewHolder.creditText.append(sb.append(format.format(viewHolder.transaction.amount)).toString());
            // Clearing the other column is needed because holders are reused and may still show a
            // previous row's amount.
            viewHolder.paymentText.setText("");
        }
        else {
            viewHolder.creditText.setText("");
            viewHolder.paymentText.setText(R.string.am_Rs);
            StringBuilder sb = new StringBuilder(" ");
            NumberFormat format = NumberFormat.getInstance();
            viewHolder.paymentText.append(sb.append(format.format(viewHolder.transaction.amount)).toString());
        }

        // The listener captures this row's details at bind time, so a tap opens the row that was
        // bound.
        viewHolder.cardView.setOnClickListener(new OverallReportClickListener(this, details));
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Views are looked up once per holder, while transaction is reset on each bind.
     */
    public class OverallReportViewHolder extends RecyclerView.ViewHolder {
        public Transaction transaction;
        public final MaterialCardView cardView;
        public final TextView accountName;
        public final TextView customerName;
        public final TextView dateText;
        public final TextView noteText;
        public final TextView creditText;
        public final TextView paymentText;


        public OverallReportViewHolder(View itemView) {
            super(itemView);
            cardView = (MaterialCardView) itemView.findViewById(R.id.cv_transaction_overall_report);
            accountName = (TextView) itemView.findViewById(R.id.tv_account_name_overall_report);
            customerName = (TextView) itemView.findViewById(R.id.tv_customer_name_overall_report);
            dateText = (TextView) itemView.findViewById(R.id.tv_date_overall_report);
            noteText = (TextView) itemView.findViewById(R.id.tv_note_overall_report);
            creditText = (TextView) itemView.findViewById(R.id.tv_credit_overall_report);
            paymentText = (TextView) itemView.findViewById(R.id.tv_payment_overall_report);
        }


    }
}
