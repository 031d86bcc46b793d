// Stand-in for androidx.room.SharedSQLiteStatement (short name b.x.m), part of the small Room runtime over
// android.database.sqlite: b() = createQuery (overridden), a() = acquire, c(stmt) = release; the public fields
// a (mLock) and c (mStmt) are read by the code, which releases a statement itself with
// "if (stmt == s.c) s.a.set(false)".
package b.x;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class m {
    /** mLock: true while the cached statement is handed out. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    /** mStmt: the cached statement. */
    public volatile b.a0.a.f.f_2 c;
    /** mDatabase (not named b here: subclasses' bodies use qualified names that start with b). */
    public final h_2 database;

    public m(h_2 database) {
        this.database = database;
    }

    /** createQuery() */
    public abstract String b();

    /** acquire() */
    public b.a0.a.f.f_2 a() {
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = database.compileStatement(b());
            }
            return c;
        }
        return database.compileStatement(b());
    }

    /** release(statement) */
    public void c(b.a0.a.f.f_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
