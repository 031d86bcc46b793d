/*
 * Opens the camera for the edit-transaction fragment on click, or first asks the user for the
 * camera permission if it has not been granted yet.
 */
package app.report.listener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.app.expensemanager.fragment.EditTransactionFragment;
import androidx.core.content.ContextCompat;

public class CameraPermissionClickListener2 implements View.OnClickListener {

    private final EditTransactionFragment fragment;

    public CameraPermissionClickListener2(EditTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without the permission, this tap only sends the request through the fragment, which
        // receives the result, so the camera does not open on this tap.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 42 is the camera permission request code
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    42);
        } else {
            fragment.openCamera();
        }
    }
}
