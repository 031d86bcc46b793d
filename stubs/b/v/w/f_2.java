// Stand-in for b.v.w.f_2, an R8-merged static holder whose statics used here are Room utilities, part of the small
// Room runtime over android.database.sqlite: g = CursorUtil.getColumnIndexOrThrow, f = CursorUtil.getColumnIndex,
// e = Room.databaseBuilder (returns b.x.h_2.a_2).
package b.v.w;

import android.content.Context;
import android.database.Cursor;

public final class f_2 {
    private f_2() {
    }

    /** CursorUtil.getColumnIndexOrThrow(cursor, name) */
    public static int g(Cursor cursor, String name) {
        int index = f(cursor, name);
        if (index >= 0) {
            return index;
        }
        return cursor.getColumnIndexOrThrow(name);
    }

    /** CursorUtil.getColumnIndex(cursor, name): -1 if absent. */
    public static int f(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        return cursor.getColumnIndex("`" + name + "`");
    }

    /** Room.databaseBuilder(context, klass, name) */
    public static <T extends b.x.h_2> b.x.h_2.a_2<T> e(Context context, Class<T> klass, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name.");
        }
        return new b.x.h_2.a_2<>(context, klass, name);
    }
}
