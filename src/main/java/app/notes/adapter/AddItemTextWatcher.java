package app.notes.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Writes the row's text straight into the adapter's shared list entry, using the position
 * captured when the row was bound.
 */
public class AddItemTextWatcher implements TextWatcher {
    public final AddItemAdapter adapter;
    public final int position;

    public AddItemTextWatcher(AddItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.notes.get(position).itemDetails = s.toString();
    }
}
