/*
 * Shows one card per weekday for the scheduler held in AppCache under "SCHEDULER_DATA", each card
 * carrying a live count of that scheduler's tasks. onCreateView binds the seven card, label and
 * count views and builds two parallel lists, dayNames and taskCountViews. onViewCreated paints
 * today's card when the scheduler is active, then observes a grouped count query over
 * scheduler_task and rewrites every count view on each result. Clicking a card writes its day name
 * to AppCache under "scheduler_day" and opens the task list page, whose fragment reads that key
 * when it creates its view.
 */
package com.app.scheduler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import b.b.c.i;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.room.RoomSQLiteQuery;

import com.app.mymanager.R;
import app.scheduler.AppCache;
import app.scheduler.database.DayTaskCountQuery;
import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.entity.NameCount;
import app.scheduler.entity.Scheduler;
import app.scheduler.viewmodel.SchedulerViewModel;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Shows task count for each day of the week.
 */
public class SchedulerDayFragment extends Fragment implements View.OnClickListener {

    /**
     * Obtained from the activity-scoped ViewModelProvider, so it is the same instance the other
     * scheduler fragments get; here only its repository's DAO is used.
     */
    public SchedulerViewModel viewModel;

    //Fetched Scheduler Data
    public Scheduler schedulerData;

    //Day cards
    public MaterialCardView mondayCard, tuesdayCard, wednesdayCard, thursdayCard, fridayCard, saturdayCard, sundayCard;

    //Day labels
    public TextView mondayLabel, tuesdayLabel, wednesdayLabel, thursdayLabel, fridayLabel, saturdayLabel, sundayLabel;

    public TextView mondayTaskCount, tuesdayTaskCount, wednesdayTaskCount, thursdayTaskCount, fridayTaskCount, saturdayTaskCount, sundayTaskCount;

    /**
     * English full day name of the device's current date, set in onViewCreated and used only to
     * choose which card to highlight.
     */
    public String currentDay;

    //Day names
    public List<String> dayNames;

