/*
 * Copies a checkbox's new checked state into isDone of the adapter's list item at the position
 * captured when the row was bound.
 */
package app.notes.adapter;

import android.widget.CompoundButton;

public class EditItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EditItemAdapter adapter;
    public final int position;

    public EditItemCheckListener(EditItemAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.notes.get(position).isDone = isChecked;
    }
}
