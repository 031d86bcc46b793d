/*
 * Builds and saves a checklist-style note from a title, an optional reminder date and time, and a
 * growing list of item rows. onCreateView binds the views and creates an empty item list, and
 * onViewCreated wires up the adapter, the add button, the reminder switch and the date and time
 * cards. The save menu action reads all of this back. The date and time pickers are handed this
 * fragment, while the save step reads the public dateSelected, timeSelected and reminder millis
 * fields, which this file itself never assigns. Saving inserts the note first, then its non-blank
 * items under the returned id, then schedules alerts when a reminder is on.
 */
package com.app.notemanager.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.notes.core.AppSession;
import app.notes.adapter.AddItemAdapter;
import app.note.alert.NoteAlertScheduler;
import app.notes.listeners.AddListNotesDateListener;
import app.notes.listeners.AddListNotesTimeListener;
import app.note.model.Note;
import app.note.model.NoteItem;
import app.notes.viewmodel.NoteViewModel;

import com.app.mymanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Handles the add-item button through onClick, so that button's click listener is the fragment
 * itself.
 */
public class AddListNotesFragment extends Fragment implements View.OnClickListener
{
    
    public AddItemAdapter itemAdapter;
    public NoteViewModel viewModel;
    public InputMethodManager inputMethodManager;
    
    public TextView reminderStateText;
    /**
     * Mirrors the reminder switch; while false, the saved note gets 0 for both reminder times.
     */
    public boolean reminderEnabled = false;
    public TextInputLayout titleLayout;
    public Switch reminderSwitch;
    public MaterialCardView dateCard, timeCard;
    public MaterialButton addItemButton;
    public RecyclerView recyclerView;
    public TextView dateText, timeText;
    /**
     * Only read in this file: the save step refuses a reminder note until both are true, and the
     * time card will not open until dateSelected is true.
     */
    public boolean dateSelected = false, timeSelected = false;
    public long reminderDateMillis, reminderTimeMillis;
    /**
     * Rows being edited; the fragment appends and removes entries here and then notifies the
     * adapter that was built with this list.
     */
    public List<NoteItem> noteItems;
    /**
     * Compared against lengths and sizes to detect empty input.
     */
    public final static int ZERO_VALUE = 0;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call the options menu callbacks below are not invoked, so there would be no
        // save action.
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
            
