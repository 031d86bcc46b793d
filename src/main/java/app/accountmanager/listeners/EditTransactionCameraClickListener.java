/*
 * Click handler for the camera button on the edit-transaction screen. It opens the camera through
 * the fragment when camera permission is already held, and otherwise requests it. It does not
 * dismiss any picker dialog.
 */
package app.accountmanager.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.app.accountmanager.fragment.EditTransactionFragment;
import androidx.core.content.ContextCompat;

public class EditTransactionCameraClickListener implements View.OnClickListener {
    public final EditTransactionFragment fragment;

    public EditTransactionCameraClickListener(EditTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 212 is distinct from the gallery code 121 that this screen also uses.
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 212);
        } else {
            fragment.openCamera();
        }
    }
}
