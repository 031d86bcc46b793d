/*
 * Edits an existing plain-text note taken from AppSession under "NOTE_DATA". onCreateView copies
 * the note's title, details and reminder into the form and keeps the loaded values as originals;
 * onViewCreated then wires the toolbar, the reminder switch and the date and time cards. The
 * switch, the picker listeners and the save path share reminderEnabled, reminderDate and
 * reminderTime, where NO_VALUE (0) means not set. Saving builds a Note with the same id, hands it
 * to NoteViewModel.updateNote, reschedules alerts and returns to the notes list. Leaving by back
 * press or toolbar navigation asks for confirmation only when the form differs from the originals.
 */
package com.app.notemanager.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.notes.core.AppSession;
import app.notes.listeners.EditPlainTextNotesCancelListener;
import app.notes.listeners.EditPlainTextNotesDateListener;
import app.notes.listeners.EditPlainTextNotesDeleteListener;
import app.notes.listeners.EditPlainTextNotesTimeListener;
import app.note.model.Note;
import app.note.model.NoteWithItemList;
import app.note.alert.NoteAlertScheduler;
import app.note.repository.DeleteNoteTask;
import app.note.repository.NoteRepository;
import app.notes.viewmodel.NoteViewModel;

import com.app.mymanager.R;
import com.app.notemanager.database.NoteManagerDatabase;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EditPlainTextNotesFragment extends Fragment {

    /**
     * Obtained from the activity-scoped ViewModelProvider, so it is the same instance
     * NotesFragment uses within this activity.
     */
    public NoteViewModel noteViewModel;

    public MaterialToolbar toolbar;

    public TextInputLayout titleLayout,detailsLayout;
    public TextView reminderStateText,dateText, timeText;
    public Switch reminderSwitch;
    public MaterialCardView dateCard,timeCard;

    public InputMethodManager inputMethodManager;
    /**
     * Sentinel for an unset reminder date or time; it is also what gets stored when a note is
     * saved without a reminder.
     */
    public static final int NO_VALUE = 0;

    public boolean reminderEnabled = false;
    /**
     * Both flags become true on load when the note already has a reminder, and the save action
     * refuses to proceed while either is false with the reminder enabled.
     */
    public boolean dateSelected = false;
    public boolean timeSelected = false;

    /**
     * Set in onCreateView from AppSession; every comparison and the update's id depend on it, so
     * it must be populated before this fragment's view is created.
     */
    public NoteWithItemList noteData;
    public String originalTitle,originalDetails;
    /**
     * Remain 0 when the loaded note has no reminder, which matches the default 0 of reminderDate
     * and reminderTime, so an untouched form compares as unchanged.
     */
    public long originalDate,originalTime;
    public boolean originalReminder;
    public long reminderDate, reminderTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press goes straight to the notes list only if the trimmed title and details, the
        // reminder flag, the date and the time all equal their loaded values; any difference opens
        // the exit dialog instead. This runs against fields set in onCreateView, so it relies on
        // the view having been created.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // Handle the back button event
                if (originalTitle.trim()
                        .equals(titleLayout.getEditText().getText().toString().trim()) &&
                        originalDetails.trim()
                                .equals(detailsLayout.getEditText().getText().toString().trim()) &&
                        originalReminder == reminderEnabled &&
                        originalDate == reminderDate &&
                        originalTime == reminderTime) {
                    NavController navController = Navigation.findNavController(getView());
                    navController.navigate(R.id.action_editPlainTextNotes_to_Notes,
                            null, null);
                } else showExitDialog(EditPlainTextNotesFragment.this);
            }
        };
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is at least started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this,onBackPressedCallback);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;

        view = inflater.inflate(R.layout.note_fragment_edit_plain_text, container, false);

        // Scoped to the activity rather than the fragment, so the view model outlives this screen
        // and is shared with the notes list.
        noteViewModel = new ViewModelProvider(getActivity()).get(NoteViewModel.class);

        toolbar = view.findViewById(R.id.toolbar_edit_note);

        titleLayout = view.findViewById(R.id.et_note_title_edit_plain_text_notes);
        detailsLayout = view.findViewById(R.id.et_note_details_edit_plain_text_notes);
        reminderStateText = view.findViewById(R.id.tv_reminder_state_edit_plain_text_notes);
        reminderSwitch = view.findViewById(R.id.sw_switch_status_edit_plain_text_notes);
        dateCard = view.findViewById(R.id.cv_date_edit_plain_text_notes);
        dateText = view.findViewById(R.id.tv_date_edit_plain_text_notes);
        timeCard = view.findViewById(R.id.cv_time_edit_plain_text_notes);
        timeText = view.findViewById(R.id.tv_time_edit_plain_text_notes);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.
                                                            INPUT_METHOD_SERVICE);

        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Animation is turned off only for this hide so the bar disappears instantly, then turned
        // back on so later show or hide calls animate; this screen relies on its own toolbar from
        // the layout.
        supportActionBar.setShowHideAnimationEnabled(false);
        supportActionBar.hide();

        supportActionBar.setShowHideAnimationEnabled(true);

        // Cast without a check; a missing or differently typed entry fails here before anything is
        // shown.
        noteData = (NoteWithItemList) AppSession.values.get("NOTE_DATA");

        originalTitle = noteData.note.title;
        titleLayout.getEditText().setText(originalTitle);

        originalDetails = noteData.note.details;
        detailsLayout.getEditText().setText(originalDetails);

        originalReminder = noteData.note.hasReminder;

        reminderEnabled = originalReminder;
        // Setting the switch here does not trigger the change listener because that listener is
        // only attached later in onViewCreated, which is why the state text and card visibility
        // are also set by hand in both branches.
        if (originalReminder) {
            reminderStateText.setText("Reminder On");
            reminderSwitch.setChecked(true);

            // Date and time are stored separately and added together as milliseconds, formatted
            // once, then split on the " / " separator from the pattern so index 0 holds the "dd
            // MMM yyyy" part and index 1 the "hh:mm a" part.
            DateFormat dateAndTimeFormat = new SimpleDateFormat("dd MMM yyyy / hh:mm a");
            String dateAndTime = dateAndTimeFormat.format(
                    noteData.note.date + noteData.note.time);
            String[] dateAndTimePair = dateAndTime.split(" / ");

            originalDate = noteData.note.date;
            reminderDate = originalDate;
            dateText.setText(dateAndTimePair[0]);// date only
            dateSelected = true;

            originalTime = noteData.note.time;
            reminderTime = originalTime;
            timeText.setText(dateAndTimePair[1]);// time only
            timeSelected = true;

            dateCard.setVisibility(View.VISIBLE);
            timeCard.setVisibility(View.VISIBLE);
        } else {
            reminderStateText.setText("Reminder Off");
            dateCard.setVisibility(View.GONE);
            timeCard.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Toolbar navigation uses the same unchanged-or-confirm test as the back press callback,
        // so both exits behave alike.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (originalTitle.trim()
                        .equals(titleLayout.getEditText().getText().toString().trim()) &&
                        originalDetails.trim()
                                .equals(detailsLayout.getEditText().getText().toString().trim()) &&
                        originalReminder == reminderEnabled &&
                        originalDate == reminderDate &&
                        originalTime == reminderTime) {
                    NavController navController = Navigation.findNavController(getView());
                    navController.navigate(R.id.action_editPlainTextNotes_to_Notes,
                            null, null);
                } else showExitDialog(EditPlainTextNotesFragment.this);
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {

                    // Validation order is title, then date, then time; each failure shows a
                    // Snackbar and keeps the user on this screen without saving.
                    case R.id.action_update_note:

                        String title = titleLayout.getEditText().getText().toString().trim();
                        if (title.length() != 0) {

                            String details = detailsLayout.getEditText().getText().toString().trim();
                            Note newNote;

                            if (reminderEnabled) {

                                if (!dateSelected) {
                                    Snackbar.make(
                                            getView(),
                                            "Please select reminder date.",
                                            Snackbar.LENGTH_LONG).show();
                                } else if (!timeSelected) {
                                    Snackbar.make(
                                            getView(),
                                            "Please select reminder time.",
                                            Snackbar.LENGTH_LONG).show();
                                } else {
                                    // User id and note type come from AppSession rather than from
                                    // the loaded note, and the creation timestamp is replaced with
                                    // the current time on every save.
                                    newNote = new Note(
                                            (Long) AppSession.values.get("USER_ID"),
                                            title,
                                            (String) AppSession.values.get("note_type"),
                                            details,
                                            reminderEnabled,
                                            reminderDate,
                                            reminderTime,
                                            System.currentTimeMillis());
                                    // Copying the loaded id makes updateNote target the existing
                                    // row instead of describing a new note.
                                    newNote.id = noteData.note.id;

                                    // A failed update is only logged; alert rescheduling and
                                    // navigation below still happen.
                                    try {
                                        noteViewModel.updateNote(newNote);
                                    } catch (Exception e) {
                                        Log.e("ContentValues", "updateListNote: ", e);
                                    }

                                    // Reschedules alerts from stored notes after every save, so a
                                    // reminder that was changed or turned off takes effect.
                                    NoteAlertScheduler.scheduleNoteAlertAsync(getActivity().getApplication());

                                    NavController navController = Navigation.findNavController(getView());
                                    navController.navigate(R.id.action_editPlainTextNotes_to_Notes,
                                            null, null);
                                }
                            } else {
                                // With the reminder off, any date and time picked earlier are
                                // discarded and NO_VALUE is stored for both.
                                newNote = new Note(
                                        (Long) AppSession.values.get("USER_ID"),
                                        title,
                                        (String) AppSession.values.get("note_type"),
                                        details,
                                        reminderEnabled,
                                        NO_VALUE,
                                        NO_VALUE,
                                        System.currentTimeMillis());
                                newNote.id = noteData.note.id;

                                try {
                                    noteViewModel.updateNote(newNote);
                                } catch (Exception e) {
                                    Log.e("ContentValues", "updateListNote: ", e);
                                }

                                NoteAlertScheduler.scheduleNoteAlertAsync(getActivity().getApplication());

                                NavController navController = Navigation.findNavController(getView());
                                navController.navigate(R.id.action_editPlainTextNotes_to_Notes,
                                        null, null);
                            }
                        } else {
                            Snackbar.make(getView(), "Please enter note title.",
                                    Snackbar.LENGTH_LONG).show();
                        }
                        break;

                    // Deletion is submitted to the database write executor and navigation does not
                    // wait for it, so the list may briefly show the note before the delete
                    // completes.
                    case R.id.action_delete_note:
                        NoteRepository repository = noteViewModel.repository;
                        NoteManagerDatabase.databaseWriteExecutor.submit(
                                new DeleteNoteTask(repository, noteData.note));

                        NavController navController = Navigation.findNavController(getView());
                        navController.navigate(R.id.action_editPlainTextNotes_to_Notes,
                                null, null);
                        break;
                }
                // Returns false for every item, including the ones handled above.
                return false;
            }
        });

        // Only toggles visibility and the flag; reminderDate, reminderTime and the selected flags
        // keep their values, so turning the reminder back on restores the previous choice.
        reminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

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

                // Focusing the title first guarantees a current focus whose window token can
                // dismiss the keyboard; clearing focus afterwards leaves no field active.
                titleLayout.getEditText().requestFocus();
                if (getActivity().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getActivity().
                            getCurrentFocus().getWindowToken(), 0);
                }
                titleLayout.getEditText().clearFocus();
            }
        });

        dateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();

                // Opens on the saved reminder day when one exists, otherwise on today; the
                // listener receives this same Calendar.
                if (reminderDate != NO_VALUE) {
                    c.setTimeInMillis(reminderDate);
                }

                final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new EditPlainTextNotesDateListener(EditPlainTextNotesFragment.this,c),
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                // The earliest selectable day is today.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        timeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar c = Calendar.getInstance();

                if (reminderTime != NO_VALUE) {

                    // reminderTime is read as milliseconds within a day: for example 34,200,000 ms
                    // gives 570 minutes, so minute 570 % 60 = 30 and hour 34,200,000 / 3,600,000 =
                    // 9, which opens the picker at 09:30.
                    int minuteOfHour = (int) ((reminderTime / (1000 * 60)) % 60);
                    int hourOfDay = (int) ((reminderTime / (1000 * 60 * 60) % 24));

                    c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    c.set(Calendar.MINUTE, minuteOfHour);
                }

                // The last argument false shows a 12-hour clock with AM/PM, matching the "hh:mm a"
                // text on the card.
                new TimePickerDialog(getContext(),
                        new EditPlainTextNotesTimeListener(EditPlainTextNotesFragment.this),
                        c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                        false).show();
            }
        });
    }

    /**
     * Static but bound to a fragment: the dialog is built on that fragment's activity, and both
     * buttons receive the fragment so their listeners can act on it.
     */
    public static  void showExitDialog(EditPlainTextNotesFragment activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getActivity());

        builder.setMessage("Changes will not be saved.");
        builder.setTitle("Exit Without Saving?");
        // Cancelable, so dismissing the dialog without choosing leaves the user on the edit screen
        // with the form intact.
        builder.setCancelable(true);

        builder.setPositiveButton("YES",new EditPlainTextNotesDeleteListener(activity));

        builder.setNegativeButton("NO",new EditPlainTextNotesCancelListener(activity));

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
