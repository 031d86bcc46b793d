/*
 * Lists the current user's schedulers and offers actions on each one through a bottom sheet.
 * onViewCreated observes a live query over the Scheduler table filtered by the view model's
 * userId; each result replaces schedulerList and rebuilds the RecyclerView adapter, which is given
 * a SchedulerFragmentHolder wrapping this fragment. showMoreOptions builds the sheet for one
 * scheduler and attaches activate, edit and delete listeners that receive this fragment and that
 * scheduler. The add button stores the current list in AppCache before navigating, and the back
 * button finishes the hosting activity.
 */
package com.app.scheduler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.app.mymanager.R;
import app.scheduler.AppCache;
import com.app.scheduler.activity.SchedulerMainActivity;
import app.scheduler.adapter.SchedulerAdapter;
import app.scheduler.dao.SchedulerRepository;
import app.scheduler.database.SchedulerDaoImpl;
import app.scheduler.database.SchedulerQueryCallable;
import app.scheduler.entity.Scheduler;
import app.scheduler.listener.SchedulerDeleteClickListener;
import app.scheduler.listener.SchedulerEditClickListener;
import app.scheduler.listener.SchedulerFragmentHolder;
import app.scheduler.listener.SchedulerSaveClickListener;
import app.scheduler.viewmodel.SchedulerViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

/**
 * Shows the list of schedulers.
 */
public class SchedulerFragment extends Fragment implements View.OnClickListener {
    public ExtendedFloatingActionButton addButton;
    public RecyclerView recyclerView;
    public SchedulerAdapter adapter;

    public static final int DEFAULT_POSITION;

    static {
        DEFAULT_POSITION = 0;
    }

    //Local List Of Shceduler
    public List<Scheduler> schedulerList;

    /**
     * Activity-scoped and shared with the other scheduler fragments; it supplies userId and the
     * repository whose DAO runs the list query.
     */
    public SchedulerViewModel viewModel;

    /**
     * Replaced on every showMoreOptions call, as are the card, label and icon fields below it, so
     * they refer to the most recently built sheet.
     */
    public BottomSheetDialog bottomSheetDialog;

    public MaterialCardView activateCard;
    public TextView activateLabel;
    public ImageView activateIcon;

    public MaterialCardView editCard;
    public MaterialCardView deleteCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Now we get the shared view model object
        viewModel = new ViewModelProvider(requireActivity()).get(SchedulerViewModel.class);

        View view = inflater.inflate(R.layout.scheduler_fragment_home, container, false);
        addButton = view.findViewById(R.id.btn_add_scheduler);
        recyclerView = view.findViewById(R.id.rv_scheduler);

        //This manages the action bar title
        b.b.c.a_2 actionBar = ((b.b.c.i) requireActivity()).s();
        actionBar.n(false);
        actionBar.t();

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        //First we hide the soft key board
        ((SchedulerMainActivity) requireActivity()).hideKeyboard(requireContext());

        //We fetch schedulers of the current user from DB
        SchedulerRepository repository = viewModel.repository;
        // Only schedulers whose user_id equals this id are listed.
        long userId = viewModel.userId;
        SchedulerDaoImpl dao = (SchedulerDaoImpl) repository.schedulerDao;
        // Active schedulers sort first: Room stores booleans as 1 and 0, and is_scheduler_active
        // DESC puts 1 above 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `scheduler`.`id` AS `id`, `scheduler`.`user_id` AS `user_id`, `scheduler`.`scheduler_name` AS `scheduler_name`, `scheduler`.`is_scheduler_active` AS `is_scheduler_active` FROM Scheduler WHERE user_id =? ORDER BY is_scheduler_active DESC",
                1);
        query.bindLong(1, userId);
        // The InvalidationTracker reruns the callable whenever the Scheduler table changes, so
        // activating, editing or deleting a scheduler delivers a fresh list here; the observer
        // stops with the view lifecycle.
        dao.db.getInvalidationTracker().createLiveData(new String[]{"Scheduler"}, false, new SchedulerQueryCallable(dao, query)).observe(getViewLifecycleOwner(), result -> {
            List<Scheduler> schedulersTaskCount = (List<Scheduler>) result;
            schedulerList = schedulersTaskCount;
            //Create Adapter for the Scheduler List and additionally pass the select more options callback
            adapter = new SchedulerAdapter(schedulersTaskCount, new SchedulerFragmentHolder(this));
            // A new adapter is built on every result rather than updating the old one, so the
            // whole list is redrawn each time the table changes.
            recyclerView.setAdapter(adapter);
        });

        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            // schedulerList is assigned only by the query observer, so if the button is pressed
            // before the first result arrives, it is still null and null is what gets stored.
            AppCache.cache.put("scheduler_list", schedulerList);
            Navigation.findNavController(getView()).navigate(R.id.navigation_add_scheduler, null, null);
        }
    }

    public final void showMoreOptions(Scheduler schedulerData) {
        //bottomSheetDialog creation
        bottomSheetDialog = new BottomSheetDialog(requireContext());

        //We inflate the view for the bottom sheet dialog
        bottomSheetDialog.setContentView(R.layout.scheduler_bottom_sheet_more_options);

        //The bottom sheet opens fully expanded
        FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material container that BottomSheetDialog places its content
        // in, and BottomSheetBehavior.from returns the behavior attached to it, so this call and
        // the next line act on the same behavior.
        BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);

        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
        // Skipping the collapsed state makes a downward drag from expanded hide the sheet
        // outright, which requires it to be hideable.
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setHideable(true);

        //We initialize the bottomSheet views
        activateCard = bottomSheetDialog.findViewById(R.id.cv_activate_deactivate_bottom_sheet_more_options_scheduler);
        activateIcon = bottomSheetDialog.findViewById(R.id.iv_activate_deactivate_bottom_sheet_more_options_scheduler);
        activateLabel = bottomSheetDialog.findViewById(R.id.tv_activate_deactivate_bottom_sheet_more_options_scheduler);

        editCard = bottomSheetDialog.findViewById(R.id.cv_edit_bottom_sheet_more_options_scheduler);
        deleteCard = bottomSheetDialog.findViewById(R.id.cv_delete_bottom_sheet_more_options);

        // The toggle entry offers the opposite of the current state: an active scheduler shows the
        // close icon and "Deactivate Schedule".
        if (schedulerData.isSchedulerActive) {
            activateIcon.setImageDrawable(requireContext().getDrawable(R.drawable.scheduler_close));
            activateLabel.setText("Deactivate Schedule");
        } else {
            activateIcon.setImageDrawable(requireContext().getDrawable(R.drawable.scheduler_check));
            activateLabel.setText("Activate Schedule");
        }

        //We add the necessary click listeners and pass the scheduler object to perform action
        activateCard.setOnClickListener(new SchedulerSaveClickListener(this, schedulerData));
        editCard.setOnClickListener(new SchedulerEditClickListener(this, schedulerData));
        deleteCard.setOnClickListener(new SchedulerDeleteClickListener(this, schedulerData));

        //we show the bottomSheet
        bottomSheetDialog.show();
    }

    public interface SchedulerCallbacks {
    }

    /**
     * The back callback is enabled from the start and registered with this fragment as its
     * lifecycle owner, so it intercepts back only while the fragment is at least started and is
     * removed when the fragment is destroyed. Back then finishes the whole activity instead of
     * popping the navigation stack.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //This enables the back button to handle its behavior int its own way
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //We finish the parent activity
                SchedulerFragment.this.requireActivity().finish();
            }
        };
        //The callback is registered with the activity
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }
}
