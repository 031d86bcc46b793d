package app.report.listener;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import app.util.AppUtils;
import app.category.model.Image;
import app.category.repository.DatabaseRepository;
import app.category.repository.InsertImageRowTask;
import app.category.repository.InsertTransactionTask;
import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.expensemanager.fragment.TransactionDetailsFragment;
import com.app.mymanager.R;

public class TransactionDetailsSaveListener implements DialogInterface.OnClickListener {

    private final TransactionDetailsFragment fragment;

    public TransactionDetailsSaveListener(TransactionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Adds the name of every image to imagePaths. The size check only skips an empty loop.
        if (fragment.images.size() != 0) {
            for (Image image : fragment.images) {
                fragment.imagePaths.add(image.imageName);
            }
        }
        DatabaseRepository repository = fragment.viewModel.repository;
        // The transaction insert is queued before the image rows on the same executor. This method
        // returns without waiting for any of them to finish.
        ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertTransactionTask(repository, fragment.transaction));
        for (Image image : fragment.images) {
            ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertImageRowTask(fragment.viewModel.repository, image));
        }
        AppUtils.deleteFiles(fragment.n(), fragment.imagePaths);
        b.j.b.e_2.t(fragment.G)
                .g(R.id.action_transactionDetails_to_listTransaction,
                        null, null);
    }
}
