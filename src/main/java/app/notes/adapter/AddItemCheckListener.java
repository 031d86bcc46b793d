/*
 * Writes a checkbox's new state into the isDone flag of the adapter's list item at the position
 * that was captured when the row was bound.
 */
package app.notes.adapter;

import android.widget.CompoundButton;

public class AddItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AddItemAdapter holder;
    public final int position;

    public AddItemCheckListener(AddItemAdapter holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.notes.get(position).isDone = isChecked;
    }
}
