/*
 * Screen for adding a schedule. It takes the current schedule list from AppCache, and on Save it
 * checks that the typed name is not empty and not already used, ignoring case. It then builds a
 * Scheduler for the cached user id, inserts it through the activity-scoped view model and
 * navigates to the schedule list. The first schedule ever added is marked active, and any
 * rejection or failure is shown as a centered toast.
 */
package com.app.scheduler.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.scheduler.AppCache;
import app.scheduler.entity.Scheduler;
import app.scheduler.viewmodel.SchedulerViewModel;

import com.app.mymanager.R;
import com.app.scheduler.activity.SchedulerMainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class AddSchedulerFragment extends Fragment implements View.OnClickListener {

    public SchedulerViewModel viewModel;
    public TextInputLayout schedulerNameLayout;
    public MaterialButton saveButton;
    public List<Scheduler> schedulerList;
    public Toast toast;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scheduler_fragment_add, container, false);

        // Scoped to the activity, so this fragment shares one SchedulerViewModel instance with the
        // other scheduler screens.
        viewModel = new ViewModelProvider(getActivity()).get(SchedulerViewModel.class);

        schedulerNameLayout = view.findViewById(R.id.et_schedular_name_schedular);
        saveButton = view.findViewById(R.id.btn_save_schedular_schedular);
        // The list must already be stored under "scheduler_list" by an earlier screen before Save
        // is tapped, because the duplicate check and the first-schedule check both read it.
        schedulerList=(List<Scheduler>) AppCache.cache.get("scheduler_list");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==saveButton) {
            String schedulerName= schedulerNameLayout.getEditText().getText().toString();
            if (schedulerName.length()==0)
                showToast("Enter Schedule Name");
            else {
                boolean isPresent=false;
                for (Scheduler scheduler:schedulerList) {
                    // Both names are upper-cased before comparing, so "Work" and "WORK" count as
                    // the same schedule.
                    if (scheduler.schedulerName.toUpperCase().equals(schedulerName.toUpperCase())) {
                        isPresent=true;
                        break;
                    }
                }
                if (isPresent)
                    showToast("Already Added Schedule");
                else {
                    // USER_ID is the boxed Long put in the cache by SchedulerMainActivity, and a
                    // new schedule starts out inactive.
                    Scheduler scheduler=new Scheduler((Long)AppCache.cache.get("USER_ID"),schedulerName, false);
                    // the first schedule becomes the active one
                    if (schedulerList.size()==0)
                        scheduler.isSchedulerActive = true;
                    // On either exception the trace is printed, a message is shown and the screen
                    // stays open without navigating.
                    try {
                        viewModel.insertScheduler(scheduler);
                        ((SchedulerMainActivity)getActivity()).hideKeyboard(getContext());
                        NavController navController= Navigation.findNavController(getView());
                        navController.navigate(R.id.action_addScheduler_to_listOfScheduler);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        showToast("Schedule Not Saved");
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that catching the exception cleared, so code
                        // further up can still see the interruption.
                        Thread.currentThread().interrupt();
                        e.printStackTrace();
                        showToast("Schedule Not Saved");
                    }
                }
            }
        }
    }

    public final void showToast(String message) {
        // Keeps the latest toast in the field, so the instance stays reachable after it is shown.
        toast=Toast.makeText(getContext(),message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
