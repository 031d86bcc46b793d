/*
 * Callable that hands the whole notes list to the DAO's replacement adapter in one g() call
 * between the database's bracketing calls. It returns the resulting List<Long>.
 */
package app.note.repository;

import app.notes.db.NoteDaoImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertNotesTask implements Callable {
    public InsertNotesTask(NoteRepository repository, List notes) {
        this.repository = repository;
        this.notes = notes;
    }

    @Override
    public final Object call() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        dao.roomDatabase.b();
        dao.roomDatabase.c();
        List<Long> ids;
        try {
            // If g() throws for any element, l() is skipped and roomDatabase.g() still runs in
            // finally before the exception propagates.
            ids = dao.__replacementAdapterOfNote.g(this.notes);
            dao.roomDatabase.l();
        } finally {
            dao.roomDatabase.g();
        }
        return ids;
    }

    public final NoteRepository repository;
    public final List notes;
}
