/*
 * Builds and saves a plain-text note from a title, a details field and an optional reminder date
 * and time. onCreateView binds the views, onViewCreated wires the reminder switch and the date and
 * time cards, and the save menu action reads the fields back and inserts one note. The date and
 * time pickers are handed this fragment, while the save step reads the public dateSelected,
 * timeSelected and reminder millis fields, which this file never assigns. After a successful
 * insert, alerts are scheduled when the reminder is on, and the screen navigates along the action
 * to the notes screen.
 */
package com.app.notemanager.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.util.StringUtils;
import app.notes.core.AppSession;
import app.note.alert.NoteAlertScheduler;
import app.notes.listeners.AddPlainTextNotesDateListener;
import app.notes.listeners.AddPlainTextNotesTimeListener;
import app.note.model.Note;
import app.notes.viewmodel.NoteViewModel;

import com.app.mymanager.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.concurrent.ExecutionException;

/**
 * It has no item rows and no click listener of its own; the note's body text comes from
 * detailsLayout.
 */
public class AddPlainTextNotesFragment extends Fragment
{
    
    public NoteViewModel viewModel;
    public InputMethodManager inputMethodManager;
    
    public TextView reminderStateText;
    /**
     * Mirrors the reminder switch; while false, the saved note stores 0 for both reminder times.
     */
    public boolean reminderEnabled = false;
    public MaterialCardView dateCard, timeCard;
    public TextInputLayout titleLayout, detailsLayout;
    public Switch reminderSwitch;
    public TextView dateText, timeText;
    /**
     * Only read in this file: the save step needs both to be true for a reminder note, and the
     * time card needs dateSelected.
     */
    public boolean dateSelected = false, timeSelected = false;
    public long reminderDateMillis, reminderTimeMillis;
    /**
     * Compared against the title length to detect an empty title.
     */
    public final static int ZERO_VALUE = 0;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed so the options menu callbacks run and the save action appears.
        setHasOptionsMenu(true);
    }
    
    
    @SuppressLint("ResourceType")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.note_main, menu);
    }
    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every path returns false, including a successful save.
        if (item.getItemId() == R.id.action_save_reminder) {
            String title = StringUtils.getText(titleLayout);
            
            if (title.length() != ZERO_VALUE) {
                // The details text is read only after the title passes, and an empty details value
                // is still saved.
                String details = StringUtils.getText(detailsLayout);
                Note note;
                if (reminderEnabled) {
                    // With the reminder on, the date is checked before the time, and each missing
                    // part stops the save with its own message.
                    if (!dateSelected) {
                        Snackbar.make(getView(), "Please select reminder date.", Snackbar.LENGTH_LONG).show();
                        return false;
                    } else if (!timeSelected) {
                        Snackbar.make(getView(), "Please select reminder time.", Snackbar.LENGTH_LONG).show();
                        return false;
                    }
                    // The session must hold a Long under USER_ID for the unboxing cast and a
                    // String under note_type; the current time is passed as the last argument.
                    note = new Note((long) AppSession.values.get("USER_ID"), title, (String) AppSession.values.get("note_type"), details, reminderEnabled, reminderDateMillis, reminderTimeMillis, System.currentTimeMillis());
                } else {
                    // With the reminder off, both reminder times are stored as 0, even if a date
                    // or time was picked earlier.
                    note = new Note((long) AppSession.values.get("USER_ID"), title, (String) AppSession.values.get("note_type"), details, reminderEnabled, 0, 0, System.currentTimeMillis());
                }
                try {
                    // The returned id is not needed here because no child rows are written.
                    viewModel.insertNote(note);
                    // Alerts are scheduled only after the insert returns, and only for reminder
                    // notes.
                    if (reminderEnabled) {
                        NoteAlertScheduler.scheduleNoteAlertAsync(requireActivity().getApplication());
                    }
                    Navigation.findNavController(getView()).navigate(R.id.action_addPlainTextNotes_to_Notes, null, null);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    Snackbar.make(getView(), "Could not save note. Please try again.", Snackbar.LENGTH_LONG).show();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the thread's interrupt flag, which catching InterruptedException
                    // clears.
                    Thread.currentThread().interrupt();
                    Snackbar.make(getView(), "Could not save note. Please try again.", Snackbar.LENGTH_LONG).show();
                }
            } else {
                Snackbar.make(getView(), "Please enter note title.", Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        return false;
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.note_fragment_add_plain_text, container, false);
        
        // Scoped to the activity, so this fragment and others in that activity share one view
        // model instance.
        viewModel = new ViewModelProvider(requireActivity()).get(NoteViewModel.class);
        
        titleLayout = view.findViewById(R.id.et_note_title_add_plain_text_notes);
        detailsLayout = view.findViewById(R.id.et_note_details_add_plain_text_notes);
        reminderStateText = view.findViewById(R.id.tv_reminder_state_add_plain_text_notes);
        reminderSwitch = view.findViewById(R.id.sw_switch_status_add_plain_text_notes);
        dateCard = view.findViewById(R.id.cv_date_add_plain_text_notes);
        dateText = view.findViewById(R.id.tv_date_add_plain_text_notes);
        timeCard = view.findViewById(R.id.cv_time_add_plain_text_notes);
        timeText = view.findViewById(R.id.tv_time_add_plain_text_notes);
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        
        return view;
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        //SetListener to show and hide layout
        reminderSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                reminderStateText.setText("Reminder On");
                dateCard.setVisibility(View.VISIBLE);
                timeCard.setVisibility(View.VISIBLE);
            } else {
                reminderStateText.setText("Reminder Off");
                dateCard.setVisibility(View.GONE);
                timeCard.setVisibility(View.GONE);
            }
            
            reminderEnabled = isChecked;
            
            // The title field is given focus so the activity has a focused view whose window token
            // can close the keyboard; focus is then cleared.
            titleLayout.getEditText().requestFocus();
            
            if (requireActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
            
            titleLayout.getEditText().clearFocus();
        });
        
        //SetListener to get Date
        dateCard.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            
            DatePickerDialog pickerDialog = new DatePickerDialog(requireContext(), new AddPlainTextNotesDateListener(this, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            // The current moment is the lower bound, so past days cannot be picked; the listener
            // receives the same Calendar instance.
            pickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            pickerDialog.show();
        });
        
        timeCard.setOnClickListener(v -> {
            // A time can only be picked once a date has been chosen.
            if (dateSelected) {
                final Calendar calendar = Calendar.getInstance();
                TimePickerDialog pickerDialog = new TimePickerDialog(requireContext(), new AddPlainTextNotesTimeListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                pickerDialog.show();
            } else {
                Snackbar.make(getView(), "Please select date first.", Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
