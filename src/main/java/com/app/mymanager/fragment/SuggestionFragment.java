/*
 * Collects a suggestion title and description and saves them when the options-menu save action is
 * chosen. Saving checks that the trimmed title, and then the trimmed description, are non-empty,
 * and replaces every run of two or more whitespace characters with a single space. It then builds
 * a Suggestion with the current time and a false flag, and hides the keyboard. The insert is
 * submitted to the database executor, and the code waits for it; only after it succeeds does it
 * log an event, navigate up and show a thank-you snackbar, while a failure shows a toast instead.
 */
package com.app.mymanager.fragment;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.data.repo.InsertSuggestionCallable;
import app.model2.Suggestion;
import app.user.viewmodel.UserViewModel;
import app.util.AppUtils;

import com.app.mymanager.R;
import com.app.mymanager.activity.MyManagerMainActivity;
import com.app.mymanager.database.MyManagerDatabase;
import com.google.android.material.snackbar.Snackbar;

public class SuggestionFragment extends Fragment {

    public UserViewModel viewModel;

    public EditText titleEditText;
    public EditText descriptionEditText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without this call the framework does not call onCreateOptionsMenu for this fragment, so
        // the save action would never appear.
        setHasOptionsMenu(true);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        inflater.inflate(R.menu.mm_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The title is validated before the description, so when both fields are blank only the
        // "Enter Title" toast is shown.
        if (item.getItemId() == R.id.action_save) {

            String title = titleEditText.getText().toString().trim();
            if (title.length() == 0) {

                AppUtils.showToast(getContext(), "Enter Title");
            } else {

                String description = descriptionEditText.getText().toString().trim();
                if (description.length() == 0) {

                    AppUtils.showToast(getContext(), "Enter Description");
                } else {

                    // The pattern only matches runs of two or more whitespace characters, so "Dark
                    // \n mode" becomes "Dark mode", while a single newline, as in "a\nb", is left
                    // unchanged.
                    title = title.replaceAll("\\s{2,}", " ");
                    description = description.replaceAll("\\s{2,}", " ");

                    Suggestion suggestion = new Suggestion(title,
                            description,
                            System.currentTimeMillis(),
                            false);

                    // getCurrentFocus returns null when no view has focus, and in that case there
                    // is no window token for hiding the keyboard.
                    if (getActivity().getCurrentFocus() != null) {
                        InputMethodManager inputManager = (InputMethodManager) getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    // The get() call blocks the calling thread until the insert callable finishes,
                    // so navigation and the snackbar happen only after a successful insert. An
                    // exception thrown by the callable arrives here wrapped in an
                    // ExecutionException.
                    try {

                        //New suggestion inserted
                        MyManagerDatabase.databaseExecutor.submit(new InsertSuggestionCallable(viewModel.repository, suggestion)).get();

                        AppUtils.logEvent((MyManagerMainActivity) getActivity(), "NEW_SUGGESTION_EVENT");

                        NavController navController = Navigation.findNavController(getView());
                        navController.navigateUp();

                        Snackbar.make(getView(), "Thanks for your suggestion.", Snackbar.LENGTH_SHORT).show();
                    } catch (Exception e) {

                        Toast.makeText(getContext(),
                                "Error saving your suggestions. \nPlease try again later.",
                                Toast.LENGTH_SHORT)
                                .show();

                        Log.e(c.d.l0.a0.a_2.j, "saveSuggestion: ", e);
                    }
                }
            }
        }

        // False is returned for every item, including save, so the selection is not reported as
        // consumed by this fragment.
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = layoutInflater.inflate(R.layout.mm_fragment_suggestion, container, false);

        // The view model is scoped to the activity, and its repository is the one the insert
        // callable writes to.
        viewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);

        titleEditText = root.findViewById(R.id.et_title_suggestion);
        descriptionEditText = root.findViewById(R.id.et_description_suggestion);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }
}
