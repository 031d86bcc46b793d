/*
 * Lists the images attached to one transaction as thumbnails and reports a tap on any of them to
 * an ItemActionListener. Each Image holds only a name, which AppUtils.createTxnImageFile turns
 * into a File whose absolute path Glide loads. When compact is set, every card is forced to a
 * small fixed size with a right margin. A tap goes through DailyImageClickListener, which passes
 * the image list, the owning transaction and the tapped position back to the listener.
 */
package app.category.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.expensemanager.fragment.DailyFragment;
import com.app.mymanager.R;
import com.bumptech.glide.Glide;

import app.category.model.Image;
import app.category.model.Transaction;
import app.util.AppUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.List;

public class DailyImageAdapter extends RecyclerView.Adapter<DailyImageAdapter.ImageTxnViewHolder> {
    /**
     * Set once from the constructor and read on every bind.
     */
    public boolean compact = false;
    public final List<Image> images;
    public final Transaction account;
    public final DailyFragment.ItemActionListener listener;

    public DailyImageAdapter(List<Image> images,
                             Transaction account,
                             DailyFragment.ItemActionListener listener,
                             boolean compact) {
        this.images = images;
        this.account = account;
        this.listener = listener;
        this.compact = compact;
    }

    @NonNull
    @Override
    public ImageTxnViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                 int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_image_transaction_list,parent,false);
        return new DailyImageAdapter.ImageTxnViewHolder(view);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(@NonNull DailyImageAdapter.ImageTxnViewHolder holder,
                                 int position) {
        holder.image = images.get(position);
        File imageFile = AppUtils.createTxnImageFile(holder.thumbnail.getContext(),holder.image.imageName);
        Glide.with(holder.thumbnail).load(imageFile.getAbsolutePath()).into(holder.thumbnail);
        if (compact) {
            // The size is 100 by 100 pixels, because layout params take raw pixel values.
            // FrameLayout.LayoutParams extends MarginLayoutParams, so the cast on the next line
            // holds and adds a 12 pixel right margin. requestLayout makes the new size and margin
            // take effect.
            holder.cardView.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
            ((ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams()).setMargins(0, 0, 12, 0);
            holder.cardView.requestLayout();
        }
        // The position is fixed into the listener when the row is bound.
        holder.thumbnail.setOnClickListener(new DailyImageClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageTxnViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public CardView cardView;
        public final ImageView thumbnail;
        public Image image;

        public ImageTxnViewHolder(View view) {
            super(view);
            this.view = view;
            cardView = view.findViewById(R.id.cv_image_transaction_list);
            thumbnail = view.findViewById(R.id.iv_image_transaction_list);
        }
    }
}
