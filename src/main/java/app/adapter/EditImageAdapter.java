/*
 * Shows a transaction's saved images as cards, resolving each Image's stored name to a file
 * through ImageUtility and loading it with Glide. Every bind attaches a DeleteImageClickListener
 * to the delete icon and an ImagePreviewClickListener to the picture, and both hold this adapter
 * and the holder. The preview listener uses detailsListener to navigate, and the string passed as
 * delete decides whether delete icons are hidden.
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

import com.app.accountmanager.fragment.EditTransactionFragment;
import com.app.accountmanager.fragment.TransactionDetailsFragment;
import com.app.mymanager.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class EditImageAdapter extends RecyclerView.Adapter {

    public final List<Image> items;
    /**
     * Only the exact, case-sensitive value "Yes" makes onBindViewHolder hide the delete icon.
     */
    public String deleteHidden;
    public final EditTransactionFragment.ImagePickerCallback listener;
    /**
     * Read by ImagePreviewClickListener; when null, tapping an image does nothing.
     */
    public final TransactionDetailsFragment.Listener detailsListener;
    public EditImageAdapter(List<Image> items, EditTransactionFragment.ImagePickerCallback listener, TransactionDetailsFragment.Listener detailsListener,String delete) {
        this.items = items;
        this.deleteHidden = delete;
        this.listener = listener;
        this.detailsListener = detailsListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.am_card_image, parent, false);
        return new EditImageAdapter.EditImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditImageAdapter.EditImageViewHolder viewHolder = (EditImageAdapter.EditImageViewHolder) holder;
        if(deleteHidden.equals("Yes")){
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
        viewHolder.transaction = this.items.get(position);

        // The context comes from the holder's image view, so resolving the file needs no context
        // stored in the adapter.
        Context context = viewHolder.image.getContext();
        // The model stores only the image name; ImageUtility.createTxnImageFile maps it to the
        // file that Glide loads.
        File imageFile = ImageUtility.createTxnImageFile(context, viewHolder.transaction.imageName);
        String imagePath = imageFile.getAbsolutePath();

        Glide.with(viewHolder.image).load(imagePath).into(viewHolder.image);

        viewHolder.deleteButton.setOnClickListener(new DeleteImageClickListener(this, viewHolder));

        // Tapping the picture opens the preview screen at this holder's position.
        viewHolder.image.setOnClickListener(new ImagePreviewClickListener(this, viewHolder));

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class EditImageViewHolder extends RecyclerView.ViewHolder {
        public Image transaction;
        public final View itemView;
        public final ImageView image;
        public final ImageView deleteButton;

        public EditImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv_transaction_image);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete_image);
        }

    }


}
