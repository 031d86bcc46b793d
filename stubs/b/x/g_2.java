// Stand-in for androidx.room.InvalidationTracker (short name b.x.g_2) with Room's invalidation-driven LiveData,
// part of the small Room runtime over android.database.sqlite. As in Room, temporary triggers on every tracked
// table mark a row of the temp table room_table_modification_log on each INSERT/UPDATE/DELETE (cascades included);
// when the outermost transaction ends (or a statement wrote outside a transaction) refresh() reads and clears the
// marks and tells the observers of those tables. b(tables, inTransaction, callable) = createLiveData: a real
// androidx.lifecycle.LiveData that runs the callable on the database's query executor when it becomes active and
// again after every write to one of its tables, and posts the result.
package b.x;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class g_2 {
    private final h_2 database;
    private final String[] tableNames;
    private final Map<String, Integer> tableIds = new HashMap<>();
    private final Map<String, Set<String>> viewTables = new HashMap<>();
    /** Observers, held weakly (a LiveData holds its own observer). */
    private final Set<Observer> observers = Collections.newSetFromMap(new WeakHashMap<>());
    /** LiveData kept alive while they have active observers. */
    private final Set<LiveData<?>> activeLiveData = Collections.newSetFromMap(new IdentityHashMap<>());
    private volatile SQLiteDatabase initialized;

    public g_2(h_2 database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables,
               String... tableNames) {
        this.database = database;
        this.tableNames = new String[tableNames.length];
        for (int id = 0; id < tableNames.length; id++) {
            String table = tableNames[id].toLowerCase(Locale.US);
            tableIds.put(table, id);
            String shadow = shadowTablesMap.get(tableNames[id]);
            this.tableNames[id] = shadow != null ? shadow.toLowerCase(Locale.US) : table;
        }
        for (Map.Entry<String, Set<String>> entry : viewTables.entrySet()) {
            Set<String> tables = new HashSet<>();
            for (String table : entry.getValue()) {
                tables.add(table.toLowerCase(Locale.US));
            }
            this.viewTables.put(entry.getKey().toLowerCase(Locale.US), tables);
        }
    }

    /** internalInit(db): the modification log and one trigger per table and operation. */
    synchronized void internalInit(b.a0.a.b_2 db) {
        SQLiteDatabase sqlite = ((b.a0.a.f.a_2) db).b;
        if (initialized == sqlite) {
            return;
        }
        sqlite.execSQL("PRAGMA temp_store = MEMORY;");
        sqlite.execSQL("PRAGMA recursive_triggers='ON';");
        sqlite.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log"
                + "(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        // Triggers go on every table at once and stay; Room adds and drops each table's triggers
        // as observers of that table come and go.
        for (int id = 0; id < tableNames.length; id++) {
            sqlite.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(" + id + ", 0)");
            for (String operation : new String[]{"UPDATE", "DELETE", "INSERT"}) {
                sqlite.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_"
                        + tableNames[id] + "_" + operation + "` AFTER " + operation + " ON `" + tableNames[id]
                        + "` BEGIN UPDATE OR IGNORE room_table_modification_log SET invalidated = 1"
                        + " WHERE table_id = " + id + " AND invalidated = 0; END");
            }
        }
        initialized = sqlite;
    }

    /** refreshVersions(): reads and clears the marks, then notifies the observers of the written tables. */
    void refresh() {
        // Callers run this at once on their own thread; Room's endTransaction instead posts the
        // refresh to its query executor.
        if (initialized == null) {
            return;
        }
        Set<Integer> invalidated = new HashSet<>();
        SQLiteDatabase sqlite = database.sqlite();
        sqlite.beginTransaction();
        try {
            try (Cursor cursor = sqlite.rawQuery(
                    "SELECT table_id FROM room_table_modification_log WHERE invalidated = 1", null)) {
                while (cursor.moveToNext()) {
                    invalidated.add(cursor.getInt(0));
                }
            }
            if (!invalidated.isEmpty()) {
                sqlite.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
            }
            sqlite.setTransactionSuccessful();
        } finally {
            sqlite.endTransaction();
        }
        if (invalidated.isEmpty()) {
            return;
        }
        List<Observer> toNotify;
        synchronized (observers) {
            toNotify = new ArrayList<>(observers);
        }
        for (Observer observer : toNotify) {
            for (int id : observer.ids) {
                if (invalidated.contains(id)) {
                    observer.onInvalidated();
                    break;
                }
            }
        }
    }

    /** createLiveData(tableNames, inTransaction, computeFunction) */
    public <T> LiveData<T> b(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        Set<Integer> ids = new HashSet<>();
        for (String name : tableNames) {
            String lower = name.toLowerCase(Locale.US);
            Set<String> tables = viewTables.containsKey(lower) ? viewTables.get(lower) : Collections.singleton(lower);
            for (String table : tables) {
                Integer id = tableIds.get(table);
                if (id == null) {
                    throw new IllegalArgumentException("There is no table with name " + name);
                }
                ids.add(id);
            }
        }
        return new TrackingLiveData<>(this, ids, inTransaction, computeFunction);
    }

    /** createLiveData under its real name (some callers write it so on the field e). */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        return b(tableNames, inTransaction, computeFunction);
    }

    private void addObserver(Observer observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    private void setActive(LiveData<?> liveData, boolean active) {
        synchronized (activeLiveData) {
            if (active) {
                activeLiveData.add(liveData);
            } else {
                activeLiveData.remove(liveData);
            }
        }
    }

    /** InvalidationTracker.Observer over a set of table ids. */
    abstract static class Observer {
        final Set<Integer> ids;

        Observer(Set<Integer> ids) {
            this.ids = ids;
        }

        abstract void onInvalidated();
    }

    /** RoomTrackingLiveData: computes on the query executor, recomputes on invalidation while active. */
    static final class TrackingLiveData<T> extends LiveData<T> {
        private final g_2 tracker;
        private final boolean inTransaction;
        private final Callable<T> computeFunction;
        private final Observer observer;
        private final AtomicBoolean invalid = new AtomicBoolean(true);
        private final AtomicBoolean computing = new AtomicBoolean(false);
        private final AtomicBoolean registered = new AtomicBoolean(false);

        private final Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (registered.compareAndSet(false, true)) {
                    tracker.addObserver(observer);
                }
                boolean computed;
                do {
                    computed = false;
                    if (computing.compareAndSet(false, true)) {
                        try {
                            T value = null;
                            while (invalid.compareAndSet(true, false)) {
                                computed = true;
                                value = compute();
                            }
                            if (computed) {
                                postValue(value);
                            }
                        } finally {
                            computing.set(false);
                        }
                    }
                } while (computed && invalid.get());
            }
        };

        private final Runnable invalidationRunnable = new Runnable() {
            @Override
            public void run() {
                boolean active = hasActiveObservers();
                if (invalid.compareAndSet(false, true) && active) {
                    // Every refresh goes to the query executor, also for a LiveData built with
                    // inTransaction, which Room runs on its transaction executor instead.
                    tracker.database.getQueryExecutor().execute(refreshRunnable);
                }
            }
        };

        TrackingLiveData(g_2 tracker, Set<Integer> ids, boolean inTransaction, Callable<T> computeFunction) {
            this.tracker = tracker;
            this.inTransaction = inTransaction;
            this.computeFunction = computeFunction;
            this.observer = new Observer(ids) {
                @Override
                void onInvalidated() {
                    ArchTaskExecutor.getInstance().executeOnMainThread(invalidationRunnable);
                }
            };
        }

        private T compute() {
            try {
                if (!inTransaction) {
                    return computeFunction.call();
                }
                tracker.database.c();
                try {
                    T value = computeFunction.call();
                    tracker.database.l();
                    return value;
                } finally {
                    tracker.database.g();
                }
            } catch (Exception e) {
                throw new RuntimeException("Exception while computing database live data.", e);
            }
        }

        @Override
        protected void onActive() {
            super.onActive();
            tracker.setActive(this, true);
            tracker.database.getQueryExecutor().execute(refreshRunnable);
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            tracker.setActive(this, false);
        }
    }
}
