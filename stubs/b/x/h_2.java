// Stand-in for androidx.room.RoomDatabase (short name b.x.h_2) with its Builder (a_2) and Callback (b_2): the core
// of the small Room runtime over android.database.sqlite. a = the open database (set by the *_Impl on open),
// e = the InvalidationTracker (b.x.g_2), h = the callbacks; b()/c()/l()/g() = assertNotSuspendingTransaction /
// beginTransaction / setTransactionSuccessful / endTransaction. Ending the outermost transaction lets the tracker
// re-run the LiveData queries over the tables that were written.
package b.x;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class h_2 {
    /** mDatabase: the open database, assigned by the *_Impl delegate's onOpen. */
    public volatile b.a0.a.b_2 a;
    /** mInvalidationTracker */
    public final g_2 e;
    /** mCallbacks */
    public List<b_2> h;

    private volatile b.a0.a.c_2 openHelper;
    private Executor queryExecutor;

    public h_2() {
        this.e = e();
    }

    /** createOpenHelper(configuration) */
    public abstract b.a0.a.c_2 f(b.x.a_2 configuration);

    /** createInvalidationTracker() */
    public abstract g_2 e();

    /** init(configuration): called once by the builder. */
    public void init(b.x.a_2 configuration) {
        this.openHelper = f(configuration);
        this.h = configuration.callbacks;
        this.queryExecutor = configuration.queryExecutor;
    }

    public b.a0.a.c_2 getOpenHelper() {
        return openHelper;
    }

    /** The executor on which the tracker's LiveData run their queries. */
    public Executor getQueryExecutor() {
        return queryExecutor != null ? queryExecutor : ArchTaskExecutor.getIOThreadExecutor();
    }

    /** The real SQLite database (opened, created or migrated on first use). */
    public SQLiteDatabase sqlite() {
        return ((b.a0.a.f.a_2) openHelper.getWritableDatabase()).b;
    }

    /** getInvalidationTracker(): the same tracker as the field e. */
    public g_2 getInvalidationTracker() {
        return e;
    }

    /** internalInitInvalidationTracker(db) */
    public void i(b.a0.a.b_2 db) {
        e.internalInit(db);
    }

    /** assertNotSuspendingTransaction(): nothing to check here. */
    public void b() {
    }

    /** beginTransaction() */
    public void c() {
        sqlite().beginTransaction();
    }

    /** setTransactionSuccessful() */
    public void l() {
        sqlite().setTransactionSuccessful();
    }

    /** endTransaction(): once the outermost transaction ends, the tracker notifies. */
    public void g() {
        SQLiteDatabase db = sqlite();
        db.endTransaction();
        if (!db.inTransaction()) {
            e.refresh();
        }
    }

    public boolean inTransaction() {
        return sqlite().inTransaction();
    }

    /** compileStatement(sql) */
    public b.a0.a.f.f_2 compileStatement(String sql) {
        return new b.a0.a.f.f_2(this, sqlite().compileStatement(sql));
    }

    /** query(query, signal) */
    public Cursor query(j query, CancellationSignal signal) {
        return query.query(sqlite(), signal);
    }

    /** Called by a statement after a write: outside a transaction the tracker notifies at once. */
    public void afterWrite() {
        if (!inTransaction()) {
            e.refresh();
        }
    }

    public void close() {
        if (openHelper != null) {
            openHelper.close();
        }
    }

    /** RoomDatabase.Builder: a(...) = addMigrations, b() = build (instantiates the class's *_Impl). */
    public static class a_2<T extends h_2> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<b.x.o.a> migrations = new ArrayList<>();
        private final List<b_2> callbacks = new ArrayList<>();
        private Executor queryExecutor;

        public a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** addMigrations(migrations...) */
        public a_2<T> a(b.x.o.a... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        /** addCallback(callback) */
        public a_2<T> addCallback(b_2 callback) {
            callbacks.add(callback);
            return this;
        }

        /** setQueryExecutor(executor) */
        public a_2<T> setQueryExecutor(Executor executor) {
            this.queryExecutor = executor;
            return this;
        }

        /** build() */
        public T b() {
            if (context == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            T database = newImpl(klass);
            database.init(new b.x.a_2(context, name, b.a0.a.c_2.Factory.FRAMEWORK, migrations, callbacks, queryExecutor));
            return database;
        }

        private static <T> T newImpl(Class<T> klass) {
            String fullPackage = klass.getPackage() == null ? "" : klass.getPackage().getName();
            String canonical = klass.getCanonicalName();
            String postPackage = fullPackage.isEmpty() ? canonical : canonical.substring(fullPackage.length() + 1);
            String implName = postPackage.replace('.', '_') + "_Impl";
            String fullName = fullPackage.isEmpty() ? implName : fullPackage + "." + implName;
            try {
                @SuppressWarnings("unchecked")
                Class<T> impl = (Class<T>) Class.forName(fullName, true, klass.getClassLoader());
                return impl.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + fullName, e);
            }
        }
    }

    /** RoomDatabase.Callback: a(db) = onOpen(db). */
    public abstract static class b_2 {
        public void a(b.a0.a.b_2 db) {
        }
    }
}
