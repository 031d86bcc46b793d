/*
 * Shows one day's tasks as cards in a RecyclerView, each with start and end times, a name, an
 * optional comment and an ON/OFF status. A card is styled by where the current time of day falls
 * against the task's start and end (running, finished or upcoming). This happens only when the
 * adapter is for the current day, its day name matches today's weekday and the task is enabled.
 * Otherwise the card gets a gray stroke. Each card tap goes to TaskCardClickListener, which reads
 * the task held by the holder.
 */
package app.scheduler.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.scheduler.AppCache;
import app.scheduler.entity.SchedulerTask;
import app.util.StringUtils;

import com.app.mymanager.R;
import com.app.scheduler.fragment.SchedulerTaskListFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class SchedulerTaskAdapter extends RecyclerView.Adapter<SchedulerTaskAdapter.TaskViewHolder> {
    public final List<SchedulerTask> tasks;
    /**
     * Only when this is true, and dayName also equals today's full weekday name, are tasks colored
     * by time.
     */
    public final boolean isCurrentDay;
    /**
     * Compared exactly with SimpleDateFormat("EEEE") output for today in the default locale, for
     * example "Monday". A different case or language does not match.
     */
    public final String dayName;
    /**
     * May be null; TaskCardClickListener then ignores taps.
     */
    public final SchedulerTaskListFragment.TaskListCallbacks listener;

    public SchedulerTaskAdapter(List<SchedulerTask> data,
                                boolean isCurrentDay,
                                String dayName,
                                SchedulerTaskListFragment.TaskListCallbacks taskListCallbacks) {
        tasks = data;
        this.isCurrentDay = isCurrentDay;
        this.dayName = dayName;
        listener = taskListCallbacks;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View taskView = StringUtils
                .inflate(viewGroup, R.layout.scheduler_card_task, viewGroup, false);
        return new TaskViewHolder(taskView);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder taskViewHolder, int i) {
        // Read once per bind, so each card is compared with the time at which it was bound, not a
        // live clock.
        Calendar calendar = Calendar.getInstance();
        // Milliseconds elapsed since midnight
        int currentHours = calendar.get(Calendar.HOUR_OF_DAY);
        // Example: at 14:30:15.250 this is ((30 + 14 * 60) * 60 + 15) * 1000 + 250 = 52,215,250.
        long currentMilliseconds =
                ((calendar.get(Calendar.MINUTE) + (long) currentHours * 60) * 60 +
                        calendar.get(Calendar.SECOND)) * 1000 + calendar.get(Calendar.MILLISECOND);
        // Kept on the holder so the click listener reads this task at tap time.
        taskViewHolder.task = tasks.get(i);
        taskViewHolder.startTimeLayout.getEditText().setText(AppCache.formatTime(taskViewHolder.task.startTime));
        taskViewHolder.endTimeLayout.getEditText().setText(AppCache.formatTime(taskViewHolder.task.endTime));
        taskViewHolder.nameView.setText(taskViewHolder.task.taskName);
        // An empty comment hides the view with GONE so it takes no space. A non-empty one sets it
        // visible again, which a recycled holder needs.
        if (taskViewHolder.task.taskComment.length() == 0) {
            taskViewHolder.commentView.setVisibility(View.GONE);
        } else {
            taskViewHolder.commentView.setVisibility(View.VISIBLE);
            taskViewHolder.commentView.setText(taskViewHolder.task.taskComment);
        }
        // Text and color are set on both branches so a recycled card never keeps an old status.
        // The running branch below can still turn this color white.
        if (taskViewHolder.task.isTaskEnable) {
            taskViewHolder.statusView.setText("ON");
            taskViewHolder.statusView
                    .setTextColor(taskViewHolder.statusView.getResources().getColor(R.color.scheduler_greenColor));
        } else {
            taskViewHolder.statusView.setText("OFF");
            taskViewHolder.statusView.setTextColor(Color.parseColor("#FF7B1FA2"));
        }
        // A second Calendar instance supplies today's weekday. A disabled task always takes the
        // gray-stroke branch at the end.
        if (isCurrentDay && dayName
                .equals(new SimpleDateFormat("EEEE").format(Calendar.getInstance().getTime()))
                && taskViewHolder.task.isTaskEnable) {
            // Both bounds are strict and use startTime and endTime as stored, so they must be on
            // the same milliseconds-since-midnight scale. Example: start 52,000,000, end
            // 54,000,000 and now 52,215,250 give the running style.
            if (currentMilliseconds > taskViewHolder.task.startTime
                    && currentMilliseconds < taskViewHolder.task.endTime) {
                // A running task gets a green fill. Text, icons, hints and box strokes are all
                // switched to white to contrast with that fill.
                // The other branches do not undo this, so the holder is not reused for another task.
                taskViewHolder.setIsRecyclable(false);
                taskViewHolder.card
                        .setBackgroundColor(taskViewHolder.card.getResources().getColor(R.color.scheduler_greenColor));
                taskViewHolder.card
                        .setStrokeColor(taskViewHolder.card.getResources().getColor(R.color.scheduler_greenColor));
                taskViewHolder.card.setStrokeWidth(7);
                taskViewHolder.startTimeLayout.getEditText()
                        .setTextColor(taskViewHolder.startTimeLayout.getEditText().getResources().getColor(R.color.scheduler_white));
                taskViewHolder.startTimeLayout.setStartIconTintList(ColorStateList.valueOf(taskViewHolder.startTimeLayout.getResources().getColor(R.color.scheduler_white)));
                taskViewHolder.startTimeLayout
                        .setHintTextColor(ColorStateList.valueOf(taskViewHolder.startTimeLayout.getResources().getColor(R.color.scheduler_white)));
                taskViewHolder.startTimeLayout
                        .setDefaultHintTextColor(ColorStateList.valueOf(taskViewHolder.startTimeLayout.getResources().getColor(R.color.scheduler_white)));
                taskViewHolder.startTimeLayout
                        .setBoxStrokeColor(taskViewHolder.startTimeLayout.getResources().getColor(R.color.scheduler_white));
                taskViewHolder.endTimeLayout.getEditText()
                        .setTextColor(taskViewHolder.endTimeLayout.getEditText().getResources().getColor(R.color.scheduler_white));
                taskViewHolder.endTimeLayout.setStartIconTintList(ColorStateList.valueOf(taskViewHolder.endTimeLayout.getResources().getColor(R.color.scheduler_white)));
                taskViewHolder.endTimeLayout
                        .setHintTextColor(ColorStateList.valueOf(taskViewHolder.endTimeLayout.getResources().getColor(R.color.scheduler_white)));
                taskViewHolder.endTimeLayout
                        .setDefaultHintTextColor(ColorStateList.valueOf(taskViewHolder.endTimeLayout.getResources().getColor(R.color.scheduler_white)));
                taskViewHolder.endTimeLayout
                        .setBoxStrokeColor(taskViewHolder.endTimeLayout.getResources().getColor(R.color.scheduler_white));
                StringUtils.setTextColorRes(taskViewHolder.nameView, R.color.scheduler_white);
                StringUtils.setTextColorRes(taskViewHolder.commentView, R.color.scheduler_white);
                StringUtils.setTextColorRes(taskViewHolder.reminderView, R.color.scheduler_white);
                StringUtils.setTextColorRes(taskViewHolder.statusView, R.color.scheduler_white);
            } else if (currentMilliseconds > taskViewHolder.task.endTime) {
                taskViewHolder.card
                        .setStrokeColor(taskViewHolder.card.getResources().getColor(R.color.scheduler_redColor80));
                taskViewHolder.card.setStrokeWidth(7);
            } else if (currentMilliseconds < taskViewHolder.task.startTime) {
                taskViewHolder.card
                        .setStrokeColor(taskViewHolder.card.getResources().getColor(R.color.scheduler_greenColor));
                taskViewHolder.card.setStrokeWidth(7);
            }
        } else {
            // Only the stroke color changes here; the stroke width is left as it is.
            taskViewHolder.card
                    .setStrokeColor(taskViewHolder.card.getResources().getColor(R.color.scheduler_gray));
        }

        // A new listener per bind that holds this adapter and holder and reads holder.task when
        // tapped.
        taskViewHolder.card.setOnClickListener(new TaskCardClickListener(this, taskViewHolder));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Looks up its views once for each inflated card. Unlike SchedulerAdapter's holder, it saves
     * no default colors.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCardView card;
        public final TextInputLayout startTimeLayout;
        public final TextInputLayout endTimeLayout;
        public final TextView nameView;
        public final TextView commentView;
        public final TextView statusView;
        public final TextView reminderView;
        public SchedulerTask task;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            this.card = itemView.findViewById(R.id.cv_schedular_task_list);
            this.startTimeLayout = itemView.findViewById(R.id.et_start_time_scheduler_task_list);
            this.endTimeLayout = itemView.findViewById(R.id.et_end_time_scheduler_task_list);
            this.nameView = itemView.findViewById(R.id.tv_schedular_name_schedular_task_list);
            this.commentView = itemView.findViewById(R.id.tv_schedular_comment_schedular_task_list);
            this.statusView = itemView.findViewById(R.id.tv_schedular_status_schedular_task_list);
            this.reminderView = itemView.findViewById(R.id.tv_reminder);
        }
    }

}
