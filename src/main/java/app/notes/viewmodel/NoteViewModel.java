/*
 * Gives the UI the note repository, the current user id and blocking write operations, each run as
 * a task on the shared database write executor.
 */
package app.notes.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.notes.core.AppSession;
import app.note.model.Note;
import app.note.model.NoteItem;
import app.note.repository.DeleteNoteItemTask;
import app.note.repository.InsertNoteTask;
import app.note.repository.InsertNotesArrayTask;
import app.note.repository.NoteRepository;
import app.note.repository.UpdateNoteTask;

import com.app.notemanager.database.NoteManagerDatabase;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class NoteViewModel extends AndroidViewModel {

    public NoteRepository repository;
    /**
     * Read once at construction; later session changes are not reflected.
     */
    public long userId;

    public NoteViewModel(Application application) {
        super(application);

        repository = NoteRepository.getInstance(application);
        // Requires `AppSession.values` to be set and hold a Long under "USER_ID". A missing
        // value throws when unboxed into `long`.
        userId = (Long) AppSession.values.get("USER_ID");

    }

    /**
     * Every write method blocks the calling thread until its task finishes; a failure inside the
     * task surfaces as ExecutionException, and a null task result throws when unboxed to the
     * primitive return type.
     */
    public int deleteNoteItems(long noteId) throws InterruptedException, ExecutionException {
        return (Integer) NoteManagerDatabase.databaseWriteExecutor.submit(new DeleteNoteItemTask(repository, noteId)).get();
    }

    /**
     * The whole list goes to one task in a single submission, and the array it produces is
     * returned as is.
     */
    public long[] insertNotes(List<NoteItem> noteList) throws InterruptedException, ExecutionException {
        return (long[]) NoteManagerDatabase.databaseWriteExecutor.submit(new InsertNotesArrayTask(repository, noteList)).get();
    }

    public long insertNote(Note note) throws InterruptedException, ExecutionException {
        return (Long) NoteManagerDatabase.databaseWriteExecutor.submit(new InsertNoteTask(repository, note)).get();
    }

    public int updateNote(Note note) throws InterruptedException, ExecutionException {
        return (Integer) NoteManagerDatabase.databaseWriteExecutor.submit(new UpdateNoteTask(repository, note)).get();
    }

}
