/*
 * Shows an editor for one checklist note: its title, its items and an optional reminder date and
 * time. The note is read from the app session in onCreateView, which runs before onViewCreated, so
 * every view field and noteData is set before onViewCreated fills the screen and attaches
 * listeners. Edits change the live item list, while a copy of the loaded items and the loaded
 * title and reminder values are kept, so that back and the toolbar's up arrow can detect unsaved
 * changes and ask before leaving. Saving updates the note row, deletes all of its items, inserts
 * the current list, reschedules alerts and returns to the notes screen.
 */
package com.app.notemanager.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.notes.core.AppSession;
import app.notes.adapter.EditItemAdapter;
import app.notes.listeners.EditListNotesCallback;
import app.notes.listeners.EditListNotesCancelListener;
import app.notes.listeners.EditListNotesDateListener;
import app.notes.listeners.EditListNotesDeleteListener;
import app.notes.listeners.EditListNotesTimeListener;
import app.note.model.Note;
import app.note.model.NoteItem;
import app.note.model.NoteWithItemList;
import app.note.repository.DeleteNoteTask;
import app.note.alert.NoteAlertScheduler;
import app.notes.viewmodel.NoteViewModel;

import com.app.mymanager.R;
import com.app.notemanager.database.NoteManagerDatabase;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditListNotesFragment extends Fragment {

    public InputMethodManager inputMethodManager;
    public EditItemAdapter listAdapter;
    public NoteViewModel viewModel;
    public NoteWithItemList noteData;
    /**
     * items is the same list object as noteData.noteLists and is edited in place by the adapter;
     * originalItems holds separate copies of the loaded items for comparison.
     */
    public List<NoteItem> items, originalItems;
    public String originalTitle;
    public boolean originalReminderOn;
    /**
     * Milliseconds; 0 means unset, and the time value is treated as an offset within a day, since
     * it is added to the date for display.
     */
    public long reminderTime, reminderDate;
    /**
     * dateSelected and timeSelected are only read when saving with the reminder on, to require
     * both a date and a time.
     */
    public boolean changed = false, reminderEnabled = false, dateSelected = false, timeSelected = false;
    public long originalDate, originalTime;

    public RecyclerView recyclerView;
    public MaterialButton addItemButton;
    public MaterialToolbar toolbar;
    public TextInputLayout titleLayout;
    public Switch reminderSwitch;
    public TextView reminderStateText, dateText, timeText;
    public MaterialCardView dateCard, timeCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enabled from the start, so every back press runs this check instead of popping the
        // fragment.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {

                boolean isItemSameValue = true;
                // Items are compared by position, so a reorder, an edited detail, a toggled done
                // state or a different count all count as a change.
                if (originalItems.size() == items.size()) {
                    for (int i = 0; i < originalItems.size(); i++) {
                        if (!originalItems.get(i).itemDetails.equals(items.get(i).itemDetails) || originalItems.get(i).isDone != items.get(i).isDone) {
                            isItemSameValue = false;
                            break;
                        }
                    }
                } else {
                    isItemSameValue = false;
                }

                if (!isItemSameValue) {
                    changed = true;
                }

                // Titles are compared after trimming, so added leading or trailing spaces alone do
                // not trigger the dialog.
                if (originalTitle.trim().equals(titleLayout.getEditText().getText().toString().trim())
                        && originalReminderOn == reminderEnabled && !changed && originalDate == reminderDate
                        && originalTime == reminderTime)
                    Navigation.findNavController(getView()).navigate(R.id.action_editListNotes_to_Notes, null, null);
                else {
                    showDiscardDialog(EditListNotesFragment.this);
                    // Cleared so the next check is based on a fresh comparison of the items.
                    changed = false;
                }
            }
        };
        // Registered with this fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Both lists start from the loaded note; originalItems gets new NoteItem objects, so
        // adapter edits to items leave it unchanged.
        items = noteData.noteLists;
        originalTitle = noteData.note.title;
        titleLayout.getEditText().setText(originalTitle);
        originalItems = new ArrayList<>();

        for (NoteItem data : noteData.noteLists) {
            originalItems.add(new NoteItem(data.noteId, data.itemDetails, data.isDone));
        }

        originalReminderOn = noteData.note.hasReminder;
        reminderEnabled = originalReminderOn;

        if (originalReminderOn) {
            reminderStateText.setText("Reminder On");
            reminderSwitch.setChecked(true);
            SimpleDateFormat simpleDate = new SimpleDateFormat("dd MMM yyyy / hh:mm a");
            // Date and time are added into one instant, formatted, then split on " / "; for
            // example "05 Mar 2025 / 09:30 AM" yields the date part and the time part.
            String[] currentDate = simpleDate.format(noteData.note.date + noteData.note.time).split(" / ");

            // The original values stay 0 when the note has no reminder, matching the unset
            // reminder fields in the change check.
            reminderDate = originalDate = noteData.note.date;
            dateText.setText(currentDate[0]);
            dateSelected = true;
            reminderTime = originalTime = noteData.note.time;
            timeText.setText(currentDate[1]);
            timeSelected = true;

            dateCard.setVisibility(View.VISIBLE);
            timeCard.setVisibility(View.VISIBLE);

        } else {
            reminderStateText.setText("Reminder Off");
            dateCard.setVisibility(View.GONE);
            timeCard.setVisibility(View.GONE);
        }

        // Focusing the title, hiding the keyboard for the focused view and then clearing focus
        // leaves the screen open with no keyboard shown.
        titleLayout.getEditText().requestFocus();
        if (requireActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), 0);
        }
        titleLayout.getEditText().clearFocus();

        listAdapter = new EditItemAdapter(items, new EditListNotesCallback(this));

        recyclerView.setAdapter(listAdapter);


        addItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // New rows start empty and not done and carry the current note's id, so they are
                // inserted under the same note on save.
                NoteItem item = new NoteItem(noteData.note.id, "", false);
                items.add(item);
                // The new row is last; with 4 items after the add, position 3 is announced.
                listAdapter.notifyItemRangeInserted(items.size() - 1, 1);
            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same comparison as the back callback, so the up arrow and back behave the same.
                boolean isItemSameValue = true;
                if (originalItems.size() == items.size()) {
                    for (int i = 0; i < originalItems.size(); i++) {
                        if (!originalItems.get(i).itemDetails.equals(items.get(i).itemDetails) || originalItems.get(i).isDone != items.get(i).isDone) {
                            isItemSameValue = false;
                            break;
                        }
                    }
                } else {
                    isItemSameValue = false;
                }

                if (!isItemSameValue) {
                    changed = true;
                }

                if (originalTitle.trim().equals(titleLayout.getEditText().getText().toString().trim())
                        && originalReminderOn == reminderEnabled && !changed && originalDate == reminderDate
                        && originalTime == reminderTime)
                    Navigation.findNavController(getView()).navigate(R.id.action_editListNotes_to_Notes, null, null);
                else {
                    showDiscardDialog(EditListNotesFragment.this);
                    changed = false;
                }
            }
        });


        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.action_update_note) {

                    // An empty title blocks saving and shows a message instead.
                    String title = StringUtils.getText(titleLayout);
                    if (title.length() != 0) {

                        Note updatedNote;
                        if (reminderEnabled) {

                            // With the reminder on, a date and then a time must have been picked,
                            // checked in that order.
                            if (!dateSelected) {
                                Snackbar.make(getView(), "Please select reminder date.", Snackbar.LENGTH_LONG).show();
                                return false;
                            } else if (!timeSelected) {
                                Snackbar.make(getView(), "Please select reminder time.", Snackbar.LENGTH_LONG).show();
                                return false;
                            }

                            updatedNote = new Note(((long) AppSession.values.get("USER_ID")),
                                    title,
                                    (String) AppSession.values.get("note_type"),
                                    null,
                                    reminderEnabled,
                                    reminderDate,
                                    reminderTime,
                                    System.currentTimeMillis());
                        } else {

                            // With the reminder off, date and time are stored as 0.
                            updatedNote = new Note(((long) AppSession.values.get("USER_ID")),
                                    title,
                                    (String) AppSession.values.get("note_type"),
                                    null,
                                    reminderEnabled,
                                    0L,
                                    0L,
                                    System.currentTimeMillis());
                        }

                        //validation
                        boolean isEmpty = false;
                        // Stops at the first item with empty details and cancels the whole save,
                        // so nothing is written.
                        for (NoteItem data : items) {
                            if (data.itemDetails.length() == 0) {
                                Toast toast = Toast.makeText(requireContext(), "Enter Item Details", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                isEmpty = true;
                                break;
                            }
                        }
                        if (isEmpty)
                            return false;

                        // The new Note object gets the loaded note's id so the update targets the
                        // existing row.
                        updatedNote.id = noteData.note.id;
                        // Items are replaced rather than merged: all items of the note are
                        // deleted, then the current list is inserted. Each step has its own try,
                        // so a failure is logged and the later steps still run.
                        try {
                            viewModel.updateNote(updatedNote);
                        } catch (Exception e) {
                            Log.e("ContentValues", "updateNote: ", e);
                        }
                        try {
                            viewModel.deleteNoteItems(updatedNote.id);
                        } catch (Exception e) {
                            Log.e("ContentValues", "deleteListNote: ", e);
                        }
                        try {

                            viewModel.insertNotes(items);
                        } catch (Exception e) {
                            Log.e("ContentValues", "updateListNote: ", e);
                        }

                        // Runs after the writes have been requested, then the screen returns to
                        // the notes list.
                        NoteAlertScheduler.scheduleNoteAlertAsync(requireActivity().getApplication());

                        Navigation.findNavController(getView()).navigate(R.id.action_editListNotes_to_Notes, null, null);
                    } else {

                        Snackbar.make(getView(), "Please enter note title.", Snackbar.LENGTH_LONG).show();
                    }
                } else if (item.getItemId() == R.id.action_delete_note) {

                    // The note row is deleted on the database write executor; its items are
                    // deleted only when the loaded note had any.
                    NoteManagerDatabase.databaseWriteExecutor.submit(new DeleteNoteTask(viewModel.repository, noteData.note));
                    if (noteData.noteLists.size() != 0) {
                        try {
                            viewModel.deleteNoteItems(noteData.note.id);
                        } catch (Exception e) {
                            Log.e("ContentValues", "deleteListNote: ", e);
                        }
                    }
                    Navigation.findNavController(getView()).navigate(R.id.action_editListNotes_to_Notes, null, null);
                }
                // Every menu click returns false, on success and on failure.
                return false;
            }
        });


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
                // Turning the switch off keeps dateSelected, timeSelected and the picked values,
                // so turning it back on restores them.
                reminderEnabled = isChecked;

                titleLayout.getEditText().requestFocus();
                if (requireActivity().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), 0);
                }
                titleLayout.getEditText().clearFocus();
            }
        });


        dateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An unset date (0) opens the picker on today; otherwise on the stored date.
                final Calendar c = Calendar.getInstance();
                if (reminderDate != 0)
                    c.setTimeInMillis(reminderDate);

                // The listener gets the same Calendar, with the date as its starting value.
                DatePickerDialog dialog = new DatePickerDialog(requireContext(), new EditListNotesDateListener(EditListNotesFragment.this, c), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // The earliest date that can be picked is today.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis());
                dialog.show();

            }
        });


        timeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored time is read as milliseconds within a day: 34,200,000 ms gives 570
                // minutes, hour 570 / 60 % 24 = 9 and minute 570 % 60 = 30, so the picker opens at
                // 9:30.
                final Calendar c = Calendar.getInstance();
                if (reminderTime != 0) {
                    long min = reminderTime / (60 * 1000);
                    long hour = min / 60 % 24;
                    min = min % 60;
                    c.set(Calendar.HOUR_OF_DAY, (int) hour);
                    c.set(Calendar.MINUTE, (int) min);
                }

                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                // The last argument false opens the picker in 12-hour mode, matching the hh:mm a
                // display.
                TimePickerDialog dialog = new TimePickerDialog(requireContext(), new EditListNotesTimeListener(EditListNotesFragment.this), hour, minute, false);
                dialog.show();

            }
        });

    }


    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.note_fragment_edit_list, container, false);
        // Scoped to the activity, so the same NoteViewModel instance is shared with other
        // fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(NoteViewModel.class);

        recyclerView = view.findViewById(R.id.rv_item_list_edit_plain_text_note);
        // Nested scrolling is turned off so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        NestedScrollView scrollView = view.findViewById(R.id.ns_edit_list_notes);

        toolbar = view.findViewById(R.id.toolbar_edit_note_list);
        titleLayout = view.findViewById(R.id.et_note_title_edit_list_notes);
        addItemButton = view.findViewById(R.id.bt_add_item_edit_plain_text_notes);
        reminderStateText = view.findViewById(R.id.tv_reminder_state_edit_list_notes);
        reminderSwitch = view.findViewById(R.id.sw_switch_status_edit_list_notes);
        dateCard = view.findViewById(R.id.cv_date_edit_list_notes);
        dateText = view.findViewById(R.id.tv_date_edit_list_notes);
        timeCard = view.findViewById(R.id.cv_time_edit_list_notes);
        timeText = view.findViewById(R.id.tv_time_edit_list_notes);

        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The note to edit is passed through the shared session map under "NOTE_DATA".
        noteData = (NoteWithItemList) AppSession.values.get("NOTE_DATA");

        b.b.c.a_2 actionBar = ((b.b.c.i) requireActivity()).s();
        actionBar.q(false);
        actionBar.f();
        actionBar.q(true);
        return view;
    }


    /**
     * YES and NO are handled by listener objects that receive this fragment; the dialog can also
     * be dismissed without choosing, which leaves the editor open.
     */
    public static void showDiscardDialog(EditListNotesFragment fragment) {

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setMessage("Changes will not be saved.");
        builder.setTitle("Exit Without Saving?");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "YES",
                new EditListNotesDeleteListener(fragment));

        builder.setNegativeButton(
                "NO",
                new EditListNotesCancelListener(fragment));


        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Rows after the removed one are rebound; removing position 1 from 5 items leaves 4 and
     * rebinds positions 1 to 3.
     */
    public final void removeItem(int position) {
        items.remove(position);
        listAdapter.notifyItemRangeRemoved(position, 1);
        // The rows after it move up and are bound again at their new positions.
        listAdapter.notifyItemRangeChanged(position, items.size() - position);
    }


    /**
     * Callback for a remove action on a row, giving the item and its adapter position.
     */
    public interface ListChangeListener {
        void onItemRemoveClickListener(NoteItem item, int position);
    }
}
