/*
 * Abstract database exposing reminderDao, a volatile static INSTANCE slot that starts as null, and
 * a shared fixed pool of four threads in databaseWriteExecutor.
 */
package com.app.reminder.database;

import app.reminder.database.ReminderDao;

import b.x.h_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ReminderManagerDatabase extends h_2 {
    public abstract ReminderDao reminderDao();

    public static volatile ReminderManagerDatabase INSTANCE = null;

    private static final int NUMBER_OF_THREADS = 4;
    public static final ExecutorService databaseWriteExecutor =
            Executors.newFixedThreadPool(NUMBER_OF_THREADS);
}
