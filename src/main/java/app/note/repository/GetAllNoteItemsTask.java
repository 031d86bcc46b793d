/*
 * Callable that loads every note_item row into a list of NoteItem. It runs a query with no
 * placeholders, looks up each column's index once by name, then copies row by row. The cursor and
 * query are released in finally whether or not reading fails.
 */
package app.note.repository;

import android.database.Cursor;

import app.notes.db.NoteDaoImpl;
import app.note.model.NoteItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class GetAllNoteItemsTask implements Callable {
    public GetAllNoteItemsTask(NoteRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        b.x.j query = b.x.j.i("SELECT `note_item`.`id` AS `id`, `note_item`.`note_id` AS `note_id`, `note_item`.`item_details` AS `item_details`, `note_item`.`is_done` AS `is_done` FROM note_item",
                0);
        dao.roomDatabase.b();
        Cursor cursor = b.x.p.b_2.c(dao.roomDatabase, query, false, null);
        ArrayList<NoteItem> list;
        try {
            int idIndex = b.v.w.f_2.g(cursor, "id");
            int noteIdIndex = b.v.w.f_2.g(cursor, "note_id");
            int itemDetailsIndex = b.v.w.f_2.g(cursor, "item_details");
            int isDoneIndex = b.v.w.f_2.g(cursor, "is_done");
            // Capacity is the row count; with no rows the loop never runs and an empty list is
            // returned.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String itemDetails = cursor.getString(itemDetailsIndex);
                // SQLite stores booleans as integers, so any nonzero is_done value reads as true,
                // for example 1 becomes true and 0 false.
                boolean isDone = cursor.getInt(isDoneIndex) != 0;
                NoteItem item = new NoteItem(itemDetails, isDone);
                // The two-argument constructor leaves id and noteId unset, so both are copied from
                // the cursor after construction; skipping this would give every item id 0 and
                // noteId 0.
                item.id = cursor.getLong(idIndex);
                item.noteId = cursor.getLong(noteIdIndex);
                list.add(item);
            }
        } finally {
            cursor.close();
            query.q();
        }
        return list;
    }

    public final NoteRepository repository;
}
