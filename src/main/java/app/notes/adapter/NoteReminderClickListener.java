/*
 * Passes the card's current note and its adapter position, read from the holder at click time, to
 * the adapter's listener as a note selection. This is the same call the card, title and details
 * listeners make, and a null listener makes the click do nothing.
 */
package app.notes.adapter;

import android.view.View;

import com.app.notemanager.fragment.NotesFragment;

/**
 * Call back to {@link NotesFragment} when the reminder status is clicked
 */
public class NoteReminderClickListener implements View.OnClickListener {
    public final NoteAdapter adapter;
    public final NoteAdapter.NoteViewHolder holder;

    public NoteReminderClickListener(NoteAdapter adapter, NoteAdapter.NoteViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onNoteSelected(holder.note, holder.getAdapterPosition());
        }
    }
}
