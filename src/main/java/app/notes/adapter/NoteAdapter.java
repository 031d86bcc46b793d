/*
 * Renders notes as cards. Each bind picks either plain details text or a nested checklist,
 * restyles the card by reminder state and date, and attaches click listeners. All four click
 * targets report the same note selection to the fragment's NoteActionListener. Checklist cards get
 * a NoteListAdapter whose NoteItemBridge carries this adapter and the card's holder, so item
 * clicks reach that same listener. Styling starts from defaults the holder captured at creation,
 * so a recycled card does not keep the tint of the note it showed before.
 */
package app.notes.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.notes.core.AppSession;
import app.note.model.NoteWithItemList;

import com.app.mymanager.R;
import com.app.notemanager.fragment.NotesFragment;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The adapter for store notes
 */
public class NoteAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; getItemCount reads its size on every call.
     */
    public final List<NoteWithItemList> notes;
    /**
     * May be null; every click listener checks for that before calling.
     */
    public final NotesFragment.NoteActionListener listener;

    /**
     * Creates the adapter for the notes
     * @param notes The list of notes to display
     * @param listener for the call back methods
     */
    public NoteAdapter(List<NoteWithItemList> notes, NotesFragment.NoteActionListener listener){
        this.notes = notes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.note_card, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder cardHolder = (NoteViewHolder) holder;
        // Read once per bind so the checklist tint and the reminder styling compare against the
        // same value. Both use exact equality with note.date, so they match only when the stored
        // date is the very number toMillis returns.
        final long currentDate = AppSession.toMillis(Calendar.getInstance()); // the current date
        cardHolder.note = notes.get(position);

        cardHolder.titleText.setText(cardHolder.note.note.title);

        /**
         * Dynamic card UI
         */
        if(cardHolder.note.note.noteType.equals("PLAIN_TEXT")){
            // Plain text notes hide the checklist and show the details; any noteType value other
            // than exactly PLAIN_TEXT goes to the checklist branch.
            cardHolder.checklistRecycler.setVisibility(View.GONE);
            cardHolder.detailsText.setVisibility(View.VISIBLE);

            cardHolder.detailsText.setText(cardHolder.note.note.details);
            // The text is set first and then hidden when empty, so a note whose details have
            // length 0 shows no blank line on the card.
            if(cardHolder.note.note.details.length() == 0) cardHolder.detailsText.setVisibility(View.GONE);

        }else{
            cardHolder.checklistRecycler.setVisibility(View.VISIBLE);
            cardHolder.detailsText.setVisibility(View.GONE);

            // An empty item list hides the checklist instead of attaching an adapter.
            if(cardHolder.note.noteLists.size() != 0){
                boolean tintCheckboxes = currentDate == cardHolder.note.note.date; // tint only of the current note
                // A new nested adapter is built on each bind; the bridge lets its click listeners
                // reach this adapter's listener and this card's holder.
                cardHolder.checklistRecycler.setAdapter(new NoteListAdapter(cardHolder.note.noteLists, tintCheckboxes, new NoteItemBridge(this, cardHolder)));
            }
            else cardHolder.checklistRecycler.setVisibility(View.GONE);
        }

        /**
         * Reminder style code
         */
        cardHolder.cardView.setBackground(cardHolder.defaultBackground);
        // These resets restore the values captured in the holder because the branches below
        // override only some of them. For example, a card tinted green for today and then rebound
        // to a note without a reminder would otherwise stay green.
        cardHolder.cardView.setStrokeWidth(cardHolder.defaultStrokeWidth);
        cardHolder.titleText.setTextColor(cardHolder.defaultTitleColors);
        cardHolder.detailsText.setTextColor(cardHolder.defaultDetailsColors);
        cardHolder.reminderStatusText.setTextColor(cardHolder.defaultReminderColors);
        cardHolder.alarmOnIcon.setImageTintList(cardHolder.defaultAlarmOnTint);
        // With a reminder, the on icon and status text show and the off icon hides. The status
        // text formats date plus time as one millisecond value: day, short month, year, then hours
        // and minutes on a 12-hour clock with an AM/PM marker.
        if(cardHolder.note.note.hasReminder){
            cardHolder.alarmOnIcon.setVisibility(View.VISIBLE);
            cardHolder.reminderStatusText.setVisibility(View.VISIBLE);
            cardHolder.alarmOffIcon.setVisibility(View.GONE);

            cardHolder.reminderStatusText.setText(new SimpleDateFormat("dd MMM yyyy hh:mm a")
                    .format(cardHolder.note.note.date+cardHolder.note.note.time));

            /**
             * Tint the current date notes
             */
            if(currentDate == cardHolder.note.note.date){
                // Today's notes get a green fill, a green stroke 7 pixels wide, and white title,
                // details, alarm icon and status text; their checklist items turn white through
                // tintCheckboxes.
                cardHolder.cardView.setBackgroundColor(cardHolder.cardView.getResources().getColor(R.color.note_greenColor));
                cardHolder.cardView.setStrokeColor(cardHolder.cardView.getResources().getColor(R.color.note_greenColor));
                cardHolder.cardView.setStrokeWidth(7);

                StringUtils.setTextColorRes(cardHolder.titleText, R.color.note_white);
                StringUtils.setTextColorRes(cardHolder.detailsText, R.color.note_white);
                cardHolder.alarmOnIcon.setImageTintList(ColorStateList.valueOf(cardHolder.alarmOnIcon.getResources().getColor(R.color.note_white)));
                StringUtils.setTextColorRes(cardHolder.reminderStatusText, R.color.note_white);
            }
            else{
                // True when the note's date is greater than the current value. Such cards get a
                // green stroke, and earlier ones get the note_redColor80 stroke, both 7 wide.
                boolean isPastDate = currentDate < cardHolder.note.note.date;
                cardHolder.cardView.setStrokeColor(isPastDate ? cardHolder.cardView.getResources().getColor(R.color.note_greenColor) : cardHolder.cardView.getResources().getColor(R.color.note_redColor80));
                cardHolder.cardView.setStrokeWidth(7);
            }
        }
        else{
            /**
             * Resetting views to non remainder style
             */
            cardHolder.alarmOnIcon.setVisibility(View.GONE);
            cardHolder.reminderStatusText.setVisibility(View.GONE);
            cardHolder.alarmOffIcon.setVisibility(View.VISIBLE);
            // Without a reminder only the stroke color changes, to gray; the width and colors stay
            // at the defaults restored above.
            cardHolder.cardView.setStrokeColor(cardHolder.cardView.getResources().getColor(R.color.note_gray));
        }

        // Listeners are recreated on each bind with this holder and read its note and position at
        // click time, so every click target reports the note currently shown.
        cardHolder.cardView.setOnClickListener(new NoteCardClickListener(this, cardHolder));
        cardHolder.titleText.setOnClickListener(new NoteTitleClickListener(this, cardHolder));
        cardHolder.detailsText.setOnClickListener(new NoteDetailsClickListener(this, cardHolder));
        cardHolder.reminderStatusText.setOnClickListener(new NoteReminderClickListener(this,cardHolder));
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    /**
     * The interface for the note item call backs
     */
    public interface NoteItemCallback {
    }

    /**
     * The holder for the rendering value
     */
    public class NoteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows the base class field of the same name and holds the same view passed to super.
         */
        public final View itemView;

        public final MaterialCardView cardView;
        public final TextView titleText;
        public final TextView detailsText;
        public RecyclerView checklistRecycler;
        public final TextView reminderStatusText;
        public ImageView alarmOnIcon, alarmOffIcon;

        /**
         * Replaced on every bind; click listeners read it when clicked.
         */
        public NoteWithItemList note;

        /**
         * Taken from the freshly inflated layout before any bind changes the views; each bind
         * restores these first.
         */
        private final Drawable defaultBackground;
        private final int defaultStrokeWidth;
        private final ColorStateList defaultTitleColors, defaultDetailsColors, defaultReminderColors, defaultAlarmOnTint;

        /**
         * Creates the view holder for the note card
         * @param itemView The view reference
         */
        public NoteViewHolder(@NonNull View itemView){
            super(itemView);
            this.itemView = itemView;
            cardView = itemView.findViewById(R.id.cv_notes);
            titleText = itemView.findViewById(R.id.tv_title_notes);
            detailsText = itemView.findViewById(R.id.tv_details_notes);
            checklistRecycler = itemView.findViewById(R.id.rv_list_item_notes);
            reminderStatusText = itemView.findViewById(R.id.tv_reminder_status_notes);
            alarmOnIcon = itemView.findViewById(R.id.iv_alarm_on);
            alarmOffIcon = itemView.findViewById(R.id.iv_alarm_off);
            defaultBackground = cardView.getBackground();
            defaultStrokeWidth = cardView.getStrokeWidth();
            defaultTitleColors = titleText.getTextColors();
            defaultDetailsColors = detailsText.getTextColors();
            defaultReminderColors = reminderStatusText.getTextColors();
            defaultAlarmOnTint = alarmOnIcon.getImageTintList();
        }
    }
}
