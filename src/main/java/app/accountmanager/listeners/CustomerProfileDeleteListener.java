package app.accountmanager.listeners;

import android.content.DialogInterface;

import app.imageutil.ImageUtility;
import app.dao.ColumnStringsAltCallable;
import app.dao.ImageDaoImpl;
import app.repository.CustomerUpdateTask;
import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.accountmanager.fragment.CustomerProfileFragment;
import com.app.mymanager.R;

import java.util.List;

public class CustomerProfileDeleteListener implements DialogInterface.OnClickListener {
    public final CustomerProfileFragment fragment;

    public CustomerProfileDeleteListener(CustomerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ImageDaoImpl imageDao = (ImageDaoImpl) fragment.accountViewModel.imageRepository.imageDao;
        // image file names of all transactions of this customer
        b.x.j query = b.x.j.i("SELECT I.image_name FROM Image I JOIN `Transaction` T ON T.id = I.transaction_id JOIN Customer C ON C.id = T.customer_id WHERE customer_id = ?",
                1);
        // Fills the single ? in the SQL with this customer's row id.
        query.j(1, fragment.customer.customerRowId);
        imageDao.database.e.b(new String[]{"Image", "Transaction", "Customer"}, false, new ColumnStringsAltCallable(imageDao, query))
                .d(fragment.D(), new b.r.r() {
                    @Override
                    public void a(Object result) {
                        List list = (List) result;
                        // The profile image file is deleted only when the customer has one set.
                        if (fragment.customer.customerImage != null)
                            ImageUtility.createTxnImageFile(fragment.n(), fragment.customer.customerImage).delete();
                        ImageUtility.deleteFiles(fragment.n(), list);
                        // The update task is only queued. Navigation below does not wait for it,
                        // and no failure from the task is caught here.
                        AccountManagerDatabase.databaseExecutor.execute(new CustomerUpdateTask(fragment.customerViewModel.repository, fragment.customer));
                        b.j.b.e_2.t(fragment.rootView).g(R.id.action_customerProfile_to_customerList, null, null);
                    }
                });
    }
}
