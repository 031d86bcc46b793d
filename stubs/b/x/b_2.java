// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter<T> (short name b.x.b_2), part of the small Room runtime
// over android.database.sqlite: d(stmt, entity) = bind (overridden), e = handle (returns the rows changed).
package b.x;

public abstract class b_2<T> extends m {

    public b_2(h_2 database) {
        super(database);
    }

    /** bind(statement, entity) */
    public abstract void d(b.a0.a.f.f_2 statement, T entity);

    /** handle(entity) */
    public final int e(T entity) {
        b.a0.a.f.f_2 statement = a();
        try {
            d(statement, entity);
            return statement.c();
        } finally {
            c(statement);
        }
    }
}
