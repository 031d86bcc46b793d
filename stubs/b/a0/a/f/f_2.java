// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement (short name b.a0.a.f.f_2): the public field b
// is the real android.database.sqlite.SQLiteStatement (the code binds on it directly); a() = executeInsert,
// c() = executeUpdateDelete (bindLong/bindString/bindNull hand on to b). A write made outside a transaction lets the Room runtime's tracker notify at once.
package b.a0.a.f;

import android.database.sqlite.SQLiteStatement;

public class f_2 {
    /** mDelegate: the real compiled statement. */
    public final SQLiteStatement b;
    /** The b.x.h_2 (RoomDatabase) that compiled this statement, or null. */
    private final b.x.h_2 database;

    public f_2(b.x.h_2 database, SQLiteStatement delegate) {
        this.database = database;
        this.b = delegate;
    }

    /** bindLong(index, value), as SupportSQLiteStatement names it (same as b.bindLong). */
    public void bindLong(int index, long value) {
        b.bindLong(index, value);
    }

    /** bindString(index, value) */
    public void bindString(int index, String value) {
        b.bindString(index, value);
    }

    /** bindNull(index) */
    public void bindNull(int index) {
        b.bindNull(index);
    }

    /** executeInsert(): the row id of the inserted row, or -1. */
    public long a() {
        long id = b.executeInsert();
        afterWrite();
        return id;
    }

    /** executeUpdateDelete(): the number of rows changed. */
    public int c() {
        int count = b.executeUpdateDelete();
        afterWrite();
        return count;
    }

    private void afterWrite() {
        if (database != null) {
            database.afterWrite();
        }
    }
}
