/*
 * Closes the edit-list-note dialog when its button is pressed; the fragment passed to the
 * constructor is not kept.
 */
package app.notes.listeners;

import android.content.DialogInterface;

import com.app.notemanager.fragment.EditListNotesFragment;

public class EditListNotesCancelListener implements DialogInterface.OnClickListener {

    public EditListNotesCancelListener(EditListNotesFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
