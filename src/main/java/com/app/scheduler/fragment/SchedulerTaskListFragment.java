/*
 * Shows the tasks of one scheduler on one weekday, both picked on earlier screens and read from
 * AppCache under "SCHEDULER_DATA" and "scheduler_day". onCreateView binds the views and reads
 * those two values; onViewCreated sets up the toolbar, observes a live query over scheduler_task
 * filtered by scheduler id and day, and rebuilds the adapter on each result. The toolbar menu
 * either clears all tasks after a confirmation or shows an info layout. showMoreOptions opens a
 * bottom sheet whose enable, edit and delete listeners receive this fragment and the chosen task.
 * taskList holds the latest query result, or an empty list before the first one, and the
 * delete-all check relies on it.
 */
package com.app.scheduler.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.h_2;
import b.b.c.i;
import androidx.room.RoomSQLiteQuery;

import com.app.mymanager.R;
import app.scheduler.AppCache;
import com.app.scheduler.activity.SchedulerMainActivity;
import app.scheduler.adapter.SchedulerTaskAdapter;
import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.database.SchedulerTaskQueryCallable;
import app.scheduler.entity.Scheduler;
import app.scheduler.entity.SchedulerTask;
import app.scheduler.listener.SchedulerTaskDeleteClickListener;
import app.scheduler.listener.SchedulerTaskDeleteConfirmListener;
import app.scheduler.listener.SchedulerTaskDismissListener;
import app.scheduler.listener.SchedulerTaskEditClickListener;
import app.scheduler.listener.SchedulerTaskListHolder;
import app.scheduler.listener.SchedulerTaskSaveClickListener;
import app.scheduler.viewmodel.SchedulerViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * From here, a list of scheduler task is shown.
 */


public class SchedulerTaskListFragment extends Fragment implements View.OnClickListener {

    public MaterialToolbar toolbar;
    public MaterialButton addButton;
    public RecyclerView recyclerView;

    public SchedulerViewModel viewModel;

    /**
     * List of scheduler task.
     */
    public List<SchedulerTask> taskList;

    /**
     * Selected day name (like Monday, Tuesday...)
     */
    public String dayName;

    /**
     * Holds the most recent "All tasks are clear" toast; a new one is created each time delete-all
     * is chosen while there are no tasks.
     */
    public Toast toast;

    //Fetched Scheduler Data
    public Scheduler schedulerData;


    /**
     * Replaced on every showMoreOptions call, together with the card, label and icon fields below,
     * so these refer only to the latest sheet.
     */
    public BottomSheetDialog bottomSheetDialog;

    public MaterialCardView activateCard;
    public TextView activateLabel;
    public ImageView activateIcon;

    public MaterialCardView editCard;

    public MaterialCardView deleteCard;

