/*
 * Shows the images already saved on a transaction being edited, each with a delete button. Each
 * Image name is resolved to a File by AppUtils.createTxnImageFile, and Glide loads it from its
 * absolute path. A delete tap goes to a TransactionDeleteClickListener built with this adapter and
 * the holder rather than a fixed position. deleteListener is the fragment callback kept for that
 * listener to reach.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.expensemanager.fragment.EditTransactionFragment;
import com.app.mymanager.R;
import com.bumptech.glide.Glide;

import app.category.model.Image;
import app.util.AppUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.List;

public class EditImageAdapter extends RecyclerView.Adapter<EditImageAdapter.ImageViewHolder>{

    public final List<Image> items;
    public final EditTransactionFragment.ImageActionListener deleteListener;

    public EditImageAdapter(List<Image> items,EditTransactionFragment.ImageActionListener deleteListener) {
        this.items = items;
        this.deleteListener = deleteListener;
    }



    @NonNull
    @Override
    public EditImageAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_card_image,parent,false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The Image is kept on the holder, which is what the delete listener receives.
        holder.image = items.get(position);
        File imageFile = AppUtils.createTxnImageFile(holder.thumbnail.getContext(),holder.image.imageName);
        Glide.with(holder.thumbnail).load(imageFile.getAbsolutePath()).into(holder.thumbnail);
        // Replaced on every bind, since a recycled holder may now show a different image.
        holder.deleteButton.setOnClickListener(new TransactionDeleteClickListener(this,holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder{
        public Image image;
        public final View view;
        public final ImageView thumbnail;
        public final ImageView deleteButton;

        public ImageViewHolder(View view) {
            super(view);
            this.view = view;
            thumbnail = view.findViewById(R.id.iv_transaction_image);
            deleteButton = view.findViewById(R.id.iv_delete_image);
        }
    }
}
