package app.listener;

import android.util.Log;

import app.model2.User;
import app.util.AppUtils;
import app.data.prefs.UserPreferences;

import com.app.mymanager.R;
import com.app.mymanager.activity.MyManagerMainActivity;
import com.app.mymanager.fragment.MobileNumberFragment;
import androidx.lifecycle.Observer;
import androidx.navigation.Navigation;

/**
 * Receives a User or null. It updates or inserts pendingUserDetails, stores the resulting id in
 * preferences, then navigates home.
 */
public class MobileNumberSuccessCallback implements Observer {
    public final MobileNumberFragment fragment;

    public MobileNumberSuccessCallback(MobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // Any value other than a User or null throws ClassCastException here.
        User existingUser = (User) o;
        if (existingUser != null) {
            // Only update mobile number if existing user
            fragment.pendingUserDetails.id = existingUser.id;
            fragment.viewModel.updateUser(fragment.pendingUserDetails);
        } else {
            // Insert the user details captured so far into database
            try {
                long userId = fragment.viewModel.insertUser(fragment.pendingUserDetails);
                fragment.pendingUserDetails.id = userId;
                // Log new user event
                AppUtils.logNewUserEvent((MyManagerMainActivity) fragment.requireActivity(), fragment.pendingUserDetails);
            } catch (Exception e) {
                // If the insert fails, no id is saved and navigation to Home does not happen.
                Log.e("ContentValues", "Insert user failed : ", e);
                return;
            }

        }
        // Set user preferences
        UserPreferences.getInstance(fragment.requireContext()).setUserId(fragment.pendingUserDetails.id);
        AppUtils.pendingParams.put("IS_FROM_LOGIN", true);
        // Navigate to Home Screen.
        Navigation.findNavController(fragment.getView()).navigate(R.id.action_mobileNumberAccount_to_Home, null, null);

    }
}
