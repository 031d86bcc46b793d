/*
 * Shows a card's checklist items read-only. Each row gets the item's text and checked state, white
 * coloring when tintCheckboxes is true, and click listeners on the text and checkbox. Those
 * listeners ignore the item and report the parent note through callback, which must be a
 * NoteItemBridge.
 */
package app.notes.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.note.model.NoteItem;

import com.app.mymanager.R;

import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter {
    public final List<NoteItem> notes;

    // overriding colors for checkboxes
    public final Boolean tintCheckboxes;
    /**
     * Cast to NoteItemBridge when clicked; a null callback makes clicks do nothing.
     */
    public final NoteAdapter.NoteItemCallback callback;

    public NoteListAdapter(List<NoteItem> notes, Boolean tintCheckboxes, NoteAdapter.NoteItemCallback callback){
        this.notes = notes;
        this.tintCheckboxes = tintCheckboxes;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = StringUtils.inflate(parent, R.layout.note_card_list, parent, false);
        return new NoteListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NoteListViewHolder holder = (NoteListViewHolder) viewHolder;
        holder.note = notes.get(position);
        holder.titleText.setText(holder.note.itemDetails);
        // Only mirrors isDone on screen; this adapter writes nothing back into the item.
        holder.checkBox.setChecked(holder.note.isDone);

        // for the current date
        if(tintCheckboxes){
            // Unboxes the Boolean; NoteAdapter passes true only when the parent note's date equals
            // the current value.
            StringUtils.setTextColorRes(holder.titleText, R.color.note_white);
            holder.checkBox.setButtonTintList(ColorStateList.valueOf(holder.checkBox.getResources().getColor(R.color.note_white)));
        }

        // callbacks
        holder.titleText.setOnClickListener(new ListTitleClickListener(this));
        // Both listeners hold only this adapter, not the row, so every row reports the same parent
        // note.
        holder.checkBox.setOnClickListener(new ListCheckClickListener(this));
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    // holder
    public class NoteListViewHolder extends RecyclerView.ViewHolder {
        public NoteItem note;
        public final CheckBox checkBox;
        public final TextView titleText;

        public NoteListViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_done_notes_list);
            titleText = itemView.findViewById(R.id.tv_itme_name_notes_list);
        }
    }
}
