/*
 * On confirming, deletes from storage every image file picked during this edit (the entries in
 * newImages) and then navigates back, with nothing saved here.
 */
package app.report.listener;

import android.content.DialogInterface;

import app.util.AppUtils;
import app.category.model.Image;
import com.app.expensemanager.fragment.EditTransactionFragment;

import java.util.Arrays;
import androidx.navigation.Navigation;

public class EditTransactionSaveListener implements DialogInterface.OnClickListener {

   private final EditTransactionFragment fragment;

    public EditTransactionSaveListener(EditTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
           if (!fragment.newImages.isEmpty()) {
                // Each file is passed to AppUtils.deleteFiles in its own one-element list, and the
                // database is not touched here.
                for (Image image : fragment.newImages.values()) {
                    AppUtils.deleteFiles(fragment.requireContext(), Arrays.asList(new String[]{image.imageName}));
                }
            }
        Navigation.findNavController(fragment.getView()).navigateUp();
    }
}
