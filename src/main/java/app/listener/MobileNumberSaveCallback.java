/*
 * Finishes the mobile number step once the lookup for an existing user reports back. If a user
 * already exists, it keeps that user's id and updates the row with the pending details. Otherwise
 * the details are inserted as a new user and the new-user event is logged. In both cases the
 * resulting id is saved to preferences, an IS_FROM_LOGIN flag is left in AppUtils.pendingParams,
 * and the app navigates to Home.
 */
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

public class MobileNumberSaveCallback implements Observer {
    public final MobileNumberFragment fragment;

    public MobileNumberSaveCallback(MobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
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
                Log.e("ContentValues", "Insert user failed : ", e);
            }

        }
        // Set user preferences
        UserPreferences.getInstance(fragment.requireContext()).setUserId(fragment.pendingUserDetails.id);
        AppUtils.pendingParams.put("IS_FROM_LOGIN", true);
        // Navigate to Home Screen.
        Navigation.findNavController(fragment.getView()).navigate(R.id.action_mobileNumberAccount_to_Home, null, null);

    }
}
