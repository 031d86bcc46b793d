/*
 * Callable that inserts list elements one at a time through a single statement taken from the
 * DAO's __insertionAdapterOfNoteItem. It collects each statement.a() result into a long array in
 * list order. The statement is passed back to the adapter in an inner finally before the outer
 * bracketing calls finish.
 */
package app.note.repository;

import app.notes.db.NoteDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertNotesArrayTask implements Callable {
    public InsertNotesArrayTask(NoteRepository repository, List notes) {
        this.repository = repository;
        this.notes = notes;
    }

    @Override
    public final Object call() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        dao.roomDatabase.b();
        dao.roomDatabase.c();
        long[] ids;
        try {
            b.x.c_2 adapter = dao.__insertionAdapterOfNoteItem;
            b.a0.a.f.f_2 statement = adapter.a();
            try {
                // The array has one slot per list element, so ids[i] belongs to the i-th element;
                // an empty list yields an empty array.
                ids = new long[this.notes.size()];
                int index = 0;
                // Binds each entity to the shared statement and collects the new row ids
                for (Object entity : this.notes) {
                    adapter.d(statement, entity);
                    ids[index] = statement.a();
                    index++;
                }
            } finally {
                // Returns the statement even if binding or executing fails, and does so before
                // l(), which is reached only after every element went through.
                adapter.c(statement);
            }
            dao.roomDatabase.l();
        } finally {
            dao.roomDatabase.g();
        }
        return ids;
    }

    public final NoteRepository repository;
    public final List notes;
}
