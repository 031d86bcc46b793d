/*
 * Callable that runs the DAO's delete-by-note-id statement with noteId bound. It returns the int
 * from statement.c(), autoboxed to Integer because call returns Object.
 */
package app.note.repository;

import app.notes.db.NoteDaoImpl;

import java.util.concurrent.Callable;

public final class DeleteNoteItemTask implements Callable {
    public DeleteNoteItemTask(NoteRepository repository, long noteId) {
        this.repository = repository;
        this.noteId = noteId;
    }

    @Override
    public final Object call() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        dao.roomDatabase.b();
        b.a0.a.f.f_2 statement = dao.__preparedStmtOfDeleteItemsByNoteId.a();
        // SQLite binding counts parameters from 1, so this fills the statement's only placeholder;
        // the value is the parent note's id, not an item id.
        statement.b.bindLong(1, this.noteId);
        dao.roomDatabase.c();
        int deleted;
        try {
            // deleted is assigned only inside try, so if c() throws nothing is returned and the
            // exception propagates after the finally cleanup.
            deleted = statement.c();
            dao.roomDatabase.l();
        } finally {
            dao.roomDatabase.g();
            dao.__preparedStmtOfDeleteItemsByNoteId.c(statement);
        }
        return deleted;
    }

    public final NoteRepository repository;
    public final long noteId;
}
