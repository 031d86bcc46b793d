/*
 * Shows an editable checklist for an existing note, with each RecyclerView row binding one
 * NoteItem from the shared list into a checkbox, a text field and a remove icon. Each bind
 * detaches the row's previous listeners, fills the views with no listener attached, then attaches
 * a check listener and a text watcher that both hold the bound position. It also attaches a remove
 * listener that holds the holder. Check changes go straight into the item's isDone, and removal
 * clicks go to the fragment's ListChangeListener.
 */
package app.notes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.note.model.NoteItem;

import com.app.mymanager.R;
import com.app.notemanager.fragment.EditListNotesFragment;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class EditItemAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so listeners and the caller share the same items; item count follows its
     * size on each call.
     */
    public final List<NoteItem> notes;
    /**
     * May be null; the remove listener checks for that before calling it.
     */
    public final EditListNotesFragment.ListChangeListener listener;

    public EditItemAdapter(List<NoteItem> notes, EditListNotesFragment.ListChangeListener listener){
        this.notes = notes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.note_card_add_item_list, parent, false);
        return new EditItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        EditItemViewHolder holder = (EditItemViewHolder) viewHolder;

        holder.note = notes.get(position);
        // A row bound before keeps no listener of its old position while it is filled again.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.titleEditText.removeTextChangedListener(holder.textWatcher);
        // Setting text and check state with no listener attached keeps the fill from writing back
        // into the item.
        holder.titleEditText.setText(holder.note.itemDetails);
        holder.checkBox.setChecked(holder.note.isDone);

        // The position is captured now, so a later check change writes to whatever item occupies
        // that index at that moment.
        holder.checkBox.setOnCheckedChangeListener(new EditItemCheckListener(this, position));
        // The watcher is stored on the holder so the next bind can remove this exact instance.
        holder.titleEditText.addTextChangedListener(holder.textWatcher = new EditItemTextWatcher(this, position));
        // Passes the holder so the click reads the row's current adapter position rather than the
        // bind-time one.
        holder.cancelImage.setOnClickListener(new EditItemRemoveListener(this, holder));

        // Only the final row requests focus; with 4 items that is position 3.
        if(notes.size() - 1 == position){
            holder.titleEditText.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public class EditItemViewHolder extends RecyclerView.ViewHolder{
        public final CheckBox checkBox;
        public final EditText titleEditText;
        public final ImageView cancelImage;

        public NoteItem note;
        public EditItemTextWatcher textWatcher;

        public EditItemViewHolder(@NonNull View itemView) {
            super(itemView);

            MaterialCardView cardView = itemView.findViewById(R.id.cv_list_note);
            checkBox = itemView.findViewById(R.id.cb_item_state_list_note);
            titleEditText = itemView.findViewById(R.id.et_item_name_list_note);
            cancelImage = itemView.findViewById(R.id.iv_item_cancel_list_note);
        }
    }
}
