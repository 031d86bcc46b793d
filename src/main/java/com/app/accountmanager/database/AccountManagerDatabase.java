package com.app.accountmanager.database;

import android.content.Context;

import app.dao.AccountDao;
import app.dao.CustomerDao;
import app.dao.ImageDao;
import app.dao.TransactionDao;

import b.x.h_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Account Manager's database ("account_manager"): the tables account, customer, transaction
 * and image of app.model.Account2, Customer, Transaction and Image. A customer belongs to an
 * account, a transaction to a customer and an image to a transaction; deleting a row deletes the
 * rows that belong to it.
 */
public abstract class AccountManagerDatabase extends h_2 {

    public static volatile AccountManagerDatabase instance;

    /**
     * Runs the reads and writes the screens and the backup hand over. At most four tasks run at
     * once; the code names it databaseExecutor and databaseWriteExecutor.
     */
    public static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(4);
    public static final ExecutorService databaseWriteExecutor = databaseExecutor;

    public abstract AccountDao accountDao();

    public abstract CustomerDao customerDao();

    public abstract ImageDao imageDao();

    public abstract TransactionDao transactionDao();

    /**
     * The one database of the process, built on first use from the application context.
     */
    public static AccountManagerDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AccountManagerDatabase.class) {
                if (instance == null) {
                    instance = b.v.w.f_2.e(context.getApplicationContext(), AccountManagerDatabase.class,
                            "account_manager").b();
                }
            }
        }
        return instance;
    }
}
