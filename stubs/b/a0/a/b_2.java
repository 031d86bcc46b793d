// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (short name b.a0.a.b_2), part of the small Room runtime over
// android.database.sqlite. The code only passes it around and casts it to b.a0.a.f.a_2 (FrameworkSQLiteDatabase).
package b.a0.a;

public interface b_2 {
}
