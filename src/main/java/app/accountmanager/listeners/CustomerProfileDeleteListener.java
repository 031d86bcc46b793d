/*
 * Confirm handler for deleting a customer. It builds a query for the image file names of every
 * transaction that belongs to the customer and observes its result with the view's lifecycle
 * owner. All deletion happens in the observer callback: the customer's own image file and the
 * transaction image files are deleted, the removal of the customer is handed to the shared
 * database executor, and the app navigates to the customer list. Nothing is deleted until the
 * query result is delivered.
 */
package app.accountmanager.listeners;

import android.content.DialogInterface;

import app.imageutil.ImageUtility;
import app.dao.ColumnStringsAltCallable;
import app.dao.ImageDaoImpl;
import app.repository.CustomerRemoveTask;
import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.accountmanager.fragment.CustomerProfileFragment;
import com.app.mymanager.R;

import java.util.List;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

public class CustomerProfileDeleteListener implements DialogInterface.OnClickListener {
    public final CustomerProfileFragment fragment;

    public CustomerProfileDeleteListener(CustomerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The cast relies on the image repository's DAO being an ImageDaoImpl, whose __db field is
        // used below.
        ImageDaoImpl imageDao = (ImageDaoImpl) fragment.accountViewModel.imageRepo.dao;
        // image file names of all transactions of this customer
        b.x.j query = b.x.j.i("SELECT I.image_name FROM Image I JOIN `Transaction` T ON T.id = I.transaction_id JOIN Customer C ON C.id = T.customer_id WHERE customer_id = ?",
                1);
        // The SQL has one placeholder, and position 1 receives the customer's row id.
        query.j(1, fragment.customer.customerRowId);
        // The names passed are Image, Transaction and Customer, which are the three tables joined
        // in the SQL.
        imageDao.__db.e.b(new String[]{"Image", "Transaction", "Customer"}, false, new ColumnStringsAltCallable(imageDao, query))
                .observe(fragment.getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object result) {
                        // The result is taken as a list of image names and passed, with the
                        // context, to ImageUtility.deleteFiles.
                        List list = (List) result;
                        // A customer without a saved image has a null customerImage, and in that
                        // case no customer file is deleted.
                        if (fragment.customer.customerImage != null)
                            ImageUtility.createTxnImageFile(fragment.requireContext(), fragment.customer.customerImage).delete();
                        ImageUtility.deleteFiles(fragment.requireContext(), list);
                        // The delete task is only queued. Navigation below does not wait for it,
                        // and no failure from the task is caught here.
                        AccountManagerDatabase.databaseExecutor.execute(new CustomerRemoveTask(fragment.customerViewModel.expenseRepo, fragment.customer));
                        // The controller is found from the fragment's root view, and the action
                        // leads from the customer profile to the customer list.
                        Navigation.findNavController(fragment.rootView).navigate(R.id.action_customerProfile_to_customerList, null, null);
                    }
                });
    }
}
