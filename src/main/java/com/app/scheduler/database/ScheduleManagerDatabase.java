/*
 * Room database base class that exposes the scheduler DAO, with a volatile static slot for a
 * shared instance and a fixed pool of four threads for database writes.
 */
package com.app.scheduler.database;

import androidx.room.RoomDatabase;

import app.scheduler.database.SchedulerDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ScheduleManagerDatabase extends RoomDatabase {
    public abstract SchedulerDao schedulerDao();

    public static volatile ScheduleManagerDatabase instance;
    private static final int NUMBER_OF_THREADS = 4;
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);
}
