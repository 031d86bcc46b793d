/*
 * Keeps one process-wide repository that exposes the TransactionDao of AccountManagerDatabase.
 * getInstance uses double-checked locking on the volatile field, so only the first caller builds
 * the repository. Later calls ignore their Application argument.
 */
package app.repository;

import android.app.Application;

import app.dao.TransactionDao;

import com.app.accountmanager.database.AccountManagerDatabase;

public class AccountRepository {

    public static volatile AccountRepository instance;
    public TransactionDao dao;

    public AccountRepository(Application application) {
        AccountManagerDatabase database = AccountManagerDatabase.getDatabase(application);
        dao = database.transactionDao();
    }

    public static AccountRepository getInstance(final Application application) {
        if (instance == null) {
            synchronized (AccountRepository.class) {
                if (instance == null) {
                    instance = new AccountRepository(application);
                }
            }
        }
        return instance;
    }
}
