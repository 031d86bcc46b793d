/*
 * Turns a click on a checklist item's text into a selection of the whole parent note, found
 * through the NoteItemBridge stored as callback. A null callback or null listener means nothing is
 * sent, and callback must be a NoteItemBridge.
 */
package app.notes.adapter;

import android.view.View;

import com.app.notemanager.fragment.NotesFragment;

public class ListTitleClickListener implements View.OnClickListener {
    public final NoteListAdapter holder;

    public ListTitleClickListener(NoteListAdapter holder) {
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
