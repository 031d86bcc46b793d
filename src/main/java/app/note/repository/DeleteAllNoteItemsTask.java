/*
 * Runnable that runs the DAO's prepared delete-all statement for note items between the database's
 * bracketing calls.
 */
package app.note.repository;

import app.notes.db.NoteDaoImpl;

public final class DeleteAllNoteItemsTask implements Runnable {
    public DeleteAllNoteItemsTask(NoteRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        dao.roomDatabase.b();
        b.a0.a.f.f_2 statement = dao.__preparedStmtOfDeleteAllNoteItems.a();
        dao.roomDatabase.c();
        // l() is reached only if c() returns. The finally block always runs g() and passes the
        // statement back to __preparedStmtOfDeleteAllNoteItems, even when execution throws.
        try {
            statement.c();
            dao.roomDatabase.l();
        } finally {
            dao.roomDatabase.g();
            dao.__preparedStmtOfDeleteAllNoteItems.c(statement);
        }
    }

    public final NoteRepository repository;
}
