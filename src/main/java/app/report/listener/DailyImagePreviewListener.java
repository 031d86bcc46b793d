/*
 * Opens the full-screen image preview from the daily list. The tapped image list and its index
 * travel through the shared AppUtils.pendingValues map rather than as navigation arguments.
 */
package app.report.listener;

import app.util.AppUtils;
import app.category.model.Image;
import app.category.model.Transaction;
import com.app.expensemanager.fragment.DailyFragment;
import com.app.mymanager.R;

import java.util.List;
import androidx.navigation.Navigation;

public class DailyImagePreviewListener implements DailyFragment.ItemActionListener {
    private final DailyFragment fragment;

    public DailyImagePreviewListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(final List<Image> listData, Transaction t, final int position) {
        // Both entries are put before navigate runs, and each later tap overwrites the same two
        // keys.
        AppUtils.pendingValues.put("image_list_preview", listData);
        AppUtils.pendingValues.put("image_preview_position", position);
        Navigation.findNavController(fragment.getView()).navigate(R.id.nav_image_preview, null, null);
    }
}
