/*
 * Closes the edit-plain-text-note dialog when its button is pressed; the fragment given to the
 * constructor is not stored.
 */
package app.notes.listeners;

import android.content.DialogInterface;

import com.app.notemanager.fragment.EditPlainTextNotesFragment;

public class EditPlainTextNotesCancelListener implements DialogInterface.OnClickListener {

    public EditPlainTextNotesCancelListener(EditPlainTextNotesFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
