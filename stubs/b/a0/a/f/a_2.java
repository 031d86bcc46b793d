// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase (short name b.a0.a.f.a_2): wraps the real
// android.database.sqlite.SQLiteDatabase in the public field b (the code calls database.b.execSQL(...)).
package b.a0.a.f;

import android.database.sqlite.SQLiteDatabase;

public class a_2 implements b.a0.a.b_2 {
    /** mDelegate: the real SQLite database. */
    public final SQLiteDatabase b;

    public a_2(SQLiteDatabase delegate) {
        this.b = delegate;
    }
}
