/*
 * Shows the current user's reminders in a list that is rebuilt each time the reminder table
 * changes, and offers per-reminder actions in a bottom sheet. onCreate turns on the options menu
 * and makes Back finish the whole activity. onCreateView inflates the layout and gets the view
 * model, which onViewCreated then needs to reach the DAO. onViewCreated reads the user id and
 * observes a user-filtered query for the lifetime of the view. Each emission replaces both the
 * reminders field and the adapter, and the add button navigates to the add-reminder destination.
 */
package com.app.reminder.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.h_2;
import b.b.c.i;
import b.x.j;

import app.common.code.util.Outlines;
import app.sync.ReminderScheduler;
import app.reminder.adapter.ReminderAdapter;
import app.reminder.database.ReminderDaoImpl;
import app.reminder.database.ReminderQueryCallable;
import app.reminder.listener.ReminderDeleteClickListener;
import app.reminder.listener.ReminderDisableClickListener;
import app.reminder.listener.ReminderDoneClickListener;
import app.reminder.listener.ReminderEditClickListener;
import app.reminder.listener.ReminderItemListener;
import app.reminder.listener.ReminderSaveClickListener;
import app.reminder.model.Reminder;
import app.reminder.scheduler.DateHelper;
import app.reminder.viewmodel.ReminderViewModel;

import com.app.mymanager.R;
import com.app.reminder.activity.ReminderMainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.Calendar;
import java.util.List;

