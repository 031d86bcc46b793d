/*
 * Pairs the note adapter with one card's holder so a nested checklist can reach that card's note
 * and listener.
 */
package app.notes.adapter;

public class NoteItemBridge implements NoteAdapter.NoteItemCallback {
    public final NoteAdapter adapter;
    public final NoteAdapter.NoteViewHolder holder;

    public NoteItemBridge(NoteAdapter adapter, NoteAdapter.NoteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
