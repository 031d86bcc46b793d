/*
 * Forwards a remove tap on a list row to the edit-list-note screen by passing the row's position
 * to its removeItem method.
 */
package app.notes.listeners;

import app.note.model.NoteItem;
import com.app.notemanager.fragment.EditListNotesFragment;

/**
 * Hands a row's remove tap to the edit screen.
 */
public class EditListNotesCallback implements EditListNotesFragment.ListChangeListener {

    public final EditListNotesFragment fragment;

    public EditListNotesCallback(EditListNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemRemoveClickListener(NoteItem item, int position) {
        // The item argument is ignored; only position is used.
        fragment.removeItem(position);
    }


}
