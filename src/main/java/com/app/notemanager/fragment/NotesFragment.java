/*
 * Shows the signed-in user's notes in a two-column staggered grid and opens a dialog for choosing
 * the type of new note. onCreateView shares the activity-scoped NoteViewModel and restores the
 * action bar, and onViewCreated builds a query for the user's notes and observes the result with
 * the view lifecycle, swapping in a fresh NoteAdapter on each emission. Back press finishes the
 * host activity instead of navigating, and an options menu item shows an information dialog.
 */
package com.app.notemanager.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.room.RoomSQLiteQuery;

import app.notes.adapter.NoteAdapter;
import app.notes.db.NoteDaoImpl;
import app.notes.db.NoteWithItemsCallable;
import app.notes.listeners.NotesAddListClickListener;
import app.notes.listeners.NotesAddPlainTextClickListener;
import app.notes.listeners.NotesDismissClickListener;
import app.notes.listeners.NotesItemClickListener;
import app.note.model.NoteWithItemList;
import app.note.repository.NoteRepository;
import app.notes.viewmodel.NoteViewModel;

import com.app.mymanager.R;
import com.app.notemanager.activity.NoteManagerMainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class NotesFragment extends Fragment implements View.OnClickListener {

    public NoteViewModel noteViewModel;

    public MaterialCardView plainTextCard, listCard;
    public TextView cancelText;

    public RecyclerView notesRecycler;
    public MaterialButton addNoteButton;
    public NoteAdapter notesAdapter;
    public List<NoteWithItemList> notes;

    /**
     * Callback contract carrying the chosen note and its position in the list.
     */
    public interface NoteActionListener {
        void onNoteSelected(NoteWithItemList note, int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a NoteManagerMainActivity; any other host fails on this cast.
        NoteManagerMainActivity noteManagerMainActivity =
                (NoteManagerMainActivity) getActivity();
        noteManagerMainActivity.hideKeyboard(getContext());
        // Needed for onCreateOptionsMenu to be called and the info item to appear.
        setHasOptionsMenu(true);
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // This is the root screen of the flow, so back closes the activity rather than
                // returning to an earlier fragment.
                NoteManagerMainActivity mainActivity = (NoteManagerMainActivity) getActivity();
                mainActivity.finish();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this,onBackPressedCallback);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.action_note_info) {
            AlertDialog.Builder bsd = new AlertDialog.Builder(getContext());

            View userView = getLayoutInflater().inflate(R.layout.note_info, null);
            bsd.setView(userView);

            AlertDialog customBSD = bsd.create();
            customBSD.show();
        }
        // Returns false for every item, including the info item it has just handled.
        return false;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.note_info, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Same activity-scoped instance the edit screen obtains, so the repository and user id
        // read later are shared between them.
        noteViewModel = new ViewModelProvider(getActivity()).get(NoteViewModel.class);

        View view = inflater.inflate(R.layout.note_fragment, container, false);
        addNoteButton = view.findViewById(R.id.btn_add_note_notes);

        notesRecycler = view.findViewById(R.id.rv_notes);
        // Two columns laid out vertically, letting cards of different heights pack together.
        notesRecycler.setLayoutManager(
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        ActionBar scSupportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Shows the bar again because the edit screen hides it; the up arrow stays off since this
        // is the top-level screen.
        scSupportActionBar.setDisplayHomeAsUpEnabled(false);
        scSupportActionBar.show();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {

        NoteManagerMainActivity noteManagerMainActivity =
                (NoteManagerMainActivity) getActivity();
        noteManagerMainActivity.hideKeyboard(getContext());

        // Observe the current user's notes, reminders first, then by date
        NoteRepository repository = noteViewModel.repository;
        // The user id comes from the view model and fills the single placeholder in the SQL below,
        // so only that user's rows are selected.
        long userId = noteViewModel.userId;
        NoteDaoImpl noteDao = (NoteDaoImpl) repository.database;
        // Selects the note columns only; the item lists are supplied through
        // NoteWithItemsCallable. Ordering by has_reminder descending puts notes with a reminder
        // before those without.
        b.x.j query = b.x.j.i("SELECT `note`.`id` AS `id`, `note`.`user_id` AS `user_id`, `note`.`title` AS `title`, `note`.`note_type` AS `note_type`, `note`.`details` AS `details`, `note`.`has_reminder` AS `has_reminder`, `note`.`date` AS `date`, `note`.`time` AS `time`, `note`.`created_at` AS `created_at` FROM note WHERE user_id =? ORDER BY has_reminder DESC, date ASC",
                1);
        query.j(1, userId);

        // Both "note_item" and "note" are passed alongside the callable, and the result is
        // observed with the view lifecycle owner, so updates stop once this view is destroyed.
        noteDao.roomDatabase.e
                .b(new String[]{"note_item", "note"}, true,
                        new NoteWithItemsCallable(noteDao, query)).
                observe(getViewLifecycleOwner(),
                        new Observer<List<NoteWithItemList>>() {
                            @Override
                            public void onChanged(List<NoteWithItemList> noteWithItemLists) {
                                // Each emission replaces the list and builds a new adapter instead
                                // of updating the existing one, which resets the grid to the fresh
                                // data.
                                notes = noteWithItemLists;
                                notesAdapter = new NoteAdapter(notes,
                                        new NotesItemClickListener(NotesFragment.this));
                                notesRecycler.setAdapter(notesAdapter);
                            }
                        });

        addNoteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The add button is the only view that registers this fragment as its click listener.
        if (view == addNoteButton) {
            b.b.c.h_2.a_2 bsd = new b.b.c.h_2.a_2(getContext());

            View userView = getLayoutInflater().inflate(R.layout.note_select_note_type, null);

            // These fields are looked up again each time the button is pressed, so they always
            // refer to the dialog opened most recently.
            plainTextCard = userView.findViewById(R.id.cv_plain_text_select_note_type);
            listCard = userView.findViewById(R.id.cv_list_select_note_type);
            cancelText = userView.findViewById(R.id.tv_cancel_select_note_type);
            bsd.c(userView);

            b.b.c.h_2 topSheetDialog = bsd.a();
            topSheetDialog.show();

            // Each card listener receives both this fragment and the dialog instance so it can act
            // on either one.
            plainTextCard.setOnClickListener(new NotesAddPlainTextClickListener(
                    NotesFragment.this,topSheetDialog));

            listCard.setOnClickListener(new NotesAddListClickListener(
                    NotesFragment.this,topSheetDialog));

            cancelText.setOnClickListener(new NotesDismissClickListener(
                    NotesFragment.this,topSheetDialog));
        }
    }
}
