/*
 * Opens the camera from the add-transaction screen when the camera permission is already granted,
 * and otherwise asks for it. A tap without permission only makes the request, so the camera is not
 * opened on that tap.
 */
package app.report.listener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.app.expensemanager.fragment.AddTransactionFragment;
import androidx.core.content.ContextCompat;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final AddTransactionFragment fragment;

    public CameraPermissionClickListener(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddTransactionFragment transactionFragment = fragment;
        // Without the permission, it is requested with code 2 instead of opening the camera; the
        // storage listener uses code 1.
        if (ContextCompat.checkSelfPermission(transactionFragment.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            transactionFragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            transactionFragment.openCamera();
        }
    }
}
