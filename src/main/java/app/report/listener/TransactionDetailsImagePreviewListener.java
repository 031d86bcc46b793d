/*
 * Opens the image preview from the transaction details screen. It stores the image list and the
 * tapped index in AppUtils.pendingValues under the same keys the daily list uses, then navigates
 * to nav_image_preview.
 */
package app.report.listener;

import app.util.AppUtils;
import app.category.model.Image;
import app.category.model.Transaction;
import com.app.expensemanager.fragment.DailyFragment;
import com.app.expensemanager.fragment.TransactionDetailsFragment;
import com.app.mymanager.R;

import java.util.List;
import androidx.navigation.Navigation;

public class TransactionDetailsImagePreviewListener implements DailyFragment.ItemActionListener {

    private final TransactionDetailsFragment fragment;

    public TransactionDetailsImagePreviewListener(TransactionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(final List<Image> listData, Transaction t, final int position) {
        // The map entries are set before navigate, and any earlier preview values under these keys
        // are overwritten.
        AppUtils.pendingValues.put("image_list_preview", listData);
        AppUtils.pendingValues.put("image_preview_position", position);
        Navigation.findNavController(fragment.getView()).navigate(R.id.nav_image_preview, null, null);
    }
}
