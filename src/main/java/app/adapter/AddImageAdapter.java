/*
 * Lists the image files picked for a new transaction, loading each file into its card with Glide.
 * Each bound card gets a RemoveImageClickListener that holds this adapter and the card's holder.
 * That listener reads the adapter's listener field to reach the add-transaction fragment and ask
 * whether to remove the image.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.accountmanager.fragment.AddTransactionFragment;
import com.app.mymanager.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class AddImageAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list object is kept, not a copy, so the item count and the bound files follow
     * whatever the list's owner adds or removes.
     */
    public final List<File> images;
    /**
     * Read by RemoveImageClickListener; when null, tapping delete does nothing.
     */
    public final AddTransactionFragment.ImageActionListener listener;
    public AddImageAdapter(List<File> images, AddTransactionFragment.ImageActionListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.am_card_image, parent, false);
        return new AddImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddImageViewHolder viewHolder = (AddImageViewHolder) holder;
        // Reassigned on every bind because RecyclerView reuses holders, and the holder's file must
        // match the row now shown.
        viewHolder.image = this.images.get(position);

        // Glide loads from the absolute path, so the picked file must still exist when the row is
        // bound.
        Glide.with(viewHolder.imageView).load(viewHolder.image.getAbsolutePath()).into(viewHolder.imageView);
        // A new listener per bind ties the click to this holder, whose position is read only when
        // tapped.
        viewHolder.deleteButton.setOnClickListener(new RemoveImageClickListener(this, viewHolder));
    }


    @Override
    public int getItemCount() {
        return this.images.size();
    }

    public class AddImageViewHolder extends RecyclerView.ViewHolder {
        public File image;
        public final View itemView;
        public final ImageView imageView;
        public final ImageView deleteButton;

        public AddImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_transaction_image);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete_image);
        }

    }
}
