/*
 * Shows a transaction's images as small thumbnails inside a card of the transaction list. Each
 * Image's stored name is resolved to a file with ImageUtility.createTxnImageFile and loaded by
 * Glide. A tap on a thumbnail goes to a TransactionImageClickListener carrying this adapter and
 * the bound position. That listener uses the transaction and listener fields to open the image
 * preview.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.model.Image;
import app.model.Transaction;

import com.app.accountmanager.fragment.ListTransactionFragment;
import com.app.mymanager.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class TransactionImageAdapter extends RecyclerView.Adapter {

    public final List<Image> items;
    /**
     * The owning transaction, shared by all thumbnails, so a tap can tell the preview screen whose
     * images to show.
     */
    public final Transaction transaction;

    /**
     * When null, thumbnail taps do nothing.
     */
    public final ListTransactionFragment.TransactionActionListener listener;

    public TransactionImageAdapter(List<Image> items, Transaction transaction, ListTransactionFragment.TransactionActionListener transactionActionListener) {
        this.items = items;
        this.transaction = transaction;
        this.listener = transactionActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.am_card_image_transaction_list, parent, false);
        return new TransactionImageViewHolder(view);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionImageViewHolder viewHolder = (TransactionImageViewHolder) holder;
        viewHolder.transaction = this.items.get(position);

        Context context = viewHolder.imageView.getContext();
        File imageFile = ImageUtility.createTxnImageFile(context, viewHolder.transaction.imageName);
        String imagePath = imageFile.getAbsolutePath();

        Glide.with(viewHolder.imageView).load(imagePath).into(viewHolder.imageView);
        Log.d("ImageTransactionListRecyclerViewAdapter", "onBindViewHolder: "+imagePath);
        // The position is fixed at bind time, unlike listeners that ask the holder on tap, and it
        // becomes the preview screen's starting position.
        viewHolder.imageView.setOnClickListener(new TransactionImageClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class TransactionImageViewHolder extends RecyclerView.ViewHolder {
        public Image transaction;
        public final View itemView;
        public final ImageView imageView;

        public TransactionImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.iv_image_transaction_list);
        }
    }
}
