/*
 * Observes an integer backup result and reacts to two codes: 1 closes the progress dialog with a
 * success toast, and 2 closes it with a failure toast.
 */
package app.listener;

import android.app.Dialog;

import app.util.AppUtils;

import com.app.mymanager.fragment.SettingsFragment;
import androidx.lifecycle.Observer;

public class BackupResultObserver implements Observer {
    public final SettingsFragment fragment;
    public final Dialog dialog;

    public BackupResultObserver(SettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object o) {
        Integer backupResult = (Integer) o;
        // Any other value leaves the dialog open and shows no toast.
        if (backupResult == 1) {
            dialog.dismiss();
            AppUtils.showToast(fragment.requireContext(), "Backup successful.");
        } else if (backupResult == 2) {
            dialog.dismiss();
            AppUtils.showToast(fragment.requireContext(), "Backup failed. Please try again.");
        }
    }
}
