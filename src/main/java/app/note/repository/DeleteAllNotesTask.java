/*
 * Runnable that runs the DAO's prepared delete-all statement for notes between the database's
 * bracketing calls.
 */
package app.note.repository;

import app.notes.db.NoteDaoImpl;

public final class DeleteAllNotesTask implements Runnable {
    public DeleteAllNotesTask(NoteRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        NoteDaoImpl dao = (NoteDaoImpl) this.repository.database;
        dao.roomDatabase.b();
        b.a0.a.f.f_2 statement = dao.__preparedStmtOfDeleteAllNotes.a();
        dao.roomDatabase.c();
        // If statement.c() throws, l() is skipped, but g() still runs and the statement is still
        // passed back to its holder in finally.
        try {
            statement.c();
            dao.roomDatabase.l();
        } finally {
            dao.roomDatabase.g();
            dao.__preparedStmtOfDeleteAllNotes.c(statement);
        }
    }

    public final NoteRepository repository;
}
