package app.listener;

import android.app.Dialog;

import app.util.AppUtils;

import b.r.r;

import com.app.mymanager.fragment.SettingsFragment;

public class BackupResultObserver implements r {
    public final SettingsFragment fragment;
    public final Dialog dialog;

    public BackupResultObserver(SettingsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void a(Object o) {
        // Results 1 and 2 dismiss the dialog and show a toast; other values leave it open. A null
        // value throws when unboxed.
        Integer backupResult = (Integer) o;
        if (backupResult == 1) {
            dialog.dismiss();
            AppUtils.showToast(fragment.requireContext(), "Backup successful.");
        } else if (backupResult == 2) {
            dialog.dismiss();
            AppUtils.showToast(fragment.requireContext(), "Backup failed. Please try again.");
        }
    }
}
