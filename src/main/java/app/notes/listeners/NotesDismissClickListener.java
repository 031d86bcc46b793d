/*
 * Closes the notes screen's dialog on a tap; the fragment passed to the constructor is not stored.
 */
package app.notes.listeners;

import android.view.View;

import com.app.notemanager.fragment.NotesFragment;

import b.b.c.h_2;

public class NotesDismissClickListener implements View.OnClickListener {

    public final h_2 dialog;


    public NotesDismissClickListener(NotesFragment fragment, h_2 dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
