// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper (short name b.a0.a.c_2) with its nested Callback (a_2),
// Configuration (b_2) and Factory; one concrete helper over android.database.sqlite.SQLiteOpenHelper
// (the framework helper of androidx.sqlite), so c_2.Factory.FRAMEWORK is the default factory of the Room runtime.
package b.a0.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c_2 {
    /** SupportSQLiteOpenHelper.Callback: the schema version and the open/create/upgrade hooks. */
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public void onConfigure(b.a0.a.b_2 db) {
        }

        public abstract void onCreate(b.a0.a.b_2 db);

        public abstract void onUpgrade(b.a0.a.b_2 db, int oldVersion, int newVersion);

        public void onDowngrade(b.a0.a.b_2 db, int oldVersion, int newVersion) {
            throw new android.database.sqlite.SQLiteException("Can't downgrade database from version "
                    + oldVersion + " to " + newVersion);
        }

        public void onOpen(b.a0.a.b_2 db) {
        }
    }

    /** SupportSQLiteOpenHelper.Configuration(context, name, callback). */
    public static class b_2 {
        public final Context context;
        public final String name;
        public final a_2 callback;

        public b_2(Context context, String name, a_2 callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /** SupportSQLiteOpenHelper.Factory (the code never names its type): a(configuration) = create(configuration). */
    public interface Factory {
        c_2 a(b_2 configuration);

        /** The framework factory (FrameworkSQLiteOpenHelperFactory). */
        Factory FRAMEWORK = c_2::new;
    }

    private final Helper helper;

    public c_2(b_2 configuration) {
        this.helper = new Helper(configuration);
    }

    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    /** Opens (creating or migrating as needed) and returns the database. */
    public b.a0.a.b_2 getWritableDatabase() {
        return helper.wrap(helper.getWritableDatabase());
    }

    public void close() {
        helper.close();
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final a_2 callback;
        private volatile b.a0.a.f.a_2 wrapped;

        Helper(b_2 configuration) {
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.callback = configuration.callback;
        }

        synchronized b.a0.a.f.a_2 wrap(SQLiteDatabase db) {
            if (wrapped == null || wrapped.b != db) {
                wrapped = new b.a0.a.f.a_2(db);
            }
            return wrapped;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            callback.onConfigure(wrap(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }
}
