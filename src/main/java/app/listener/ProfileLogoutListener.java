/*
 * On a dialog click, pops the current destination off the NavController found from the profile
 * fragment's view; nothing is cleared or cancelled here.
 */
package app.listener;

import android.content.DialogInterface;

import com.app.mymanager.fragment.ProfileFragment;
import androidx.navigation.Navigation;

public class ProfileLogoutListener implements DialogInterface.OnClickListener {
    public final ProfileFragment profileFragment;

    public ProfileLogoutListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Pop current fragment from NavController stack.
        Navigation.findNavController(profileFragment.getView()).popBackStack();
    }
}
