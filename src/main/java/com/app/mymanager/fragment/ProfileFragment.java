/*
 * Edits the signed-in user's name, country code and mobile number. The user is loaded from an
 * activity-scoped UserViewModel by the id kept in UserPreferences, the fields are filled, and the
 * loaded name, number and code are kept as originals. While typing, each of those three fields
 * shows an inline error when emptied. The back arrow and the save action both compare the trimmed
 * field text with the originals: unchanged data just pops the back stack. A changed profile either
 * asks for confirmation (back) or is validated and written through UpdateUserRunnable on the
 * database executor (save). Email is shown but never compared or changed.
 */
package com.app.mymanager.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import b.b.c.i;

import app.listener.ProfileLogoutListener;
import app.listener.ProfileDismissListener;
import app.data.prefs.UserPreferences;
import app.data.repo.MyManagerRepository;
import app.data.repo.UpdateUserRunnable;
import app.model2.User;
import app.user.viewmodel.UserViewModel;

import app.util.StringUtils;
import app.util.AppUtils;

import com.app.mymanager.R;
import com.app.mymanager.database.MyManagerDatabase;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.ExecutionException;

public class ProfileFragment extends Fragment {

    /**
     * Taken from the activity's ViewModelProvider, so every fragment in the same activity gets
     * this same UserViewModel instance. Its repository field is reused for the save.
     */
    public UserViewModel viewModel;
    public TextInputLayout nameLayout, mobileNumberLayout, countryCodeLayout, emailLayout;
    /**
     * The user as loaded when the view was created. Save copies its id, email, login type and
     * social ids into the new User.
     */
    public User profile;
    public MaterialToolbar toolbar;
    /**
     * Snapshot of the three editable values at load time. The back and save handlers compare
     * against these, so they must be set by populateFields before either handler runs.
     */
    public String originalName, originalMobileNumber, originalCountryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.mm_fragment_profile, container, false);

        // Scoped to requireActivity() rather than this fragment, so the ViewModel outlives this
        // screen and is shared with other screens of the activity.
        viewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);

        toolbar = rootView.findViewById(R.id.toolbar_profile);
        nameLayout = rootView.findViewById(R.id.et_name_profile);
        mobileNumberLayout = rootView.findViewById(R.id.et_mobile_number_profile);
        countryCodeLayout = rootView.findViewById(R.id.et_country_code_profile);
        emailLayout = rootView.findViewById(R.id.et_email_id_profile);

        UserPreferences userPreferences = UserPreferences.getInstance(requireContext());
        try {
            // getUser declares ExecutionException and InterruptedException, which are caught
            // below. populateFields runs only if the lookup returns without throwing.
            profile = viewModel.getUser(userPreferences.getUserId());
            populateFields();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Casts the host activity to type i, so hosting this fragment in any other activity type
        // throws ClassCastException. The call chain on it is made on every view creation.
        i activity = (i) requireActivity();
        activity.s().f();

        return rootView;
    }

    /**
     * Writes the loaded values into the four input fields and records the originals in the same
     * step, so the dirty check starts from exactly what is on screen. Filling the fields fires the
     * watchers set in onViewCreated only if those are already attached, which they are not at this
     * point.
     */
    public final void populateFields() {
        nameLayout.getEditText().setText(profile.userName);
        countryCodeLayout.getEditText().setText(profile.countryCode);
        mobileNumberLayout.getEditText().setText(profile.mobileNumber);
        emailLayout.getEditText().setText(profile.emailId);
        originalName = profile.userName;
        originalMobileNumber = profile.mobileNumber;
        originalCountryCode = profile.countryCode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        //Validation For Non-Empty
        nameLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = editable.toString();
                // Checks raw length with no trimming, so a value of only spaces clears the error
                // here even though the save path may still reject it.
                if (str.length() == 0) {
                    nameLayout.setError("Enter User Name");
                } else {
                    // Turning error mode off removes both the message and the space reserved for
                    // it. setError on the next empty value turns it back on.
                    nameLayout.setErrorEnabled(false);
                }
            }
        });

        //Validation For Non-Empty
        countryCodeLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = editable.toString();
                if (str.length() == 0) {
                    countryCodeLayout.setError("Enter country code");
                } else {
                    countryCodeLayout.setErrorEnabled(false);
                }
            }
        });

        //Validation For Non-Empty
        mobileNumberLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String str = editable.toString();
                if (str.length() == 0) {
                    mobileNumberLayout.setError("Enter mobile number");
                } else {
                    mobileNumberLayout.setErrorEnabled(false);
                }
            }
        });

        // Shows the "Not Editable" toast for every touch event, not just a tap. Returning false
        // leaves the event unconsumed, so the field's own touch handling still runs afterwards.
        emailLayout.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.showToast(requireContext(), "Not Editable");
                return false;
            }
        });

        //OnClick Methods
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dirty check on trimmed text. For example, an original "abc" and a field holding
                // "abc " count as equal, so the screen closes without asking. Email is left out
                // because it cannot be edited here.
                if (originalName.trim().equals(nameLayout.getEditText().getText().toString().trim()) &&
                        originalMobileNumber.trim().equals(mobileNumberLayout.getEditText().getText().toString().trim()) &&
                        originalCountryCode.trim().equals(countryCodeLayout.getEditText().getText().toString().trim())) {
                    Navigation.findNavController(getView()).popBackStack();
                } else {
                    // Only reached when at least one of the three values differs. Nothing is saved
                    // on this path, and the YES and NO handlers each receive this fragment.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
                    alertDialogBuilder.setMessage("Changes will not be saved.");
                    alertDialogBuilder.setTitle("Exit Without Saving?");
                    alertDialogBuilder.setCancelable(true);
                    alertDialogBuilder.setPositiveButton("YES",new ProfileLogoutListener(ProfileFragment.this));
                    alertDialogBuilder.setNegativeButton("NO",new ProfileDismissListener(ProfileFragment.this));
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the save item is acted on. Returning false for every item reports the click
                // as not consumed.
                if (item.getItemId() == R.id.action_save) {
                    // Same trimmed comparison as the back arrow. An unchanged profile just closes
                    // the screen without writing anything.
                    if (originalName.trim().equals(nameLayout.getEditText().getText().toString().trim()) &&
                            originalMobileNumber.trim().equals(mobileNumberLayout.getEditText().getText().toString().trim()) &&
                            originalCountryCode.trim().equals(countryCodeLayout.getEditText().getText().toString().trim())) {
                        Navigation.findNavController(getView()).popBackStack();
                    } else {
                        String name = StringUtils.getText(nameLayout);
                        // Fields are validated in a fixed order: name, then mobile number, then
                        // country code. The first empty one shows a toast and the screen stays
                        // open, so only one problem is reported per tap.
                        if (name.length() == 0) {
                            AppUtils.showToast(requireContext(), "Enter Name");
                        } else {
                            String mobileNumber = StringUtils.getText(mobileNumberLayout);
                            String countryCode = StringUtils.getText(countryCodeLayout);
                            if (mobileNumber.length() == 0) {
                                AppUtils.showToast(requireContext(), "Enter Mobile Number");
                            } else if (countryCode.length() == 0) {
                                AppUtils.showToast(requireContext(), "Enter Country Code");
                            } else {
                                // A new User is built from the edited values plus the email, login
                                // type and Google/Facebook ids of the loaded profile, so those
                                // fields carry over unchanged.
                                User updatedProfile = new User(name, profile.emailId, mobileNumber, countryCode, profile.loginType, profile.googleId, profile.facebookId);
                                // The loaded id is copied so the update refers to the same user
                                // record.
                                updatedProfile.id = profile.id;
                                MyManagerRepository repository = viewModel.repository;
                                // Persist the updated profile off the main thread
                                MyManagerDatabase.databaseExecutor.submit(new UpdateUserRunnable(repository, updatedProfile));
                                Navigation.findNavController(getView()).popBackStack();
                            }
                        }
                    }
                }
                return false;
            }
        });
    }
}
