/*
 * Reads every row of the suggestion table into a list of Suggestion objects when call() runs. A
 * cursor is walked row by row. Cursor and query are released in a finally block even when reading
 * a row throws. An empty table yields an empty list, never null.
 */
package app.data.repo;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import c.b.c.database.AppDaoImpl;
import app.model2.Suggestion;

public final class GetAllSuggestionsCallable implements Callable {
    public final MyManagerRepository repository;

    public GetAllSuggestionsCallable(MyManagerRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        // The cast throws ClassCastException if repository.dao is any other AppDao implementation.
        AppDaoImpl dao = (AppDaoImpl) repository.dao;
        b.x.j query = b.x.j.i("SELECT `suggestion`.`id` AS `id`, `suggestion`.`title` AS `title`, `suggestion`.`description` AS `description`, `suggestion`.`created_at` AS `created_at`, `suggestion`.`is_sync` AS `is_sync` FROM suggestion",
                0);
        dao.database.b();
        Cursor cursor = b.x.p.b_2.c(dao.database, query, false, null);
        ArrayList<Suggestion> suggestions;
        try {
            // Column positions are looked up by name once, before the loop, rather than once per
            // row.
            int idIndex = b.v.w.f_2.g(cursor, "id");
            int titleIndex = b.v.w.f_2.g(cursor, "title");
            int descriptionIndex = b.v.w.f_2.g(cursor, "description");
            int createdAtIndex = b.v.w.f_2.g(cursor, "created_at");
            int isSyncIndex = b.v.w.f_2.g(cursor, "is_sync");
            suggestions = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String title = cursor.getString(titleIndex);
                String description = cursor.getString(descriptionIndex);
                long createdAt = cursor.getLong(createdAtIndex);
                Integer isSyncValue;
                if (cursor.isNull(isSyncIndex)) {
                    isSyncValue = null;
                } else {
                    isSyncValue = cursor.getInt(isSyncIndex);
                }
                // is_sync keeps three states: stored 0 becomes FALSE, 1 or any other non-zero
                // value such as 2 becomes TRUE, and SQL NULL stays null rather than defaulting to
                // false.
                Boolean isSync = isSyncValue == null ? null : Boolean.valueOf(isSyncValue.intValue() != 0);
                Suggestion suggestion = new Suggestion(title, description, createdAt, isSync);
                // The id is not a constructor argument, so it is set on the object after
                // construction.
                suggestion.id = cursor.getLong(idIndex);
                suggestions.add(suggestion);
            }
        } finally {
            cursor.close();
            query.q();
        }
        return suggestions;
    }
}
