/*
 * Runnable that deletes the given Note through the DAO's deletion adapter between the database's
 * bracketing calls.
 */
package app.note.repository;

import app.notes.db.NoteDaoImpl;
import app.note.model.Note;

public final class DeleteNoteTask implements Runnable {
    public DeleteNoteTask(NoteRepository repository, Note note) {
        this.repository = repository;
        this.note = note;
    }

    @Override
    public final void run() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        dao.roomDatabase.b();
        dao.roomDatabase.c();
        try {
            // Room's deletion adapter matches by primary key, so note.id, not the other fields,
            // decides which row is removed.
            dao.__deletionAdapterOfNote.e(this.note);
            dao.roomDatabase.l();
        } finally {
            dao.roomDatabase.g();
        }
    }

    public final NoteRepository repository;
    public final Note note;
}