public class ReminderFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    public ReminderAdapter reminderAdapter;
    public ReminderViewModel reminderViewModel;
    public RecyclerView remindersList;
    public ExtendedFloatingActionButton addReminderButton;

    /**
     * Holds the latest list delivered by the observer and stays null until the first emission.
     */
    public List<Reminder> reminders;

    public interface ReminderActions {

    }

    /**
     * These point at the views of the most recent dialog, because each call to showMoreOptions
     * builds a new dialog and overwrites them.
     */
    public MaterialCardView doneCard, enableCard, disableCard, editCard, deleteCard;
    public BottomSheetDialog moreOptionsDialog;

    /**
     * Shows a bottom sheet with more options for the given reminder.
     */
    public final void showMoreOptions(Reminder reminder) {
        moreOptionsDialog = new BottomSheetDialog(this.requireContext());
        moreOptionsDialog.setContentView(R.layout.reminder_bottom_sheet_more_options);

        FrameLayout bottomSheet = moreOptionsDialog.findViewById(R.id.design_bottom_sheet);
        // With skip-collapsed and hideable both set, dragging the sheet down closes it instead of
        // stopping at a collapsed height.
        Outlines.behaviorWithState(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setHideable(true);

        doneCard = moreOptionsDialog.findViewById(R.id.cv_done_bottom_sheet_more_options);
        enableCard = moreOptionsDialog.findViewById(R.id.cv_enable_bottom_sheet_more_options);
        disableCard = moreOptionsDialog.findViewById(R.id.cv_disable_bottom_sheet_more_options);
        editCard = moreOptionsDialog.findViewById(R.id.cv_edit_bottom_sheet_more_options);
        deleteCard = moreOptionsDialog.findViewById(R.id.cv_delete_bottom_sheet_more_options);

        // Only one of the enable and disable cards stays visible, chosen by the reminder's current
        // state.
        if (reminder.enabled) {
            enableCard.setVisibility(View.GONE);
        } else {
            disableCard.setVisibility(View.GONE);
        }

        // The done card needs both a date equal to today's date value and an enabled reminder. For
        // example, a disabled reminder dated today is first made visible here and then hidden
        // again by the check below, so that check must stay after this one.
        if (reminder.date == DateHelper.toDateValue(Calendar.getInstance())) {
            doneCard.setVisibility(View.VISIBLE);
        } else {
            doneCard.setVisibility(View.GONE);
        }

        if (!reminder.enabled) {
            doneCard.setVisibility(View.GONE);
        }

        // Each listener gets this fragment and the same reminder, so an action applies to the
        // reminder the sheet was opened for.
        doneCard.setOnClickListener(new ReminderDoneClickListener(this, reminder));
        enableCard.setOnClickListener(new ReminderSaveClickListener(this, reminder));
        disableCard.setOnClickListener(new ReminderDisableClickListener(this, reminder));
        editCard.setOnClickListener(new ReminderEditClickListener(this, reminder));
        deleteCard.setOnClickListener(new ReminderDeleteClickListener(this, reminder));

        moreOptionsDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ReminderMainActivity) this.requireActivity()).hideKeyboard(this.requireContext());
        // Without this flag, onCreateOptionsMenu is not called and the info item never appears.
        this.setHasOptionsMenu(true);

        // Back finishes the activity rather than popping the navigation stack. Because the
        // callback is registered with the fragment as lifecycle owner, it applies only while the
        // fragment is started and is removed when the fragment is destroyed.
        OnBackPressedCallback androidBackCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ReminderFragment.this.requireActivity().finish();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, androidBackCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item is handled: its layout is inflated without a parent and shown through
        // the builder, and every item still returns false.
        if (item.getItemId() == R.id.action_reminder_info) {

            h_2.a_2 builder = new h_2.a_2(requireContext());
            View sheetView = getLayoutInflater().inflate(R.layout.reminder_info, null);
            builder.c(sheetView);
            builder.a().show();

        }
        return false;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.reminder_info, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to the activity, so other fragments of the same activity get
        // this same instance.
        reminderViewModel = new ViewModelProvider(requireActivity()).get(ReminderViewModel.class);
        View view = inflater.inflate(R.layout.reminder_fragment_home, container, false);
        this.addReminderButton = view.findViewById(R.id.btn_add_reminder_reminder);
        this.remindersList = view.findViewById(R.id.rv_reminder);
        this.remindersList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        this.remindersList.setLayoutManager(layoutManager);

        ((i) requireActivity()).s().t();

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((ReminderMainActivity) requireActivity()).hideKeyboard(requireContext());
        // The static map must already hold USER_ID as a Long. If the entry is missing, unboxing it
        // throws a NullPointerException before the list is set up.
        long userId = (Long) ReminderScheduler.userInfo.get("USER_ID");
        // The cast reaches into the concrete DAO for its database field, which is used below to
        // build the observed result.
        ReminderDaoImpl reminderDao = (ReminderDaoImpl) this.reminderViewModel.repository.dao;

        // Observe the reminders of the current user, ordered by date and time
        j query = j.i("SELECT `reminder`.`id` AS `id`, `reminder`.`user_id` AS `user_id`, `reminder`.`reminder_note` AS `reminder_note`, `reminder`.`date` AS `date`, `reminder`.`time` AS `time`, `reminder`.`repeat_unit` AS `repeat_unit`, `reminder`.`repeat_value` AS `repeat_value`, `reminder`.`silence_start_time` AS `silence_start_time`, `reminder`.`silence_end_time` AS `silence_end_time`, `reminder`.`is_enabled` AS `is_enabled` from reminder WHERE user_id =? order by date, time",
                1);
        query.j(1, userId);
        // Observing with the view lifecycle owner rather than the fragment stops updates when the
        // view is destroyed. This keeps a recreated view from getting a second observer.
        reminderDao.__db.e.b(new String[]{"reminder"}, false, new ReminderQueryCallable(reminderDao, query))
                .observe(this.getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        List<Reminder> reminders = (List<Reminder>) o;
                        ReminderFragment.this.reminders = reminders;
                        // Each change builds a new adapter around the fresh list instead of
                        // updating the existing adapter.
                        ReminderFragment.this.reminderAdapter = new ReminderAdapter(reminders,
                                new ReminderItemListener(ReminderFragment.this));
                        ReminderFragment.this.remindersList.setAdapter(reminderAdapter);
                    }
                });

        // The fragment is the click listener, and onClick compares the view by identity to pick
        // the action.
        this.addReminderButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this.addReminderButton) {
            Navigation.findNavController(v).navigate(R.id.navigation_add_reminder, null, null);
        }

    }
}
