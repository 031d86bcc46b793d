/*
 * Deletes the profile's account once the dialog button is pressed. It first queries the names of
 * the images attached to the account's transactions. When that result arrives it deletes the
 * account image file and those transaction image files, queues AccountRemoveTask on the database
 * executor and navigates to home. Files are deleted before the removal is queued, because the
 * query that finds their names reads rows that the removal takes away.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import app.imageutil.ImageUtility;
import app.dao.ColumnStringsCallable;
import app.dao.ImageDaoImpl;
import app.repository.AccountRemoveTask;

import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.accountmanager.fragment.AccountProfileFragment;
import com.app.mymanager.R;

import java.util.List;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

public class DeleteAccountDialogListener implements DialogInterface.OnClickListener {

    public final AccountProfileFragment fragment;

    public DeleteAccountDialogListener(AccountProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        long accountRowId = fragment.account.accountRowId;
        ImageDaoImpl imageDao = (ImageDaoImpl) fragment.profileViewModel.imageRepo.dao;
        // Names of all transaction images that belong to this account.
        b.x.j query = b.x.j.i("SELECT I.image_name FROM Image I JOIN `Transaction` T ON T.id = I.transaction_id JOIN Customer C ON C.id = T.customer_id JOIN Account A ON A.id = C.account_id WHERE account_id = ?",
                1);
        query.j(1, accountRowId);
        // The four table names are the tables the join reads. The result is observed with the
        // view's lifecycle owner, so the handler is tied to the fragment's view.
        imageDao.__db.e.b(new String[]{"Image", "Transaction", "Customer", "Account"}, false, new ColumnStringsCallable(imageDao, query))
                .observe(fragment.getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    List transactionImages = (List) o;
                    // Accounts without an image skip this step; otherwise the account's own image
                    // file is located from its stored name and deleted.
                    if (fragment.account.accountImage != null)
                    {
                        ImageUtility.createTxnImageFile(fragment.requireContext(), fragment.account.accountImage).delete();
                    }
                    ImageUtility.deleteFiles(fragment.requireContext(), transactionImages);
                    // The database deletes the account's customers, transactions and images with it.
                    AccountManagerDatabase.databaseExecutor.execute(
                            new AccountRemoveTask(fragment.viewModel.accountRepo, fragment.account));
                    // Navigation goes through rootView, so the fragment's view must still exist
                    // when the query result arrives.
                    Navigation.findNavController(fragment.rootView).navigate(R.id.action_accountProfile_to_home, null, null);
                }
            });

    }
}
