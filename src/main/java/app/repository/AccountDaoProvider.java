/*
 * Holds one process-wide AccountDao taken from AccountManagerDatabase, created on the first
 * getInstance call.
 */
package app.repository;

import android.app.Application;

import app.dao.AccountDao;

import com.app.accountmanager.database.AccountManagerDatabase;

public class AccountDaoProvider {

    public static volatile AccountDaoProvider instance;
    public AccountDao dao;

    public static AccountDaoProvider getInstance(Application application){
        // Double-checked locking: the volatile field lets other threads see the fully built
        // provider. The application passed on any later call is ignored.
        if(instance == null) {
            synchronized (AccountDaoProvider.class) {
                if(instance == null) {
                    instance = new AccountDaoProvider(application);
                }
            }
        }
        return instance;
    }

    public AccountDaoProvider(Application application) {
        AccountManagerDatabase db = AccountManagerDatabase.getDatabase(application);
        dao = db.accountDao();
    }
}
