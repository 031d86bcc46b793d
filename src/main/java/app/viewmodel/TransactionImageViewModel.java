/*
 * Gives a screen a transaction's images as observable data and a way to update a Customer, reusing
 * shared repository objects for account, image and customer data. The constructor fills all three
 * fields before any method runs. getTransactionImages reads through the image provider's DAO, and
 * updateCustomer goes through ExpenseDaoProvider on the database's write executor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.dao.ImageDaoImpl;
import app.dao.ImageLoader;
import app.model.Customer;
import app.model.Image;
import app.repository.AccountRepository;
import app.repository.CustomerUpdateTask;
import app.repository.ExpenseDaoProvider;
import app.repository.ImageDaoProvider;

import com.app.accountmanager.database.AccountManagerDatabase;

import java.util.List;

public class TransactionImageViewModel extends AndroidViewModel {

    public ImageDaoProvider imageRepo;
    public AccountRepository reportRepo;

    public ExpenseDaoProvider expenseRepo;

    public TransactionImageViewModel(@NonNull Application application) {
        super(application);
        reportRepo = AccountRepository.getInstance(application);
        // lazily create the shared image provider
        if (ImageDaoProvider.instance == null) {
            // ImageDaoProvider has no getInstance, so double-checked locking on
            // ImageDaoProvider.class is done here. Its volatile instance field lets other threads
            // see the finished object.
            synchronized (ImageDaoProvider.class) {
                if (ImageDaoProvider.instance == null) {
                    ImageDaoProvider.instance = new ImageDaoProvider(application);
                }
            }
        }
        imageRepo = ImageDaoProvider.instance;
        expenseRepo = ExpenseDaoProvider.getInstance(application);
    }

    public LiveData<List<Image>> getTransactionImages(final int transactionId) {
        // imageRepo.dao must be an ImageDaoImpl, or this cast throws ClassCastException.
        ImageDaoImpl imageDao = (ImageDaoImpl) imageRepo.dao;
        // The SQL has a single ? placeholder for transaction_id, and transactionId is passed to j
        // with index 1 on the next line.
        b.x.j query = b.x.j.i("SELECT `image`.`id` AS `id`, `image`.`transaction_id` AS `transaction_id`, `image`.`image_name` AS `image_name`, `image`.`image_url` AS `image_url`, `image`.`public_id` AS `public_id` from Image where transaction_id = ?",
                1);
        query.j(1, transactionId);
        // observable query that refreshes when the Image table changes
        return imageDao.__db.e.b(new String[]{"Image"}, false, new ImageLoader(imageDao, query));
    }

    /**
     * Updates a Customer through the customer DAO. The update is handed to the database's write
     * executor instead of running here.
     */
    public void updateCustomer(Customer customer) {
        // This returns at once and the change is applied later on databaseWriteExecutor, so a read
        // made right after may still show the old data.
        AccountManagerDatabase.databaseWriteExecutor.execute(new CustomerUpdateTask(expenseRepo, customer));
    }
}
