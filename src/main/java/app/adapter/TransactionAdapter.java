/*
 * Binds the transaction list. Each TransactionWithImages becomes a card with amount, note and
 * date, plus a horizontal nested list of its images. The nested list gets its own
 * TransactionImageAdapter, which is given detailsListener, while the card itself gets a
 * TransactionClickListener that uses the summary listener. Both click paths pass data to the next
 * screen through ImageUtility's cache and then navigate with the fragment's nav controller.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.model.Image;
import app.model.TransactionWithImages;

import com.app.accountmanager.fragment.ListTransactionFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;
import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter {

    public final List<TransactionWithImages> transactions;
    /**
     * Read by TransactionClickListener, which casts it to ListTransactionCallback; when null,
     * tapping a card does nothing.
     */
    public final ListTransactionFragment.SummaryListener listener;
    /**
     * Handed to every nested TransactionImageAdapter so that image taps can navigate.
     */
    public final ListTransactionFragment.TransactionActionListener detailsListener;

    public TransactionAdapter(List<TransactionWithImages> transactions, ListTransactionFragment.SummaryListener summaryListener, ListTransactionFragment.TransactionActionListener detailsListener) {
        this.transactions = transactions;
        this.listener = summaryListener;
        this.detailsListener = detailsListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.am_card_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @SuppressLint({"LongLogTag", "SetTextI18n"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
        viewHolder.transaction = transactions.get(position);
        List<Image> images = viewHolder.transaction.images;

        // An empty image list hides the nested list; the else branch is needed because a recycled
        // holder may still show a previous row's images.
        if (images.size() != 0) {
            viewHolder.imagesList.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every bind, so the nested list shows
            // this transaction's images and each tapped image carries this transaction.
            viewHolder.imagesList.setLayoutManager(new LinearLayoutManager(viewHolder.imagesList.getContext(), RecyclerView.HORIZONTAL, false));
            viewHolder.imagesList.setAdapter(new TransactionImageAdapter(images, viewHolder.transaction.transaction, this.detailsListener));
        }
        else {
            viewHolder.imagesList.setVisibility(View.GONE);
        }
        Log.d("TransactionRecyclerViewAdapter", "onBindViewHolder: " + images);
        // Only the exact type "Credit" goes to the credit column; any other type is shown as a
        // payment.
        if (viewHolder.transaction.transaction.type.equals("Credit")) {
            viewHolder.creditText.setText(R.string.am_Rs);
            StringBuilder sb = new StringBuilder(" ");
            // For an amount of -2500, the credit text becomes the am_Rs string plus " 2,500" in an
            // English locale, because grouping follows the default locale.
            NumberFormat format = NumberFormat.getInstance();
            // credits are shown with their sign flipped
            viewHolder.creditText.append(sb.append(format.format(viewHolder.transaction.transaction.amount * -1L)).toString());
            // Clearing the opposite column keeps a recycled holder from showing both amounts.
            viewHolder.paymentText.setText("");
        }
        else {
            viewHolder.creditText.setText("");
            viewHolder.paymentText.setText(R.string.am_Rs);
            StringBuilder sb = new StringBuilder(" ");
            NumberFormat format = NumberFormat.getInstance();
            viewHolder.paymentText.append(sb.append(format.format(viewHolder.transaction.transaction.amount)).toString());
        }

        viewHolder.noteText.setText(viewHolder.transaction.transaction.note);
        viewHolder.dateText.setText(ImageUtility.formatDateTime(viewHolder.transaction.transaction.transactionDate));

        // The listener holds the holder, so a click reads whatever transaction was last bound to
        // it.
        viewHolder.cardView.setOnClickListener(new TransactionClickListener(this, viewHolder));

    }


    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TransactionWithImages transaction;
        public final View itemView;
        public final MaterialCardView cardView;
        public final TextView creditText;
        public final TextView paymentText;
        public final TextView noteText;
        public final TextView dateText;
        /**
         * The nested list of this card's images; its adapter is replaced on each bind.
         */
        public RecyclerView imagesList;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cardView = (MaterialCardView) itemView.findViewById(R.id.cv_transaction_information);
            creditText = (TextView) itemView.findViewById(R.id.tv_credit);
            paymentText = (TextView) itemView.findViewById(R.id.tv_payment);
            noteText = (TextView) itemView.findViewById(R.id.tv_note);
            dateText = (TextView) itemView.findViewById(R.id.tv_transaction_date);
            imagesList = (RecyclerView) itemView.findViewById(R.id.rv_transaction_list_images);
        }


    }
}
