/*
 * Callable that updates one note through the DAO's update adapter between the database's
 * bracketing calls. It returns the int from e(), autoboxed to Integer.
 */
package app.note.repository;

import app.notes.db.NoteDaoImpl;
import app.note.model.Note;

import java.util.concurrent.Callable;

public final class UpdateNoteTask implements Callable {
    public UpdateNoteTask(NoteRepository repository, Note note) {
        this.repository = repository;
        this.note = note;
    }

    @Override
    public final Object call() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        dao.roomDatabase.b();
        dao.roomDatabase.c();
        int updated;
        try {
            // Room update adapters match by primary key, so note.id must hold the stored row's id,
            // as set by GetAllNotesTask, for this row to be the one changed.
            updated = dao.__updateAdapterOfNote.e(this.note);
            dao.roomDatabase.l();
        } finally {
            dao.roomDatabase.g();
        }
        return updated;
    }

    public final NoteRepository repository;
    public final Note note;
}
