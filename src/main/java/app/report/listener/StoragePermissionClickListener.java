/*
 * Opens the gallery from the add-transaction screen when read-storage permission is already
 * granted, and otherwise asks for it. A tap without permission only makes the request, so nothing
 * is opened on that tap.
 */
package app.report.listener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.app.expensemanager.fragment.AddTransactionFragment;
import androidx.core.content.ContextCompat;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final AddTransactionFragment fragment;

    public StoragePermissionClickListener(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddTransactionFragment transactionFragment = fragment;
        // Without the permission, it is requested with code 1 instead of opening the gallery; the
        // camera listener uses code 2.
        if (ContextCompat.checkSelfPermission(transactionFragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            transactionFragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            transactionFragment.openGallery();
        }
    }
}
