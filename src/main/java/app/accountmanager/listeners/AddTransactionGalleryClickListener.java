/*
 * Click handler for the gallery choice in the add-transaction image picker. It closes the
 * fragment's picker dialog, then opens the gallery through the fragment when storage read
 * permission is held, or else requests that permission.
 */
package app.accountmanager.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.app.accountmanager.fragment.AddTransactionFragment;
import androidx.core.content.ContextCompat;

public class AddTransactionGalleryClickListener implements View.OnClickListener {

    public final AddTransactionFragment fragment;

    public AddTransactionGalleryClickListener(AddTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pickerDialog.dismiss();
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 keeps this request apart from the camera request, which uses code 2.
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            fragment.openGallery();

        }
    }
}
