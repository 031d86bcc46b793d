/*
 * Completes sign-up by taking a mobile number and country code and combining them with the sign-in
 * data the login screen left in AppUtils.pendingParams. The Go button handler checks the input,
 * builds pendingUserDetails, then asks the activity-scoped UserViewModel for the user by Google or
 * Facebook id. It observes that lookup with a callback that is handed this fragment.
 */
package com.app.mymanager.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.listener.MobileNumberSaveCallback;
import app.listener.MobileNumberSuccessCallback;
import app.model2.User;
import app.user.viewmodel.UserViewModel;
import app.util.AppUtils;

import com.app.mymanager.R;
import com.app.mymanager.activity.MyManagerMainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileNumberFragment extends Fragment {

    public UserViewModel viewModel;

    public TextInputLayout countryCodeLayout, mobileNumberLayout;
    public MaterialButton goButton;

    public User pendingUserDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mm_fragment_mobile_number, container, false);

        // Scoping the view model to the activity gives this fragment the same UserViewModel
        // instance as other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);

        countryCodeLayout = view.findViewById(R.id.et_country_code);
        mobileNumberLayout = view.findViewById(R.id.et_mobile_number);
        goButton = view.findViewById(R.id.btn_go_mobile_number);

        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.getSupportActionBar().hide();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MyManagerMainActivity) requireActivity()).hideKeyboard(requireContext());

                try {

                    // Both inputs are trimmed, so entries of only spaces count as empty. The
                    // mobile number is checked first, so each tap shows at most one message.
                    String mobileNumber = mobileNumberLayout.getEditText().getText().toString().trim();
                    String countryCode = countryCodeLayout.getEditText().getText().toString().trim();

                    if (mobileNumber.isEmpty()) {
                        Snackbar.make(getView(), "Please enter mobile number.", Snackbar.LENGTH_SHORT).show();
                    } else if (countryCode.isEmpty()) {
                        Snackbar.make(getView(), "Please enter country code.", Snackbar.LENGTH_SHORT).show();
                    } else {

                        // Any login_type other than "Google" takes the Facebook branch. A missing
                        // key makes get return null, and the resulting NullPointerException lands
                        // in the outer catch.
                        if (AppUtils.pendingParams.get("login_type").equals("Google")) {

                            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) AppUtils.pendingParams.get("google_data");

                            String name = googleSignInAccount.f;
                            String email = googleSignInAccount.e;
                            String googleId = googleSignInAccount.c_4;

                            // The Google id fills the sixth constructor argument and the Facebook
                            // id slot is left null; the Facebook branch does the reverse.
                            pendingUserDetails = new User(name, email, mobileNumber, countryCode, "Google", googleId, null);

                            // Each successful tap calls observe again and adds another observer
                            // bound to the view lifecycle, which drops it when the view is
                            // destroyed.
                            viewModel.getUserByGoogleId(googleId).observe(getViewLifecycleOwner(), new MobileNumberSuccessCallback(MobileNumberFragment.this));
                        } else {

                            JSONObject fbObject = (JSONObject) AppUtils.pendingParams.get("facebook_data");

                            try {
                                // getString throws JSONException when a key is absent; that case
                                // is only logged, so the user sees no message.
                                String name = fbObject.getString("name");
                                String email = fbObject.getString("email");
                                String facebookId = fbObject.getString("id");

                                pendingUserDetails = new User(name, email, mobileNumber, countryCode, "Facebook", null, facebookId);

                                viewModel.getUserByFacebookId(facebookId).observe(getViewLifecycleOwner(), new MobileNumberSaveCallback(MobileNumberFragment.this));

                            } catch (JSONException e) {
                                Log.e("ContentValues", "createUserAccount: ", e);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other failure in this handler, such as a cast error on a pendingParams
                    // value, is logged and a short message is shown.
                    Log.e("ContentValues", "User login failed: ", e);
                    Snackbar.make(getView(), "Login failed. Please try again.", Snackbar.LENGTH_SHORT).show();
                }

            }
        });
    }
}
