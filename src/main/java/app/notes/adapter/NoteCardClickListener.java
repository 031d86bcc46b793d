/*
 * Reports a click on the whole card to the adapter's NoteActionListener as a selection of the
 * holder's current note and position; a null listener is skipped.
 */
package app.notes.adapter;

import android.view.View;

public class NoteCardClickListener implements View.OnClickListener {
    public final NoteAdapter adapter;
    public final NoteAdapter.NoteViewHolder holder;

    public NoteCardClickListener(NoteAdapter adapter, NoteAdapter.NoteViewHolder holder){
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
