/*
 * Lets the user rename one scheduler that an earlier screen placed in AppCache, along with the
 * list of all schedulers. onCreateView binds the views and reads both cache entries, onViewCreated
 * fills the name field and records the original name, and onCreate registers a back handler.
 * Leaving by the toolbar or by back compares the typed name with the original, then either returns
 * to the scheduler list or opens a discard dialog. The update button rejects an empty or duplicate
 * name, writes through the repository on the database write executor, waits for the result, then
 * reschedules alarms and returns to the list.
 */
package com.app.scheduler.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import b.b.c.i;

import app.util.StringUtils;
import app.scheduler.AppCache;
import app.backup2.AlarmScheduler;
import app.scheduler.entity.Scheduler;
import app.scheduler.viewmodel.SchedulerViewModel;
import app.scheduler.dao.UpdateSchedulerCallable;
import app.scheduler.dao.SchedulerRepository;

import app.scheduler.listener.EditSchedulerDismissListener;
import app.scheduler.listener.EditSchedulerNavigationListener;

import com.app.mymanager.R;
import com.app.scheduler.database.ScheduleManagerDatabase;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.concurrent.Future;

/**
 * The fragment is the update button's click listener, so onClick has to check which view was
 * clicked.
 */
public class EditSchedulerFragment extends Fragment implements View.OnClickListener {

    public SchedulerViewModel viewModel;
    public List<Scheduler> schedulerList;
    public MaterialToolbar toolbar;
    public TextInputLayout nameInputLayout;
    public MaterialButton updateButton;
    public Toast toast;
    /**
     * The scheduler being edited. Its id and active flag are carried unchanged into the saved
     * copy.
     */
    public Scheduler schedulerData;

    // Original Data
    public String originalName;

    /**
     * Builds a confirmation dialog whose YES and NO buttons each get a listener built with this
     * fragment. Because it is cancelable, back or a tap outside closes it without running either
     * listener, and the edit screen stays open.
     */
    public static void showDiscardChangesDialog(EditSchedulerFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setMessage("Changes will not be saved.");
        builder.setTitle("Exit Without Saving?");
        builder.setCancelable(true);
        builder.setPositiveButton("YES", new EditSchedulerNavigationListener(fragment));
        builder.setNegativeButton("NO", new EditSchedulerDismissListener(fragment));
        builder.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scheduler_fragment_edit, container, false);
        // The ViewModel is scoped to the activity, so other fragments of that activity get the
        // same instance. Its repository is used for the write in onClick.
        viewModel = new ViewModelProvider(requireActivity()).get(SchedulerViewModel.class);

        toolbar = view.findViewById(R.id.toolbar_edit_scheduler);

        nameInputLayout = view.findViewById(R.id.et_schedular_name_edit_schedular);
        updateButton = view.findViewById(R.id.btn_update_schedular_edit_schedular);

        // Both entries must be in AppCache before this fragment opens. The casts are unchecked,
        // and onViewCreated and onClick read their fields directly.
        schedulerData = (Scheduler) AppCache.cache.get("SCHEDULER_DATA");

        schedulerList = (List<Scheduler>) AppCache.cache.get("scheduler_list");

        i activity = (i) requireActivity();
        activity.s().f();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated runs after onCreateView, so schedulerData is already set from the cache by
        // this point.
        nameInputLayout.getEditText().setText(schedulerData.schedulerName);

        // Storing Original Data //
        originalName = schedulerData.schedulerName;

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both sides are trimmed and upper-cased, so a change only in letter case or outer
                // spaces counts as no change and leaves without asking. The back callback in
                // onCreate applies the same rule.
                if (!originalName.trim().toUpperCase()
                        .equals((nameInputLayout.getEditText().getText().toString().trim().toUpperCase()))) {

                    showDiscardChangesDialog(EditSchedulerFragment.this);
                } else {
                    Navigation.findNavController(getView()).navigate(R.id.action_editScheduler_to_listOfScheduler,
                            null, null);
                }
            }
        });
        // A single listener object serves the button, and onClick tells views apart by identity.
        updateButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // originalName and nameInputLayout are read only when back is pressed, which happens after
        // onCreateView and onViewCreated have set them.
        OnBackPressedCallback backPressedCallback =
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (!originalName.trim().toUpperCase()
                                .equals((nameInputLayout.getEditText().getText().toString().trim().toUpperCase()))) {

                            showDiscardChangesDialog(EditSchedulerFragment.this);
                        } else {

                            Navigation.findNavController(getView()).navigate(R.id.action_editScheduler_to_listOfScheduler,
                                    null, null);

                        }
                    }
                };
        // Registering with this fragment as lifecycle owner means the callback handles back only
        // while the fragment is active, and it is removed when the fragment is destroyed.
        requireActivity()
                .getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public void onClick(View v) {

        // Only the update button is handled. Clicks from any other view do nothing.
        if (v == updateButton) {
            String name = StringUtils.getText(nameInputLayout);

            // An empty name shows "Enter Schedule Name", saves nothing and keeps the screen open.
            if (name.length() != 0) {
                // A name already used by another scheduler is not saved
                for (Scheduler s : schedulerList) {
                    String sName = s.schedulerName;
                    // The id test skips the scheduler being edited, so a change of letter case
                    // alone passes. For example, renaming id 3 from "Work" to "WORK" passes, but
                    // another scheduler with id 5 named "work" blocks the save.
                    if (s.id != schedulerData.id && sName.toUpperCase().equals(name.toUpperCase())) {
                        // name doubles as a flag here: null marks a duplicate, which the branch
                        // below reports.
                        name = null;
                        break;
                    }
                }
                if (name != null) {
                    // Builds a new entity from the cached user id, the new name and the existing
                    // active flag. The id is then copied so the update targets the scheduler being
                    // edited.
                    Scheduler updatedScheduler = new Scheduler((Long) AppCache.cache.get("USER_ID"), name,
                            schedulerData.isSchedulerActive);

                    updatedScheduler.id = schedulerData.id;

                    try {
                        SchedulerRepository repository = viewModel.repository;
                        Future<Integer> result = ScheduleManagerDatabase.databaseWriteExecutor
                                .submit(new UpdateSchedulerCallable(repository, updatedScheduler));
                        // Blocks until the write finishes, so alarm rescheduling runs only after
                        // it. A failed write is logged and shown, and this screen stays open.
                        result.get();
                    } catch (Exception e) {
                        Log.e("ContentValues", "updateSchedule: ", e);
                        toast = Toast.makeText(requireContext(), "Schedule Not Saved",
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    // This line is reached only when the write finished without an exception.
                    AlarmScheduler.scheduleNextAlarmAsync(requireActivity().getApplication());
                } else {
                    toast = Toast.makeText(requireContext(), "Already Added Schedule",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }

                // Only a saved, non-duplicate name gets here, because the duplicate and failure
                // branches return early.
                Navigation.findNavController(getView()).navigate(R.id.action_editScheduler_to_listOfScheduler,
                        null, null);

            } else {
                toast = Toast.makeText(requireContext(), "Enter Schedule Name",
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
