package app.notes.listeners;

import com.app.notemanager.fragment.EditListNotesFragment;

/**
 * This class declares no methods, so ListChangeListener cannot have any abstract method.
 */
public class EditListNotesCallback implements EditListNotesFragment.ListChangeListener {

    public final EditListNotesFragment fragment;

    public EditListNotesCallback(EditListNotesFragment fragment) {
        this.fragment = fragment;
    }


}
