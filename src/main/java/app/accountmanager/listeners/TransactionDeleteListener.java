/*
 * Confirm handler for deleting a transaction. It queries the file names of the transaction's
 * images and observes the result with the view's lifecycle owner. When the result arrives, it
 * deletes those files, submits a PaymentAltInsertTask built from the transaction to the shared
 * database executor, and navigates to the transaction list. If submitting or navigating throws,
 * the error is logged and a snackbar asks the user to try again, and the screen stays where it is.
 */
package app.accountmanager.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.util.Log;

import app.imageutil.ImageUtility;
import app.dao.ColumnStringsSecondCallable;
import app.dao.ImageDaoImpl;
import app.repository.PaymentAltInsertTask;
import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.accountmanager.fragment.TransactionDetailsFragment;
import com.app.mymanager.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

public class TransactionDeleteListener implements DialogInterface.OnClickListener {

    public final TransactionDetailsFragment fragment;

    public TransactionDeleteListener(TransactionDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @SuppressLint("LongLogTag")
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The cast relies on the image repository's DAO being an ImageDaoImpl, whose __db field is
        // read below.
        ImageDaoImpl imageDao = (ImageDaoImpl) fragment.mViewModel.imageRepo.dao;
        // image file names attached to this transaction
        b.x.j query = b.x.j.i("SELECT I.image_name FROM Image I JOIN `Transaction` T ON T.id = I.transaction_id WHERE transaction_id = ?",
                1);
        // The SQL has a single placeholder, and position 1 receives the transaction's row id.
        query.j(1, fragment.transaction.transactionRowId);
        imageDao.__db.e.b(new String[]{"Image", "Transaction"}, false, new ColumnStringsSecondCallable(imageDao, query))
                .observe(fragment.getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object result) {
                        List list = (List) result;
                        // The image files are removed before the task is submitted, so they are
                        // already gone even if the submit below throws.
                        ImageUtility.deleteFiles(fragment.requireContext(), list);
                        try {
                            // The future returned by submit is ignored, so the catch covers only
                            // errors thrown while submitting or navigating.
                            AccountManagerDatabase.databaseExecutor.submit(new PaymentAltInsertTask(fragment.mViewModel.reportRepo, fragment.transaction));
                            Navigation.findNavController(fragment.view).navigate(R.id.action_transactionDetails_to_listTransaction, null, null);
                        } catch (Exception e) {
                            Log.e("TransactionDetailsFragment", "Unable to delete transaction : ", e);
                            // A duration of 0 equals Snackbar.LENGTH_LONG.
                            Snackbar.make(fragment.requireView(), "Unable to delete transaction. Try again!", 0).show();
                        }
                    }
                });
    }
}
