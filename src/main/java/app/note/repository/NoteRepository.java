/*
 * Holds the note DAO for the process. getInstance creates one repository on first use, and its
 * constructor builds the shared NoteManagerDatabase named "note_manager" if none exists yet, then
 * keeps its noteDao(). Each task class reads database and casts it to NoteDaoImpl.
 */
package app.note.repository;

import android.app.Application;

import com.app.notemanager.database.NoteManagerDatabase;
import app.notes.db.NoteDao;

public class NoteRepository {

    /**
     * volatile so the double-checked locking in getInstance lets other threads see a fully
     * constructed repository.
     */
    public static volatile NoteRepository INSTANCE;
    public NoteDao database;

    public NoteRepository(Application application) {
        // Lazily builds the shared database instance
        if (NoteManagerDatabase.INSTANCE == null) {
            synchronized (NoteManagerDatabase.class) {
                if (NoteManagerDatabase.INSTANCE == null) {
                    NoteManagerDatabase.INSTANCE = (NoteManagerDatabase) b.v.w.f_2.e(application.getApplicationContext(),
                            NoteManagerDatabase.class, "note_manager").b();
                }
            }
        }
        this.database = NoteManagerDatabase.INSTANCE.noteDao();
    }

    /**
     * Only the first call's application is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static NoteRepository getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (NoteRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NoteRepository(application);
                }
            }
        }
        return INSTANCE;
    }
}
