/*
 * Opens the reminder edit screen when a reminder card is tapped. The click handler takes the
 * reminder bound to the tapped holder, puts it in ReminderScheduler.userInfo under
 * "REMINDER_DATA", and then navigates from the fragment held by the adapter's callback.
 */
package app.reminder.adapter;

import android.view.View;

import app.sync.ReminderScheduler;
import app.reminder.listener.ReminderItemListener;
import app.reminder.model.Reminder;

import com.app.mymanager.R;
import androidx.navigation.Navigation;

public class CardClickListener implements View.OnClickListener {

    public final ReminderAdapter adapter;
    public final ReminderAdapter.ReminderViewHolder holder;

    public CardClickListener(ReminderAdapter adapter, ReminderAdapter.ReminderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // With no callback there is no fragment to navigate from, so the tap is ignored.
        if (adapter.callback != null) {
            Reminder selectedReminder = holder.reminder;
            holder.getAdapterPosition();
            // The cast assumes the callback is a ReminderItemListener; any other ReminderActions
            // type would throw ClassCastException here.
            ReminderItemListener listener = (ReminderItemListener) adapter.callback;
            // The edit screen picks the reminder up from the shared holder
            ReminderScheduler.userInfo.put("REMINDER_DATA", selectedReminder);
            Navigation.findNavController(listener.fragment.getView()).navigate(R.id.navigation_edit_reminder, null, null);
        }

    }
}
