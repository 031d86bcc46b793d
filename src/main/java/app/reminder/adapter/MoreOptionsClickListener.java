/*
 * Passes a tap on a card's more-options view to the list fragment, along with the reminder
 * currently bound to that holder.
 */
package app.reminder.adapter;

import android.view.View;

import app.reminder.listener.ReminderItemListener;
import app.reminder.model.Reminder;

public class MoreOptionsClickListener implements View.OnClickListener {

    public final ReminderAdapter adapter;
    public final ReminderAdapter.ReminderViewHolder holder;

    public MoreOptionsClickListener(ReminderAdapter adapter, ReminderAdapter.ReminderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback != null) {
            // This is read at click time, so it is the reminder from the holder's most recent
            // bind.
            Reminder selectedReminder = holder.reminder;
            holder.getAdapterPosition();
            ((ReminderItemListener) adapter.callback).fragment.showMoreOptions(selectedReminder);
        }
    }

}
