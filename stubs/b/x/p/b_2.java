// Stand-in for androidx.room.util.DBUtil (short name b.x.p.b_2), part of the small Room runtime over
// android.database.sqlite: c(db, query, maybeCopy, signal) = query, a(db) = dropFtsSyncTriggers.
package b.x.p;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    private b_2() {
    }

    /** query(db, query, maybeCopy, signal) */
    public static Cursor c(b.x.h_2 db, b.x.j query, boolean maybeCopy, CancellationSignal signal) {
        return db.query(query, signal);
    }

    /** dropFtsSyncTriggers(db) */
    public static void a(b.a0.a.b_2 db) {
        SQLiteDatabase sqlite = ((b.a0.a.f.a_2) db).b;
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = sqlite.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'", null)) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                sqlite.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
