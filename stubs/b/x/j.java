// Stand-in for androidx.room.RoomSQLiteQuery (short name b.x.j), part of the small Room runtime over
// android.database.sqlite: i(sql, argCount) = acquire, j = bindLong, m = bindString, k = bindNull, q = release.
// The real names (acquire, bindLong, bindString, bindNull, release) are kept as well, as some callers use them.
// The arguments are bound with their own types on the real SQLiteQuery when the query runs.
package b.x;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;

public class j {
    private final String sql;
    private final Object[] args;

    private j(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount + 1];
    }

    /** acquire(sql, argCount) */
    public static j i(String sql, int argCount) {
        return new j(sql, argCount);
    }

    /** bindLong(index, value) */
    public void j(int index, long value) {
        args[index] = value;
    }

    /** bindNull(index) */
    public void k(int index) {
        args[index] = null;
    }

    /** bindString(index, value) */
    public void m(int index, String value) {
        args[index] = value;
    }

    /** release(): queries are not pooled here, so a released query stays usable. */
    public void q() {
    }

    /** acquire(sql, argCount) under its real name. */
    public static j acquire(String sql, int argCount) {
        return i(sql, argCount);
    }

    /** bindLong under its real name. */
    public void bindLong(int index, long value) {
        j(index, value);
    }

    /** bindString under its real name. */
    public void bindString(int index, String value) {
        m(index, value);
    }

    /** bindNull under its real name. */
    public void bindNull(int index) {
        k(index);
    }

    /** release() under its real name. */
    public void release() {
        q();
    }

    public String getSql() {
        return sql;
    }

    public int getArgCount() {
        return args.length - 1;
    }

    /** Runs the query on the real database with its arguments bound. */
    public Cursor query(SQLiteDatabase db, CancellationSignal signal) {
        SQLiteDatabase.CursorFactory factory = (database, driver, editTable, query) -> {
            bindTo(query);
            return new SQLiteCursor(driver, editTable, query);
        };
        return db.rawQueryWithFactory(factory, sql, null, null, signal);
    }

    private void bindTo(SQLiteQuery query) {
        for (int index = 1; index < args.length; index++) {
            Object value = args[index];
            if (value == null) {
                query.bindNull(index);
            } else if (value instanceof Long) {
                query.bindLong(index, (Long) value);
            } else if (value instanceof Double) {
                query.bindDouble(index, (Double) value);
            } else if (value instanceof byte[]) {
                query.bindBlob(index, (byte[]) value);
            } else {
                query.bindString(index, value.toString());
            }
        }
    }
}
