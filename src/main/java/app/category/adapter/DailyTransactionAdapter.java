/*
 * Shows one card per transaction of a day, with its category, an optional note, its amount in
 * either the income or the expense column, and a nested horizontal strip of its images. Each
 * TransactionDetail pairs a Transaction with its Image list. The image strip is a
 * DailyImageAdapter built on every bind and wired to the same imageListener, so image taps reach
 * the listener this adapter was given. Card taps go through DailyTransactionClickListener, which
 * gets this adapter, the holder and the image list. Both paths of each branch set visibility or
 * text because holders are recycled between transactions.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.expensemanager.fragment.DailyFragment;
import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;

import app.category.model.Image;
import app.category.model.TransactionDetail;
import app.util.StringUtils;

import java.util.List;

public class DailyTransactionAdapter extends RecyclerView.Adapter<DailyTransactionAdapter.TransactionViewHolder> {
    public final List<TransactionDetail> items;
    public final DailyFragment.DailyListener dailyListener;
    public final DailyFragment.ItemActionListener imageListener;

    public DailyTransactionAdapter(List<TransactionDetail> items,
                                   DailyFragment.DailyListener dailyListener,
                                   DailyFragment.ItemActionListener imageListener) {
        this.items = items;
        this.dailyListener = dailyListener;
        this.imageListener = imageListener;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                    int viewType) {
        View view = StringUtils.inflate
                (parent, R.layout.em_card_transaction_list,parent,false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        holder.transaction = items.get(position);
        List<Image> images = holder.transaction.images;
        // A new LinearLayoutManager and adapter are set on every bind. The layout is horizontal
        // with reverseLayout true, so items are laid out from the end of the row. The compact flag
        // is false, so thumbnails keep their inflated size.
        if(images.size()!=0) {
            holder.imageList.setVisibility(View.VISIBLE);
            holder.imageList.setLayoutManager
                    (new LinearLayoutManager(holder.imageList.getContext(),LinearLayoutManager.HORIZONTAL,true));
            holder.imageList.setAdapter(new DailyImageAdapter
                    (images,holder.transaction.transaction,imageListener,false));
        } else {
            // GONE rather than INVISIBLE, so a transaction without images leaves no empty space in
            // the card.
            holder.imageList.setVisibility(View.GONE);
        }
        holder.categoryText.setText(holder.transaction.transaction.transactionCategory);
        // Only an empty note hides the view. The note must not be null, since equals is called on
        // it.
        if(holder.transaction.transaction.note.equals("")) {
            holder.noteText.setVisibility(View.GONE);
        } else  {
            holder.noteText.setVisibility(View.VISIBLE);
            holder.noteText.setText(holder.transaction.transaction.note);
        }
        // Any type other than exactly "Income" is treated as an expense. The chosen column shows
        // the em_Rs string, then a space and the number, so an incomeAmount of 250 reads as that
        // label followed by " 250". The other column is cleared so a recycled holder keeps no old
        // amount.
        if(holder.transaction.transaction.transactionType.equals("Income")) {
            holder.incomeText.setText(R.string.em_Rs);
            holder.incomeText.append(StringUtils.newStringBuilder(" ").append(String.
                    valueOf(holder.transaction.transaction.incomeAmount)).toString());
            holder.expenseText.setText("");
        }
        else
        {
            holder.expenseText.setText(R.string.em_Rs);
            holder.expenseText.append(StringUtils.newStringBuilder(" ").append(String.
                    valueOf(holder.transaction.transaction.expenseAmount)).toString());
            holder.incomeText.setText("");
        }
        holder.cardView.setOnClickListener(new DailyTransactionClickListener(this,holder,images));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class TransactionViewHolder extends RecyclerView.ViewHolder{

        public final MaterialCardView cardView;
        public final TextView categoryText;
        public final TextView noteText;
        public final TextView incomeText;
        public final TextView expenseText;
        public RecyclerView imageList;

        public TransactionDetail transaction;

        public TransactionViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.cv_transaction_list);
            this.categoryText = view.findViewById(R.id.tv_category_transaction_list);
            this.noteText = view.findViewById(R.id.tv_note_transaction_list);
            this.incomeText = view.findViewById(R.id.tv_income_transaction_list);
            this.expenseText = view.findViewById(R.id.tv_expense_transaction_list);
            this.imageList = view.findViewById(R.id.rv_transaction_list_images);
        }
    }
}
