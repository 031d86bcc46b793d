/*
 * Holds one process-wide CustomerDao taken from AccountManagerDatabase, created on the first
 * getInstance call.
 */
package app.repository;

import android.app.Application;

import app.dao.CustomerDao;

import com.app.accountmanager.database.AccountManagerDatabase;

public class ExpenseDaoProvider {

    public static volatile ExpenseDaoProvider instance;
    public CustomerDao dao;

    public static ExpenseDaoProvider getInstance(Application application){
        // Double-checked locking: the volatile field lets other threads see the fully built
        // provider. The application passed on any later call is ignored.
        if(instance == null) {
            synchronized (ExpenseDaoProvider.class) {
                if(instance == null) {
                    instance = new ExpenseDaoProvider(application);
                }
            }
        }
        return instance;
    }

    public ExpenseDaoProvider(Application application) {
        AccountManagerDatabase db = AccountManagerDatabase.getDatabase(application);
        dao = db.customerDao();
    }
}
