/*
 * Click handler for the camera choice in the add-transaction image picker. It closes the
 * fragment's picker dialog first, then opens the camera through the fragment if camera permission
 * is already granted, and otherwise asks for that permission.
 */
package app.accountmanager.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.app.accountmanager.fragment.AddTransactionFragment;
import androidx.core.content.ContextCompat;

public class AddTransactionCameraClickListener implements View.OnClickListener {

    public final AddTransactionFragment fragment;

    public AddTransactionCameraClickListener(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pickerDialog.dismiss();
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 differs from the code 1 used by the gallery listener, so the two
            // permission results can be told apart.
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            fragment.openCamera();
        }
    }
}
