/*
 * Sends the user from the edit-plain-text-note screen back to the notes screen when a dialog
 * button is pressed, finding the navigation controller through the fragment's view.
 */
package app.notes.listeners;

import android.content.DialogInterface;

import com.app.mymanager.R;
import com.app.notemanager.fragment.EditPlainTextNotesFragment;
import androidx.navigation.Navigation;

public class EditPlainTextNotesDeleteListener implements DialogInterface.OnClickListener {

    public final EditPlainTextNotesFragment fragment;

    public EditPlainTextNotesDeleteListener(EditPlainTextNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are not used.
        Navigation.findNavController(fragment.getView()).navigate(R.id.action_editPlainTextNotes_to_Notes, null, null);
    }
}