    //Task count views for all days
    public List<TextView> taskCountViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scheduler_fragment_day, container, false);

        //Now we get the shared view model object
        viewModel = new ViewModelProvider(requireActivity()).get(SchedulerViewModel.class);

        //Day views
        mondayCard = view.findViewById(R.id.cv_monday_schedular_task);
        mondayLabel = view.findViewById(R.id.tv_monday);
        mondayTaskCount = view.findViewById(R.id.tv_task_count_monday_scheduler_task);

        tuesdayCard = view.findViewById(R.id.cv_tuesday_schedular_task);
        tuesdayLabel = view.findViewById(R.id.tv_tuesday);
        tuesdayTaskCount = view.findViewById(R.id.tv_task_count_tuesday_scheduler_task);

        wednesdayCard = view.findViewById(R.id.cv_wednesday_schedular_task);
        wednesdayLabel = view.findViewById(R.id.tv_wednesday);
        wednesdayTaskCount = view.findViewById(R.id.tv_task_count_wednesday_scheduler_task);

        thursdayCard = view.findViewById(R.id.cv_thursday_schedular_task);
        thursdayLabel = view.findViewById(R.id.tv_thursday);
        thursdayTaskCount = view.findViewById(R.id.tv_task_count_thursday_scheduler_task);

        fridayCard = view.findViewById(R.id.cv_friday_schedular_task);
        fridayLabel = view.findViewById(R.id.tv_friday);
        fridayTaskCount = view.findViewById(R.id.tv_task_count_friday_scheduler_task);

        saturdayCard = view.findViewById(R.id.cv_saturday_schedular_task);
        saturdayLabel = view.findViewById(R.id.tv_saturday);
        saturdayTaskCount = view.findViewById(R.id.tv_task_count_saturday_scheduler_task);

        sundayCard = view.findViewById(R.id.cv_sunday_schedular_task);
        sundayLabel = view.findViewById(R.id.tv_sunday);
        sundayTaskCount = view.findViewById(R.id.tv_task_count_sunday_scheduler_task);

        //The scheduler data is retrieved from AppCache
        schedulerData = (Scheduler) AppCache.cache.get("SCHEDULER_DATA");

        //The lists get initialized
        dayNames = new ArrayList<>();
        // dayNames and taskCountViews are parallel: index i of both refers to the same day, and
        // the display loop in onViewCreated relies on that. A day added to one list must be added
        // to the other at the same index. The day strings must equal the stored day values
        // exactly, because the count map is keyed by them; a row stored as "monday" would never
        // match and its card would show "0 Task".
        taskCountViews = new ArrayList<>();

        //We add the day names
        dayNames.add("Monday");
        dayNames.add("Tuesday");
        dayNames.add("Wednesday");
        dayNames.add("Thursday");
        dayNames.add("Friday");
        dayNames.add("Saturday");
        dayNames.add("Sunday");

        //We add the task count views in order
        taskCountViews.add(mondayTaskCount);
        taskCountViews.add(tuesdayTaskCount);
        taskCountViews.add(wednesdayTaskCount);
        taskCountViews.add(thursdayTaskCount);
        taskCountViews.add(fridayTaskCount);
        taskCountViews.add(saturdayTaskCount);
        taskCountViews.add(sundayTaskCount);

        //This manages the action bar title
        b.b.c.a_2 actionBar = ((i) requireActivity()).s();
        // schedulerData must be non-null here: if AppCache holds nothing under "SCHEDULER_DATA",
        // the cast above yields null and this field read throws NullPointerException.
        actionBar.r(schedulerData.schedulerName);
        actionBar.t();

        return view;
    }


    /**
     * Locale.ENGLISH keeps the "EEEE" output in English whatever the device language, so
     * currentDay matches the switch cases below and the names in dayNames. With the device locale,
     * a non-English device would produce a name that matches no case, and no card would be
     * highlighted.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //Get current day, in English to match the day names
        currentDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Calendar.getInstance().getTime());

        //We update the current day cards color
        if (schedulerData.isSchedulerActive) {
            // Only an active scheduler gets today's card painted green with white label and count
            // text; an inactive one leaves all seven cards in their layout colours. Each case
            // changes only that day's three views.
            switch (currentDay) {
                case "Monday":
                    mondayCard.setCardBackgroundColor(getResources().getColor(R.color.scheduler_greenColor));
                    mondayLabel.setTextColor(getResources().getColor(R.color.scheduler_white));
                    mondayTaskCount.setTextColor(getResources().getColor(R.color.scheduler_white));
                    break;
                case "Tuesday":
                    tuesdayCard.setCardBackgroundColor(getResources().getColor(R.color.scheduler_greenColor));
                    tuesdayLabel.setTextColor(getResources().getColor(R.color.scheduler_white));
                    tuesdayTaskCount.setTextColor(getResources().getColor(R.color.scheduler_white));
                    break;
                case "Wednesday":
                    wednesdayCard.setCardBackgroundColor(getResources().getColor(R.color.scheduler_greenColor));
                    wednesdayLabel.setTextColor(getResources().getColor(R.color.scheduler_white));
                    wednesdayTaskCount.setTextColor(getResources().getColor(R.color.scheduler_white));
                    break;
                case "Thursday":
                    thursdayCard.setCardBackgroundColor(getResources().getColor(R.color.scheduler_greenColor));
                    thursdayLabel.setTextColor(getResources().getColor(R.color.scheduler_white));
                    thursdayTaskCount.setTextColor(getResources().getColor(R.color.scheduler_white));
                    break;
                case "Friday":
                    fridayCard.setCardBackgroundColor(getResources().getColor(R.color.scheduler_greenColor));
                    fridayLabel.setTextColor(getResources().getColor(R.color.scheduler_white));
                    fridayTaskCount.setTextColor(getResources().getColor(R.color.scheduler_white));
                    break;
                case "Saturday":
                    saturdayCard.setCardBackgroundColor(getResources().getColor(R.color.scheduler_greenColor));
                    saturdayLabel.setTextColor(getResources().getColor(R.color.scheduler_white));
                    saturdayTaskCount.setTextColor(getResources().getColor(R.color.scheduler_white));
                    break;
                case "Sunday":
                    sundayCard.setCardBackgroundColor(getResources().getColor(R.color.scheduler_greenColor));
                    sundayLabel.setTextColor(getResources().getColor(R.color.scheduler_white));
                    sundayTaskCount.setTextColor(getResources().getColor(R.color.scheduler_white));
                    break;
            }
        }

        //Here we show the task count per day in the screen
        //The task count per day of this scheduler is queried and observed
        long schedulerId = schedulerData.id;
        // Cast to SchedulerDaoImpl to reach its db field, which the live query below runs against.
        SchedulerDaoImpl dao = (SchedulerDaoImpl) viewModel.repository.schedulerDao;
        // Returns one row per day that has at least one task for this scheduler, with that day's
        // task count; days without tasks produce no row at all. The single placeholder is bound to
        // the scheduler id on the next line.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT day, count(day) as noOfTask FROM scheduler_task WHERE scheduler_id = ? group by day", 1);
        query.bindLong(1, schedulerId);
        // Room's InvalidationTracker reruns DayTaskCountQuery whenever the scheduler_task table
        // changes and delivers the new list to this observer, so tasks added or removed elsewhere
        // refresh the counts. Because the owner is the view lifecycle, delivery stops once this
        // fragment's view is destroyed.
        dao.db.getInvalidationTracker().createLiveData(new String[]{"scheduler_task"}, false, new DayTaskCountQuery(dao, query)).observe(getViewLifecycleOwner(), result -> {
            List<NameCount> namesAndCount = (List<NameCount>) result;
            //We transform the list into a map of day names to their counts
            HashMap<String, Integer> map = new HashMap<>();
            // Builds a map from each row's label to its count; with rows for Monday (3) and Friday
            // (1), the map holds just those two keys.
            for (NameCount nameAndCount : namesAndCount) {
                map.put(nameAndCount.label, nameAndCount.count);
            }
            //We go through each day and show their correspondent counts
            for (int i = 0; i < dayNames.size(); i++) {
                // A day missing from the map shows "0 Task". Continuing the example, Monday shows
                // "3 Task", Friday "1 Task" and the other five days "0 Task"; the word stays
                // singular for every count.
                taskCountViews.get(i).setText(map.get(dayNames.get(i)) == null ? "0 Task" : map.get(dayNames.get(i)) + " Task");
            }
        });

        // All seven cards share this fragment as their listener, and onClick tells them apart by
        // comparing references.
        mondayCard.setOnClickListener(this);
        tuesdayCard.setOnClickListener(this);
        wednesdayCard.setOnClickListener(this);
        thursdayCard.setOnClickListener(this);
        fridayCard.setOnClickListener(this);
        saturdayCard.setOnClickListener(this);
        sundayCard.setOnClickListener(this);
    }


    /**
     * Compares the clicked view by reference against each card and stores the matching card's day
     * name under "scheduler_day" before navigating, because SchedulerTaskListFragment reads that
     * key in its onCreateView. The checks are separate ifs, but a given view can match only one
     * card; navigation happens after the checks whichever card matched.
     */
    @Override
    public void onClick(View v) {
        //Here we save the clicked day to the app cache to reuse it in the next fragment
        if (v == mondayCard) {
            AppCache.cache.put("scheduler_day", "Monday");
        }
        if (v == tuesdayCard) {
            AppCache.cache.put("scheduler_day", "Tuesday");
        }
        if (v == wednesdayCard) {
            AppCache.cache.put("scheduler_day", "Wednesday");
        }
        if (v == thursdayCard) {
            AppCache.cache.put("scheduler_day", "Thursday");
        }
        if (v == fridayCard) {
            AppCache.cache.put("scheduler_day", "Friday");
        }
        if (v == saturdayCard) {
            AppCache.cache.put("scheduler_day", "Saturday");
        }
        if (v == sundayCard) {
            AppCache.cache.put("scheduler_day", "Sunday");
        }

        //Open task list page
        Navigation.findNavController(getView()).navigate(R.id.navigation_add_scheduler_task_list, null, null);
    }
}
