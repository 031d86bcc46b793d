// Stand-in for androidx.room.migration.Migration, part of the small Room runtime over android.database.sqlite.
// The code never names this class by its short name (it only hands MoneyAccountMigration.MIGRATION to the
// builder's a(...) = addMigrations), so the short name b.x.o.a is chosen here. A migration writes its SQL with
// ((b.a0.a.f.a_2) db).b.execSQL(...), as the *_Impl classes do.
package b.x.o;

public abstract class a {
    /** startVersion */
    public final int a;
    /** endVersion */
    public final int b;

    public a(int startVersion, int endVersion) {
        this.a = startVersion;
        this.b = endVersion;
    }

    /** migrate(database) */
    public abstract void a(b.a0.a.b_2 database);
}
