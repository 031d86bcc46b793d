// Stand-in for androidx.room.RoomOpenHelper (short name b.x.i) with its Delegate (a_2) and ValidationResult (b_2),
// part of the small Room runtime over android.database.sqlite: creates the schema through the *_Impl delegate,
// runs registered migrations (then validates the schema), and checks the identity hash on open.
package b.x;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class i extends b.a0.a.c_2.a_2 {

    /** RoomOpenHelper.Delegate: a = version; the *_Impl overrides the hooks. */
    public abstract static class a_2 {
        /** version */
        public final int a;

        public a_2(int version) {
            this.a = version;
        }

        /** createAllTables */
        public abstract void a(b.a0.a.b_2 db);

        /** dropAllTables */
        public abstract void b(b.a0.a.b_2 db);

        /** onCreate */
        public abstract void c(b.a0.a.b_2 db);

        /** onOpen */
        public abstract void d(b.a0.a.b_2 db);

        /** onPreMigrate */
        public void e(b.a0.a.b_2 db) {
        }

        /** onPostMigrate */
        public void f(b.a0.a.b_2 db) {
        }

        /** onValidateSchema */
        public abstract b_2 g(b.a0.a.b_2 db);
    }

    /** RoomOpenHelper.ValidationResult(isValid, expectedFoundMsg). */
    public static class b_2 {
        /** isValid */
        public final boolean a;
        /** expectedFoundMsg */
        public final String b;

        public b_2(boolean isValid, String expectedFoundMsg) {
            this.a = isValid;
            this.b = expectedFoundMsg;
        }
    }

    private b.x.a_2 configuration;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public i(b.x.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.a);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    private static SQLiteDatabase sqlite(b.a0.a.b_2 db) {
        return ((b.a0.a.f.a_2) db).b;
    }

    @Override
    public void onCreate(b.a0.a.b_2 db) {
        boolean empty = hasEmptySchema(db);
        delegate.a(db);
        if (!empty) {
            b_2 result = delegate.g(db);
            if (!result.a) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.b);
            }
        }
        updateIdentity(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(b.a0.a.b_2 db, int oldVersion, int newVersion) {
        List<b.x.o.a> path = configuration == null ? null : configuration.migrationPath(oldVersion, newVersion);
        // A missing path always throws, also once the configuration is gone: this stub has no
        // destructive fallback, whereas Room drops and recreates all tables when the migration is
        // not required.
        if (path == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                    + " was required but not found. Please provide the necessary Migration path via"
                    + " RoomDatabase.Builder.addMigration(Migration ...).");
        }
        delegate.e(db);
        for (b.x.o.a migration : path) {
            migration.a(db);
        }
        b_2 result = delegate.g(db);
        if (!result.a) {
            throw new IllegalStateException("Migration didn't properly handle: " + result.b);
        }
        delegate.f(db);
        updateIdentity(db);
    }

    @Override
    public void onDowngrade(b.a0.a.b_2 db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(b.a0.a.b_2 db) {
        checkIdentity(db);
        delegate.d(db);
        configuration = null;
    }

    private void checkIdentity(b.a0.a.b_2 db) {
        SQLiteDatabase sqlite = sqlite(db);
        if (hasRoomMasterTable(sqlite)) {
            String found = null;
            try (Cursor cursor = sqlite.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
                if (cursor.moveToFirst()) {
                    found = cursor.getString(0);
                }
            }
            if (!identityHash.equals(found) && !legacyHash.equals(found)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed"
                        + " schema but forgot to update the version number. Expected identity hash: "
                        + identityHash + ", found: " + found);
            }
        } else {
            b_2 result = delegate.g(db);
            if (!result.a) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.b);
            }
            delegate.f(db);
            updateIdentity(db);
        }
    }

    private void updateIdentity(b.a0.a.b_2 db) {
        SQLiteDatabase sqlite = sqlite(db);
        sqlite.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        sqlite.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                new Object[]{identityHash});
    }

    private static boolean hasRoomMasterTable(SQLiteDatabase sqlite) {
        try (Cursor cursor = sqlite.rawQuery(
                "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", null)) {
            return cursor.moveToFirst();
        }
    }

    private static boolean hasEmptySchema(b.a0.a.b_2 db) {
        try (Cursor cursor = sqlite(db).rawQuery(
                "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'", null)) {
            return cursor.moveToFirst() && cursor.getInt(0) == 0;
        }
    }
}
