/*
 * Displays a transaction's images in a read-only list. Each Image name is resolved to a File
 * through AppUtils.createTxnImageFile, and Glide loads that file's absolute path into the row's
 * view. Unlike the other image adapters in this package, it sets no click or delete handlers. Its
 * size is simply the size of the list it was given.
 */
package app.category.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mymanager.R;
import com.bumptech.glide.Glide;

import app.category.model.Image;
import app.util.AppUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.PreviewViewHolder> {

    public final List<Image> images;

    public ImagePreviewAdapter(List<Image> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public ImagePreviewAdapter.PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.em_image_preview,parent,false);
        return new ImagePreviewAdapter.PreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImagePreviewAdapter.PreviewViewHolder holder, int position) {
        holder.image = images.get(position);
        File imageFile = AppUtils.createTxnImageFile(holder.thumbnail.getContext(),holder.image.imageName);
        // Starting a Glide load into an ImageView clears any earlier request on that same view, so
        // a recycled row does not end up showing the image it was previously bound to.
        Glide.with(holder.thumbnail).load(imageFile.getAbsolutePath()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final ImageView thumbnail;

        public Image image;

        public PreviewViewHolder(View view) {
            super(view);
            this.view = view;
            thumbnail = view.findViewById(R.id.iv_image_preview);
        }
    }
}
