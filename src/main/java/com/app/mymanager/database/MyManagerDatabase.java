/*
 * Abstract database base exposing one DAO, a shared volatile instance slot, and a fixed
 * four-thread pool for database work.
 */
package com.app.mymanager.database;

import c.b.c.database.AppDao;

import b.x.h_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MyManagerDatabase extends h_2 {

    public static volatile MyManagerDatabase instance;// instance variable to track instance of the database
    public static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(4);

    public abstract AppDao getAppDao();

}
