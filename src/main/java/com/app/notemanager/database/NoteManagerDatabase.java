/*
 * Declares the abstract note database exposing a NoteDao, a volatile static INSTANCE field, and a
 * shared four-thread pool for database writes.
 */
package com.app.notemanager.database;

import app.notes.db.NoteDao;

import b.x.h_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class NoteManagerDatabase extends h_2 {

    public static volatile NoteManagerDatabase INSTANCE;
    private static final int NUMBER_OF_THREADS = 4;
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    public abstract NoteDao noteDao();

}
