/*
 * Shows a list of reminders as cards in a RecyclerView. onBindViewHolder fills each recycled
 * ReminderViewHolder from the list entry at its position. It chooses a card style from the
 * reminder's enabled flag and how its date compares with today. It also attaches new click
 * listeners that reach the fragment through the adapter's callback. Each holder records the
 * colours its layout started with, so a restyled card can be reset before the next bind.
 */
package app.reminder.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.reminder.model.Reminder;
import app.reminder.scheduler.DateHelper;

import com.app.mymanager.R;
import com.app.reminder.fragment.ReminderFragment;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {

    /**
     * The list is held by reference; getItemCount and binding read it directly.
     */
    public final List<Reminder> reminders;
    /**
     * This may be null, and then both click listeners do nothing.
     */
    public final ReminderFragment.ReminderActions callback;

    @Override
    public ReminderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = StringUtils.inflate(viewGroup, R.layout.reminder_card, viewGroup, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReminderViewHolder holder, int position) {
        // Stored on the holder so that the click listeners, which read holder.reminder when
        // tapped, act on the item bound last.
        holder.reminder = reminders.get(position);
        holder.noteText.setText(holder.reminder.reminderName);
        // date and time are added together as epoch milliseconds and formatted in one call.
        // Splitting on " / " puts the dd MMM yyyy part in parts[0] and the 12-hour hh:mm a part in
        // parts[1].
        String[] parts = new SimpleDateFormat("dd MMM yyyy / hh:mm a")
                .format(holder.reminder.date + holder.reminder.time)
                .split(" / ");
        holder.dateText.setText(parts[0]);
        holder.timeText.setText(parts[1]);
        holder.repeatText.setText(holder.reminder.repeatUnit);

        // Holders are recycled, so without this reset the colours from a due-today card would
        // carry over to the next reminder bound to this holder.
        holder.resetColors();
        // Enabled and due today: filled green card, upcoming: green stroke, overdue: red stroke
        if (holder.reminder.enabled && (DateHelper.getDateInMillis(Calendar.getInstance()) == holder.reminder.date)) {
            // getColor turns the resource id into an ARGB colour int, because
            // setCardBackgroundColor takes the colour value, not the id.
            int colorId = holder.cardView.getResources().getColor(R.color.reminder_greenColor);
            holder.cardView.setCardBackgroundColor(colorId);
            StringUtils.setTextColor(holder.noteText, R.color.reminder_whiteColor);
            StringUtils.setTextColor(holder.dateText, R.color.reminder_whiteColor);
            StringUtils.setTextColor(holder.moreOptionsView, R.color.reminder_whiteColor);
            StringUtils.setTextColor(holder.timeText, R.color.reminder_whiteColor);
            StringUtils.setTextColor(holder.repeatText, R.color.reminder_whiteColor);
            colorId = holder.dateIcon.getResources().getColor(R.color.reminder_whiteColor);
            holder.dateIcon.setColorFilter(colorId);
            colorId = holder.timeIcon.getResources().getColor(R.color.reminder_whiteColor);
            holder.timeIcon.setColorFilter(colorId);
            colorId = holder.repeatIcon.getResources().getColor(R.color.reminder_whiteColor);
            holder.repeatIcon.setColorFilter(colorId);
        } else if (holder.reminder.enabled && (holder.reminder.date > DateHelper.getDateInMillis(Calendar.getInstance()))) {
            int colorId = holder.cardView.getResources().getColor(R.color.reminder_greenColor);
            holder.cardView.setStrokeColor(colorId);
            // MaterialCardView takes the stroke width in pixels.
            holder.cardView.setStrokeWidth(7);
        } else if (holder.reminder.enabled && (holder.reminder.date < DateHelper.getDateInMillis(Calendar.getInstance()))) {
            int colorId = holder.cardView.getResources().getColor(R.color.reminder_redColor80);
            holder.cardView.setStrokeColor(colorId);
            holder.cardView.setStrokeWidth(7);
        } else {
            holder.cardView.setStrokeColor(holder.cardView.getResources().getColor(R.color.reminder_gray));
        }

        // New listeners are created on every bind and replace the ones from the holder's previous
        // item.
        holder.moreOptionsView.setOnClickListener(new MoreOptionsClickListener(this, holder));
        holder.cardView.setOnClickListener(new CardClickListener(this, holder));
    }

    public ReminderAdapter(List<Reminder> reminders, ReminderFragment.ReminderActions callback) {
        this.reminders = reminders;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    public class ReminderViewHolder extends RecyclerView.ViewHolder {

        public final MaterialCardView cardView;
        public final TextView noteText;
        public final TextView moreOptionsView;
        public final TextView dateText;
        public final TextView timeText;
        public final TextView repeatText;
        public final ImageView dateIcon;
        public final ImageView timeIcon;
        public final ImageView repeatIcon;
        public Reminder reminder;
        private final TextView[] textViews;
        private final ColorStateList[] defaultTextColors;
        private final ColorStateList defaultCardColor;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_reminder_today_list);
            noteText = itemView.findViewById(R.id.tv_reminder_note_reminder);
            moreOptionsView = itemView.findViewById(R.id.tv_more_options_reminder);
            dateText = itemView.findViewById(R.id.tv_date_reminder);
            timeText = itemView.findViewById(R.id.tv_time_reminder);
            repeatText = itemView.findViewById(R.id.tv_repeat_reminder);
            dateIcon = itemView.findViewById(R.id.iv_date);
            timeIcon = itemView.findViewById(R.id.iv_time);
            repeatIcon = itemView.findViewById(R.id.iv_repeat);
            // moreOptionsView is in this array because the due-today style recolours its text too.
            // The order of this array matches defaultTextColors index by index.
            textViews = new TextView[] {noteText, dateText, moreOptionsView, timeText, repeatText};
            defaultTextColors = new ColorStateList[textViews.length];
            for (int i = 0; i < textViews.length; i++) {
                defaultTextColors[i] = textViews[i].getTextColors();
            }
            // Captured from the freshly inflated layout, before any bind restyles the card.
            defaultCardColor = cardView.getCardBackgroundColor();
        }

        /**
         * Restores the background, the text colours and the icon tints to the values captured in
         * the constructor.
         */
        private void resetColors() {
            cardView.setCardBackgroundColor(defaultCardColor);
            for (int i = 0; i < textViews.length; i++) {
                textViews[i].setTextColor(defaultTextColors[i]);
            }
            dateIcon.clearColorFilter();
            timeIcon.clearColorFilter();
            repeatIcon.clearColorFilter();
        }

    }
}
