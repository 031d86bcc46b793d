/*
 * Leaves the edit-list-note screen for the notes screen when a dialog button is pressed, using the
 * fragment's view to find the navigation controller.
 */
package app.notes.listeners;

import android.content.DialogInterface;

import com.app.mymanager.R;
import com.app.notemanager.fragment.EditListNotesFragment;
import androidx.navigation.Navigation;

public class EditListNotesDeleteListener implements DialogInterface.OnClickListener {

    public final EditListNotesFragment fragment;

    public EditListNotesDeleteListener(EditListNotesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are not used.
        Navigation.findNavController(fragment.getView()).navigate(R.id.action_editListNotes_to_Notes, null, null);
    }
}
