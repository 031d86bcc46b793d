/*
 * Shows a list of Scheduler entities as cards in a RecyclerView. Each bind colors the card green
 * with white text when the scheduler is active. Otherwise it restores the colors the holder saved
 * from the freshly inflated layout. It then attaches two click handlers that keep this adapter and
 * the holder, so they can reach the shared listener and the holder's current scheduler when
 * tapped.
 */
package app.scheduler.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.scheduler.entity.Scheduler;
import app.util.StringUtils;

import com.app.mymanager.R;
import com.app.scheduler.fragment.SchedulerFragment;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class SchedulerAdapter extends RecyclerView.Adapter<SchedulerAdapter.SchedulerViewHolder> {
    public final List<Scheduler> schedulers;
    /**
     * May be null; both click handlers check it and then do nothing.
     */
    public final SchedulerFragment.SchedulerCallbacks listener;

    public SchedulerAdapter(List<Scheduler> schedulers, SchedulerFragment.SchedulerCallbacks schedulerCallbacks) {
        this.schedulers = schedulers;
        listener = schedulerCallbacks;
    }

    @NonNull
    @Override
    public SchedulerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View schedulerView = StringUtils
                .inflate(viewGroup, R.layout.scheduler_card, viewGroup, false);
        return new SchedulerViewHolder(schedulerView);
    }

    @Override
    public void onBindViewHolder(@NonNull SchedulerViewHolder schedulerViewHolder, int i) {
        Scheduler scheduler = schedulers.get(i);
        // Stored on the holder so that a later tap reads the scheduler from this bind, not one
        // from an earlier bind.
        schedulerViewHolder.scheduler = scheduler;
        schedulerViewHolder.nameView.setText(scheduler.schedulerName);
        if (schedulerViewHolder.scheduler.isSchedulerActive) {
            schedulerViewHolder.card
                    .setCardBackgroundColor(schedulerViewHolder.card.getResources().getColor(R.color.scheduler_greenColor));
            StringUtils.setTextColorRes(schedulerViewHolder.nameView, R.color.scheduler_white);
            StringUtils.setTextColorRes(schedulerViewHolder.statusView, R.color.scheduler_white);
        } else {
            // A recycled holder may last have shown an active scheduler, so this branch puts back
            // the layout's own colors instead of leaving the green card and white text.
            schedulerViewHolder.card.setCardBackgroundColor(schedulerViewHolder.defaultCardColor);
            schedulerViewHolder.nameView.setTextColor(schedulerViewHolder.defaultNameColors);
            schedulerViewHolder.statusView.setTextColor(schedulerViewHolder.defaultStatusColors);
        }
        // Tapping the card opens the day screen, and tapping the status text (next line) shows
        // more options. New listeners are made on every bind.
        schedulerViewHolder.card.setOnClickListener(new SchedulerDayClickListener(this, schedulerViewHolder));
        schedulerViewHolder.statusView.setOnClickListener(new SchedulerCardClickListener(this, schedulerViewHolder));
    }

    @Override
    public int getItemCount() {
        return schedulers.size();
    }

    public class SchedulerViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView card;
        public final TextView nameView;
        public final TextView statusView;
        public Scheduler scheduler;
        private final ColorStateList defaultCardColor;
        private final ColorStateList defaultNameColors;
        private final ColorStateList defaultStatusColors;

        public SchedulerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.card = itemView.findViewById(R.id.cv_schedular_list);
            nameView = itemView.findViewById(R.id.tv_schedular_name_schedular);
            statusView = itemView.findViewById(R.id.tv_schedular_status_schedular);
            // Captured right after inflation, before any bind changes them, so these keep the
            // layout colors for the inactive branch.
            defaultCardColor = card.getCardBackgroundColor();
            defaultNameColors = nameView.getTextColors();
            defaultStatusColors = statusView.getTextColors();
        }
    }
}
