/*
 * Click handler for the gallery button on the edit-transaction screen. It opens the gallery
 * through the fragment when storage read permission is granted, and otherwise requests that
 * permission.
 */
package app.accountmanager.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.app.accountmanager.fragment.EditTransactionFragment;
import androidx.core.content.ContextCompat;

public class EditTransactionGalleryClickListener implements View.OnClickListener {
    public final EditTransactionFragment fragment;

    public EditTransactionGalleryClickListener(EditTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 121 separates this result from the camera request, which uses code 212.
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 121);
        } else {
            fragment.openGallery();
        }
    }
}
