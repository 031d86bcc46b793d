/*
 * Sends a click on a row's remove icon to the adapter's ListChangeListener, with the holder's item
 * and its adapter position read at click time; nothing happens if the listener is null.
 */
package app.notes.adapter;

import android.view.View;

public class EditItemRemoveListener implements View.OnClickListener {
    public final EditItemAdapter adapter;
    public final EditItemAdapter.EditItemViewHolder holder;

    public EditItemRemoveListener(EditItemAdapter adapter, EditItemAdapter.EditItemViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onItemRemoveClickListener(holder.note, holder.getAdapterPosition());
        }
    }
}
