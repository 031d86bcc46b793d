/*
 * Callable that hands the whole noteItems list to the DAO's replacement adapter in one g() call
 * between the database's bracketing calls. It returns the resulting List<Long>.
 */
package app.note.repository;

import app.notes.db.NoteDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertNoteItemsTask implements Callable {
    public InsertNoteItemsTask(NoteRepository repository, List noteItems) {
        this.repository = repository;
        this.noteItems = noteItems;
    }

    @Override
    public final Object call() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        dao.roomDatabase.b();
        dao.roomDatabase.c();
        List<Long> ids;
        try {
            // If g() throws partway through the list, l() is skipped and roomDatabase.g() still
            // runs in finally.
            ids = dao.__replacementAdapterOfNoteItem.g(this.noteItems);
            dao.roomDatabase.l();
        } finally {
            dao.roomDatabase.g();
        }
        return ids;
    }

    public final NoteRepository repository;
    public final List noteItems;
}
