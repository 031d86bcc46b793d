/*
 * Callable that loads every note row into a list of Note. It looks up each column's index once,
 * builds each Note from its row through the constructor, then sets the id. It closes the cursor
 * and calls q() on the query in finally.
 */
package app.note.repository;

import android.database.Cursor;

import app.notes.db.NoteDaoImpl;
import app.note.model.Note;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetAllNotesTask implements Callable {
    public GetAllNotesTask(NoteRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        b.x.j query = b.x.j.i("SELECT `note`.`id` AS `id`, `note`.`user_id` AS `user_id`, `note`.`title` AS `title`, `note`.`note_type` AS `note_type`, `note`.`details` AS `details`, `note`.`has_reminder` AS `has_reminder`, `note`.`date` AS `date`, `note`.`time` AS `time`, `note`.`created_at` AS `created_at` FROM note",
                0);
        dao.roomDatabase.b();
        Cursor cursor = b.x.p.b_2.c(dao.roomDatabase, query, false, null);
        ArrayList<Note> list;
        try {
            // Indexes are resolved once by the aliases in the SELECT, so each row is then read by
            // position instead of repeating a name lookup.
            int idIndex = b.v.w.f_2.g(cursor, "id");
            int userIdIndex = b.v.w.f_2.g(cursor, "user_id");
            int titleIndex = b.v.w.f_2.g(cursor, "title");
            int noteTypeIndex = b.v.w.f_2.g(cursor, "note_type");
            int detailsIndex = b.v.w.f_2.g(cursor, "details");
            int hasReminderIndex = b.v.w.f_2.g(cursor, "has_reminder");
            int dateIndex = b.v.w.f_2.g(cursor, "date");
            int timeIndex = b.v.w.f_2.g(cursor, "time");
            int createdAtIndex = b.v.w.f_2.g(cursor, "created_at");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // user_id is the only column checked for NULL, because its field is a boxed Long;
                // the primitive fields read below have no way to hold null.
                Long userId = cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex));
                String title = cursor.getString(titleIndex);
                String noteType = cursor.getString(noteTypeIndex);
                String details = cursor.getString(detailsIndex);
                // Integer-stored flag: nonzero becomes true, so 1 gives true and 0 gives false.
                boolean hasReminder = cursor.getInt(hasReminderIndex) != 0;
                long date = cursor.getLong(dateIndex);
                long time = cursor.getLong(timeIndex);
                long createdAt = cursor.getLong(createdAtIndex);
                Note note = new Note(userId, title, noteType, details, hasReminder, date, time, createdAt);
                // id is not a constructor argument, so it must be set here; without it every
                // loaded note would keep id 0 and key-based update or delete would not find its
                // row.
                note.id = cursor.getLong(idIndex);
                list.add(note);
            }
        } finally {
            // Runs even when a getter throws, so the cursor is closed and q() is called on every
            // path.
            cursor.close();
            query.q();
        }
        return list;
    }

    public final NoteRepository repository;
}
