/*
 * On confirming, deletes a transaction together with its images. It gathers the image names,
 * queues database deletes for the transaction and for each image, deletes the image files, and
 * returns to the transaction list.
 */
package app.report.listener;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import app.util.AppUtils;
import app.category.model.Image;
import app.category.repository.DatabaseRepository;
import app.category.repository.DeleteImageTask;
import app.category.repository.DeleteTransactionTask;
import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.expensemanager.fragment.TransactionDetailsFragment;
import com.app.mymanager.R;
import androidx.navigation.Navigation;

public class TransactionDetailsSaveListener implements DialogInterface.OnClickListener {

    private final TransactionDetailsFragment fragment;

    public TransactionDetailsSaveListener(TransactionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The names are appended to fragment.imagePaths, so the file delete below also covers any
        // paths already in that list.
        if (fragment.images.size() != 0) {
            for (Image image : fragment.images) {
                fragment.imagePaths.add(image.imageName);
            }
        }
        DatabaseRepository repository = fragment.viewModel.repository;
        // The transaction delete is queued before the image rows on the same executor. This method
        // returns without waiting for any of them to finish.
        ExpenseManagerDatabase.databaseWriteExecutor.execute(new DeleteTransactionTask(repository, fragment.transaction));
        for (Image image : fragment.images) {
            // Each image gets its own DeleteImageTask, so a transaction with three images queues
            // four tasks in all.
            ExpenseManagerDatabase.databaseWriteExecutor.execute(new DeleteImageTask(fragment.viewModel.repository, image));
        }
        // File deletion runs here on the calling thread, possibly before the queued database
        // deletes have run.
        AppUtils.deleteFiles(fragment.requireContext(), fragment.imagePaths);
        Navigation.findNavController(fragment.getView())
                .navigate(R.id.action_transactionDetails_to_listTransaction,
                        null, null);
    }
}
