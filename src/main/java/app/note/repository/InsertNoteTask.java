/*
 * Callable that inserts one Note through the DAO's insertion adapter between the database's
 * bracketing calls. It returns the long from f(), autoboxed to Long.
 */
package app.note.repository;

import app.notes.db.NoteDaoImpl;
import app.note.model.Note;

import java.util.concurrent.Callable;

public final class InsertNoteTask implements Callable {
    public InsertNoteTask(NoteRepository repository, Note note) {
        this.repository = repository;
        this.note = note;
    }

    @Override
    public final Object call() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        dao.roomDatabase.b();
        dao.roomDatabase.c();
        long id;
        try {
            // This task returns the value of f() as is and does not itself copy it into note.id.
            id = dao.__insertionAdapterOfNote.f(this.note);
            dao.roomDatabase.l();
        } finally {
            dao.roomDatabase.g();
        }
        return id;
    }

    public final NoteRepository repository;
    public final Note note;
}
