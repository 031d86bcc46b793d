/*
 * Reports a click on a card's title to the adapter's NoteActionListener as a selection of the
 * holder's note and its position at click time; nothing happens without a listener.
 */
package app.notes.adapter;

import android.view.View;

public class NoteTitleClickListener implements View.OnClickListener {
    public final NoteAdapter adapter;
    public final NoteAdapter.NoteViewHolder holder;

    public NoteTitleClickListener(NoteAdapter adapter, NoteAdapter.NoteViewHolder holder){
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
