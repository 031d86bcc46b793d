// Stand-in for androidx.room.EntityInsertionAdapter<T> (short name b.x.c_2), part of the small Room runtime over
// android.database.sqlite: d(stmt, entity) = bind (overridden), e = insert, f = insertAndReturnId,
// g = insertAndReturnIdsList. The caller holds the transaction (b()/c()/l()/g() on b.x.h_2).
package b.x;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class c_2<T> extends m {

    public c_2(h_2 database) {
        super(database);
    }

    /** bind(statement, entity) */
    public abstract void d(b.a0.a.f.f_2 statement, T entity);

    /** insert(entity) */
    public final void e(T entity) {
        b.a0.a.f.f_2 statement = a();
        try {
            d(statement, entity);
            statement.a();
        } finally {
            c(statement);
        }
    }

    /** insertAndReturnId(entity) */
    public final long f(T entity) {
        b.a0.a.f.f_2 statement = a();
        try {
            d(statement, entity);
            return statement.a();
        } finally {
            c(statement);
        }
    }

    /** insertAndReturnIdsList(entities) */
    public final List<Long> g(Collection<? extends T> entities) {
        b.a0.a.f.f_2 statement = a();
        try {
            List<Long> ids = new ArrayList<>(entities.size());
            for (T entity : entities) {
                d(statement, entity);
                ids.add(statement.a());
            }
            return ids;
        } finally {
            c(statement);
        }
    }
}