    public SchedulerTaskAdapter adapter;

    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Suppresses the lint check for restricted library APIs, for this method only.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scheduler_fragment_task_list, container, false);

        //Now we get the shared view model object
        viewModel = new ViewModelProvider(requireActivity()).get(SchedulerViewModel.class);

        toolbar = view.findViewById(R.id.toolbar_scheduler_task_list);
        addButton = view.findViewById(R.id.btn_add_schedular_task_schedular_list);

        // Starts as an empty list rather than null, so a delete-all chosen before the first query
        // result sees zero tasks instead of failing on a null list.
        taskList = new ArrayList<>();

        recyclerView = view.findViewById(R.id.rv_schedular_task);

        // Set in SchedulerDayFragment.onClick just before it navigates to this page; if the key
        // was never written this is null, a case the query binding below handles.
        dayName = (String) AppCache.cache.get("scheduler_day");

        //The scheduler data is retrieved from AppCache
        schedulerData = (Scheduler) AppCache.cache.get("SCHEDULER_DATA");

        //This manages the action bar title
        b.b.c.a_2 actionBar = ((i) requireActivity()).s();
        actionBar.q(false);
        actionBar.f();
        actionBar.q(true);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        //First we hide the soft key board
        ((SchedulerMainActivity) requireActivity()).hideKeyboard(requireContext());

        //The toolbar is setup with the essential items
        toolbar.setTitle(schedulerData.schedulerName);
        // The subtitle is the day name exactly as stored, for example "Wednesday".
        toolbar.setSubtitle(dayName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes up the navigation graph, which returns to the day screen when this page was
                // opened from there.
                Navigation.findNavController(getView()).navigateUp();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Delete-all checks taskList first: with zero tasks it shows a centred toast and
                // no dialog; otherwise it asks for confirmation before anything is deleted.
                if (item.getItemId() == R.id.action_delete_all) {
                    if (taskList.size() == 0) {
                        //There are no tasks to delete
                        toast = Toast.makeText(requireContext(), "All tasks are clear", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        //show delete confirmation and process.
                        SchedulerTaskListFragment.this.showDeleteAllConfirmation();
                    }
                } else {
                    //Show the info dialog
                    h_2.a_2 alertDialog = new h_2.a_2(requireContext());
                    // Any other menu item inflates the scheduler_info layout, passes it to the h_2
                    // objects and shows the result.
                    View toolBarButton = getLayoutInflater().inflate(R.layout.scheduler_info, null);
                    alertDialog.c(toolBarButton);
                    h_2 dialog = alertDialog.a();
                    dialog.show();
                }

                // Returning false reports the item as not consumed, for delete-all and for every
                // other item alike.
                return false;
            }
        });

        //We fetch the scheduler tasks of the selected day from DB
        long schedulerId = schedulerData.id;
        String day = this.dayName;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) viewModel.repository.schedulerDao;
        // Selects every column of this scheduler's tasks for the chosen day, in ascending order of
        // the start_time column. The two placeholders are bound next: the scheduler id first, then
        // the day.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `scheduler_task`.`id` AS `id`, `scheduler_task`.`scheduler_id` AS `scheduler_id`, `scheduler_task`.`day` AS `day`, `scheduler_task`.`start_time` AS `start_time`, `scheduler_task`.`end_time` AS `end_time`, `scheduler_task`.`task_name` AS `task_name`, `scheduler_task`.`task_comment` AS `task_comment`, `scheduler_task`.`is_task_enable` AS `is_task_enable`, `scheduler_task`.`has_reminder` AS `has_reminder` FROM scheduler_task WHERE scheduler_id = ? and day =? ORDER BY start_time",
                2);
        query.bindLong(1, schedulerId);
        // A null day is bound as NULL. In SQL "day = NULL" is never true, so the query then
        // returns no rows and the page shows an empty list.
        if (day == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, day);
        }
        // Room reruns SchedulerTaskQueryCallable whenever scheduler_task changes, so enabling,
        // editing or deleting a task delivers a fresh list; the observer ends with the view
        // lifecycle.
        dao.db.getInvalidationTracker().createLiveData(new String[]{"scheduler_task"}, false, new SchedulerTaskQueryCallable(dao, query)).observe(getViewLifecycleOwner(), result -> {
            List<SchedulerTask> schedulerTasks = (List<SchedulerTask>) result;
            taskList = schedulerTasks;
            //Create Adapter for the Scheduler Task List and additionally pass the select more options callback
            adapter = new SchedulerTaskAdapter(schedulerTasks,
                    SchedulerTaskListFragment.this.schedulerData.isSchedulerActive, dayName, new SchedulerTaskListHolder(this));
            // The adapter also receives the isSchedulerActive value and the day name from the
            // objects read in onCreateView, plus a SchedulerTaskListHolder wrapping this fragment,
            // and it is rebuilt in full on each result.
            recyclerView.setAdapter(adapter);
        });

        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            // Navigates with no arguments; the selected scheduler and day remain in AppCache under
            // the keys they were stored with before this page opened.
            Navigation.findNavController(getView()).navigate(R.id.navigation_add_scheduler_task, null, null);
        }
    }

    /**
     * Builds a cancelable YES/NO dialog: YES hands this fragment to
     * SchedulerTaskDeleteConfirmListener and NO hands it to SchedulerTaskDismissListener. Tapping
     * outside the dialog or pressing back closes it without calling either listener.
     */
    private void showDeleteAllConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        //set the alert message
        builder.setMessage("Delete All Task?");

        //setting the title of the alert dialog
        builder.setTitle("DELETE");

        //set the alert dialog button
        builder.setCancelable(true);

        //perform positive action
        builder.setPositiveButton("YES", new SchedulerTaskDeleteConfirmListener(this));

        //perform negative action
        builder.setNegativeButton("NO", new SchedulerTaskDismissListener(this));

        //Create the alert dialog
        AlertDialog alertDialog = builder.create();

        //Show the alert dialog message
        alertDialog.show();
    }

    /**
     * Reuses the scheduler more-options layout, so it looks up the same scheduler view ids and
     * then relabels the edit and delete entries for tasks. As in SchedulerFragment, the sheet
     * opens expanded, skips the collapsed state and can be dragged away. Each listener gets this
     * fragment and the task object itself, so its action applies to the task the sheet was opened
     * for.
     */
    public final void showMoreOptions(SchedulerTask task) {

        //bottomSheetDialog creation
        bottomSheetDialog = new BottomSheetDialog(requireContext());

        //We inflate the view for the bottom sheet dialog
        bottomSheetDialog.setContentView(R.layout.scheduler_bottom_sheet_more_options);

        //The bottom sheet opens fully expanded
        FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setHideable(true);

        //We initialize the bottomSheet views
        activateCard = bottomSheetDialog.findViewById(R.id.cv_activate_deactivate_bottom_sheet_more_options_scheduler);
        activateIcon = bottomSheetDialog.findViewById(R.id.iv_activate_deactivate_bottom_sheet_more_options_scheduler);
        activateLabel = bottomSheetDialog.findViewById(R.id.tv_activate_deactivate_bottom_sheet_more_options_scheduler);

        editCard = bottomSheetDialog.findViewById(R.id.cv_edit_bottom_sheet_more_options_scheduler);
        TextView editTaskLabel = bottomSheetDialog.findViewById(R.id.tv_edit_task);

        deleteCard = bottomSheetDialog.findViewById(R.id.cv_delete_bottom_sheet_more_options);
        TextView deteteTaskLabel = bottomSheetDialog.findViewById(R.id.tv_delete_task);

        // The toggle entry offers the opposite of task.isTaskEnable: an enabled task shows the
        // close icon and "Disable Task".
        if (task.isTaskEnable) {
            activateIcon.setImageDrawable(requireContext().getDrawable(R.drawable.scheduler_close));
            activateLabel.setText("Disable Task");
        } else {
            activateIcon.setImageDrawable(requireContext().getDrawable(R.drawable.scheduler_check));
            activateLabel.setText("Enable Task");
        }

        //We set the label names button
        editTaskLabel.setText("Edit Task");
        // These two labels come from the shared layout, which carries scheduler wording, so they
        // are overwritten with task wording.
        deteteTaskLabel.setText("Delete Task");

        //We add the necessary click listeners and pass the scheduler object to perform action
        activateCard.setOnClickListener(new SchedulerTaskSaveClickListener(this, task));
        editCard.setOnClickListener(new SchedulerTaskEditClickListener(this, task));
        deleteCard.setOnClickListener(new SchedulerTaskDeleteClickListener(this, task));

        //we show the bottomSheet
        bottomSheetDialog.show();

    }

    public interface TaskListCallbacks {
    }
}