            // An empty title stops the save with a message, before any reminder checks run.
            if (title.length() != ZERO_VALUE) {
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
                    // List notes carry no details text, so that argument is null. The session must
                    // hold a Long under USER_ID for the unboxing cast and a String under
                    // note_type, and the current time is passed as the last argument.
                    note = new Note((long) AppSession.values.get("USER_ID"), title, (String) AppSession.values.get("note_type"), null, reminderEnabled, reminderDateMillis, reminderTimeMillis, System.currentTimeMillis());
                } else {
                    // With the reminder off, both reminder times are stored as 0, even if a date
                    // or time was picked before the switch was turned off.
                    note = new Note((long) AppSession.values.get("USER_ID"), title, (String) AppSession.values.get("note_type"), null, reminderEnabled, 0, 0, System.currentTimeMillis());
                }
                try {
                    // The note is inserted first because its returned id is the noteId written
                    // into every kept item.
                    long lastInsertedNoteId = viewModel.insertNote(note);
                    
                    // Rows whose text is blank after trimming are dropped; for example, rows
                    // "milk", "  " and "eggs" save two items, both pointing at the new note.
                    if (noteItems.size() != ZERO_VALUE) {
                        List<NoteItem> presentNoteItems = new ArrayList<>();
                        for (NoteItem presentNoteItem : noteItems) {
                            if (presentNoteItem.itemDetails.trim().length() != ZERO_VALUE) {
                                presentNoteItem.noteId = lastInsertedNoteId;
                                presentNoteItems.add(presentNoteItem);
                            }
                        }
                        
                        viewModel.insertNotes(presentNoteItems);
                    }
                    
                    // Alerts are scheduled only after the note and its items are stored, and only
                    // for reminder notes.
                    if (reminderEnabled) {
                        NoteAlertScheduler.scheduleNoteAlertAsync(requireActivity().getApplication());
                    }
                    Navigation.findNavController(getView()).navigate(R.id.action_addListNotes_to_Notes, null, null);
                } catch (Exception e) {
                    // A failure in insert, scheduling or navigation is logged and shown, and the
                    // navigation step is skipped.
                    Log.e("AddListNotesFragment", "saveListNote: ", e);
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
        View view = inflater.inflate(R.layout.note_fragment_add_list, container, false);
        
        
        // Scoped to the activity, so the same view model instance is shared with other fragments
        // of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(NoteViewModel.class);
        // A fresh list is created on every view creation, so rows from an earlier view are not
        // carried over.
        noteItems = new ArrayList<>();
        
        recyclerView = view.findViewById(R.id.rv_item_list_add_plain_text_note);
        recyclerView.setNestedScrollingEnabled(false);
        
        titleLayout = view.findViewById(R.id.et_note_title_add_list_notes);
        addItemButton = view.findViewById(R.id.bt_add_item_add_plain_text_notes);
        reminderStateText = view.findViewById(R.id.tv_reminder_state_add_list_notes);
        reminderSwitch = view.findViewById(R.id.sw_switch_status_add_list_notes);
        dateCard = view.findViewById(R.id.cv_date_add_list_notes);
        dateText = view.findViewById(R.id.tv_date_add_list_notes);
        timeCard = view.findViewById(R.id.cv_time_add_list_notes);
        timeText = view.findViewById(R.id.tv_time_add_list_notes);
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        
        return view;
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        
        // The adapter reports remove clicks back through ItemListener, and this fragment edits the
        // list and sends the notifications.
        itemAdapter = new AddItemAdapter(noteItems, new ItemListener() {
            @Override
            public void onItemRemoveClickListener(NoteItem item, int position) {
                // The rows after the removed one move up and are bound again at their new
                // positions.
                noteItems.remove(position);
                itemAdapter.notifyItemRemoved(position);
                // With five rows and position 1 removed, four rows remain and the range (1, 3)
                // rebinds rows 1 to 3.
                itemAdapter.notifyItemRangeChanged(position, noteItems.size() - position);
            }
        });
        recyclerView.setAdapter(itemAdapter);
        
        addItemButton.setOnClickListener(this);
        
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
            // can close the keyboard; focus is then cleared so no field stays selected.
            titleLayout.getEditText().requestFocus();
            
            if (requireActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
            
            titleLayout.getEditText().clearFocus();
        });
        
        //SetListener to get Date
        dateCard.setOnClickListener(v -> {
            final Calendar calendar = Calendar.getInstance();
            
            DatePickerDialog pickerDialog = new DatePickerDialog(requireContext(), new AddListNotesDateListener(this, calendar), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            // The current moment is the lower bound, so days before today cannot be picked; the
            // same Calendar instance is passed to the listener.
            pickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            pickerDialog.show();
        });
        
        timeCard.setOnClickListener(v -> {
            // A time can only be picked once a date has been chosen.
            if (dateSelected) {
                final Calendar calendar = Calendar.getInstance();
                TimePickerDialog pickerDialog = new TimePickerDialog(requireContext(), new AddListNotesTimeListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                pickerDialog.show();
            } else {
                Snackbar.make(getView(), "Please select date first.", Snackbar.LENGTH_SHORT).show();
            }
        });
    }
    
    
    /**
     * Listener to add items in list
     *
     * @param v Clicked view
     */
    @Override
    public void onClick(View v)
    {
        // A new row is built from an empty string and false and appended at the end, so with three
        // rows after the add, the insert is reported at index 2 with count 1.
        if (addItemButton == v) {
            
            NoteItem noteItem = new NoteItem("", false);
            noteItems.add(noteItem);
            recyclerView.getAdapter().notifyItemRangeInserted(noteItems.size() - 1, 1);
        }
    }
    
    
    /**
     * Called by a row's remove icon with the row's item and its current position.
     */
    public interface ItemListener
    {
        void onItemRemoveClickListener(NoteItem item, int position);
    }
}
