/*
 * Handles a tap on an image in the edit screen's list by storing the tapped position in
 * ImageUtility's cache and then navigating to the image preview screen.
 */
package app.adapter;

import android.view.View;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.TransactionDetailsFragmentHolder;

import com.app.accountmanager.fragment.TransactionDetailsFragment;
import com.app.mymanager.R;
import androidx.navigation.Navigation;

public class ImagePreviewClickListener implements View.OnClickListener{
    public final EditImageAdapter adapter;
    public final EditImageAdapter.EditImageViewHolder holder;

    public ImagePreviewClickListener(EditImageAdapter adapter, EditImageAdapter.EditImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TransactionDetailsFragment.Listener detailsListener = this.adapter.detailsListener;
        if (null != detailsListener) {
            // The position is read at tap time, not captured at bind, so it reflects any shifts
            // since binding; RecyclerView gives NO_POSITION (-1) while a layout update is pending.
            int position = this.holder.getAdapterPosition();
            // The details listener must be a TransactionDetailsFragmentHolder, whose fragment's
            // view finds the nav controller; any other type throws ClassCastException.
            TransactionDetailsFragmentHolder callback = (TransactionDetailsFragmentHolder) detailsListener;
            // the preview screen opens at the tapped image
            ImageUtility.cache.put("imagePreviewPosition", position);
            Navigation.findNavController(callback.fragment.view).navigate(R.id.nav_image_preview, null, null);
        }

    }
}
