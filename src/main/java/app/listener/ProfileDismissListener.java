/*
 * Dismisses the dialog it is attached to on any button; the ProfileFragment passed to the
 * constructor is not stored.
 */
package app.listener;

import android.content.DialogInterface;

import com.app.mymanager.fragment.ProfileFragment;

public class ProfileDismissListener implements DialogInterface.OnClickListener {
    public ProfileDismissListener(ProfileFragment profileFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
