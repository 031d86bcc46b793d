/*
 * Opens the matching edit screen when a note on the notes screen is selected, first putting the
 * note and its type into the shared AppSession.values map.
 */
package app.notes.listeners;

import com.app.mymanager.R;
import com.app.notemanager.fragment.NotesFragment;

import app.notes.core.AppSession;
import app.note.model.NoteWithItemList;
import androidx.navigation.Navigation;

public class NotesItemClickListener implements NotesFragment.NoteActionListener {
    public final NotesFragment fragment;

    public NotesItemClickListener(NotesFragment fragment) {
        this.fragment = fragment;
    }

    public void onNoteSelected(NoteWithItemList note, int position) {
        AppSession.values.put("NOTE_DATA", note);
        // Only "PLAIN_TEXT" leads to the plain-text editor; any other type, "LIST" or not, goes to
        // the list editor and is recorded as "LIST". noteType must be non-null, since equals is
        // called on it.
        if (note.note.noteType.equals("PLAIN_TEXT")) {
            AppSession.values.put("note_type", "PLAIN_TEXT");
            Navigation.findNavController(fragment.getView()).navigate(R.id.navigation_edit_plain_text_notes, null, null);
        } else {
            AppSession.values.put("note_type", "LIST");
            Navigation.findNavController(fragment.getView()).navigate(R.id.navigation_edit_list_notes, null, null);
        }
    }
}
