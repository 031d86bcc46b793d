/*
 * Opens the image preview for a tapped thumbnail in the transaction list. It stores the adapter's
 * transaction and the tapped position in ImageUtility's cache before navigating.
 */
package app.adapter;

import android.view.View;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.ListTransactionActionCallback;
import app.model.Transaction;

import com.app.mymanager.R;
import androidx.navigation.Navigation;

public class TransactionImageClickListener implements View.OnClickListener {

    public final TransactionImageAdapter adapter;
    public final int position;

    public TransactionImageClickListener( TransactionImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (null != this.adapter.listener) {
            Transaction transaction = this.adapter.transaction;
            // The adapter's listener must be a ListTransactionActionCallback, whose fragment view
            // locates the nav controller; any other type throws ClassCastException.
            ListTransactionActionCallback callback = (ListTransactionActionCallback) this.adapter.listener;
            // the preview screen reads the transaction and the tapped position
            ImageUtility.cache.put("TRANSACTION", transaction);
            ImageUtility.cache.put("imagePreviewPosition", this.position);
            // Arguments are null because the preview screen reads both cache entries, so those
            // entries must be stored before this call.
            Navigation.findNavController(callback.fragment.requireView()).navigate(R.id.nav_image_preview, null, null);
        }

    }
}
