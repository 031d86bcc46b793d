// Stand-in for androidx.room.DatabaseConfiguration (short name b.x.a_2), part of the small Room runtime over
// android.database.sqlite: a = sqliteOpenHelperFactory, b = context, c = name (as the *_Impl classes read them).
package b.x;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class a_2 {
    /** sqliteOpenHelperFactory: a.a(configuration) creates the open helper. */
    public final b.a0.a.c_2.Factory a;
    /** context */
    public final Context b;
    /** name (null = in-memory database) */
    public final String c;
    /** Registered migrations (addMigrations). */
    public final List<b.x.o.a> migrations;
    /** Registered callbacks (mCallbacks of the database). */
    public final List<h_2.b_2> callbacks;
    /** Executor on which the invalidation-driven LiveData run their queries. */
    public final Executor queryExecutor;

    public a_2(Context context, String name, b.a0.a.c_2.Factory factory, List<b.x.o.a> migrations,
               List<h_2.b_2> callbacks, Executor queryExecutor) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.migrations = migrations == null ? new ArrayList<>() : migrations;
        this.callbacks = callbacks;
        this.queryExecutor = queryExecutor;
    }

    /** The migrations that lead from one version to another, in order, or null if there is no path. */
    public List<b.x.o.a> migrationPath(int from, int to) {
        List<b.x.o.a> path = new ArrayList<>();
        int current = from;
        while (current != to) {
            b.x.o.a best = null;
            for (b.x.o.a migration : migrations) {
                boolean upward = to > from;
                if (migration.a != current) {
                    continue;
                }
                if (upward ? (migration.b > current && migration.b <= to) : (migration.b < current && migration.b >= to)) {
                    if (best == null || (upward ? migration.b > best.b : migration.b < best.b)) {
                        best = migration;
                    }
                }
            }
            if (best == null) {
                return null;
            }
            path.add(best);
            current = best.b;
        }
        return path;
    }
}
