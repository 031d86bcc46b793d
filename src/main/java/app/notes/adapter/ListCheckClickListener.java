/*
 * Turns a click on a checklist item's checkbox into a selection of the whole parent note, reached
 * through the NoteItemBridge stored as callback. The item's isDone is left unchanged, and callback
 * must be a NoteItemBridge or the cast throws.
 */
package app.notes.adapter;

import android.view.View;

import com.app.notemanager.fragment.NotesFragment;

public class ListCheckClickListener implements View.OnClickListener {
    public final NoteListAdapter holder;

    public ListCheckClickListener(NoteListAdapter holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(holder.callback != null){
            NoteItemBridge bridge = (NoteItemBridge) holder.callback;
            NotesFragment.NoteActionListener listener = bridge.adapter.listener;
            if(listener != null){
                listener.onNoteSelected(bridge.holder.note, bridge.holder.getAdapterPosition());
            }
        }
    }
}
