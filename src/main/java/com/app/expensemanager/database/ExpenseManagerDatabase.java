/*
 * Declares the four DAO accessors and one shared four-thread executor, reachable under three
 * names, for submitting database work.
 */
package com.app.expensemanager.database;

import b.x.h_2;

import app.data.dao.CategoryDao;
import app.data.dao.ImageDao;
import app.data.dao.TransactionDao;
import app.data.dao.MoneyAccountDaoBase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ExpenseManagerDatabase extends h_2 {

    public abstract CategoryDao categoryDao();
    public abstract ImageDao imageDao();
    public abstract TransactionDao transactionDao();
    public abstract MoneyAccountDaoBase moneyAccountDao();

    public static volatile ExpenseManagerDatabase instance;

    /**
     * databaseWriteExecutor and databaseExecutor point to this same pool, so tasks submitted under
     * any of the names share four threads and may run at the same time, in any order.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    /** The names the screens and the backup use for the executor above. */
    public static final ExecutorService databaseWriteExecutor = executor;
    public static final ExecutorService databaseExecutor = executor;

}
