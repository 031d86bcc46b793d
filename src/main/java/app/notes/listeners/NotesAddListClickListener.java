/*
 * Handles picking a list note from the notes screen's dialog: closes the dialog, records the note
 * type, and opens the add-list-note screen.
 */
package app.notes.listeners;

import android.view.View;

import com.app.mymanager.R;
import com.app.notemanager.fragment.NotesFragment;

import app.notes.core.AppSession;
import b.b.c.h_2;
import androidx.navigation.Navigation;

public class NotesAddListClickListener implements View.OnClickListener {
    public final NotesFragment fragment;
    public final h_2 dialog;

    public NotesAddListClickListener(NotesFragment fragment, h_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Written to the shared AppSession.values map before navigate is called, replacing any
        // earlier "note_type" value.
        AppSession.values.put("note_type", "LIST");
        Navigation.findNavController(fragment.getView()).navigate(R.id.navigation_add_list_notes, null, null);
    }
}
