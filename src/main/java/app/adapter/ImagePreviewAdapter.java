/*
 * Fills a RecyclerView with full preview images of a transaction, one am_image_preview card per
 * Image. Each item's stored name is turned into a file path through
 * ImageUtility.createTxnImageFile and loaded by Glide. No click handling is attached, so the
 * adapter only displays.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.model.Image;

import com.app.mymanager.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself is kept, so the number of items is whatever that list holds when
     * RecyclerView asks.
     */
    public final List<Image> items;
    public ImagePreviewAdapter(List<Image> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.am_image_preview, parent, false);
        return new ImagePreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImagePreviewViewHolder viewHolder = (ImagePreviewViewHolder)holder;
        viewHolder.transaction = this.items.get(position);

        Context context = viewHolder.imageView.getContext();
        // This is the same name-to-file mapping that the edit and list adapters use, so all three
        // load the same file for a given Image.
        File imageFile = ImageUtility.createTxnImageFile(context, viewHolder.transaction.imageName);
        String imagePath = imageFile.getAbsolutePath();

        Glide.with(viewHolder.imageView).load(imagePath).into(viewHolder.imageView);

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ImagePreviewViewHolder extends RecyclerView.ViewHolder {
        public Image transaction;
        public final View itemView;
        public final ImageView imageView;

        public ImagePreviewViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_image_preview);
        }
    }
}
