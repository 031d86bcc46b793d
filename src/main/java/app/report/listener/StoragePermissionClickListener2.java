/*
 * Opens the gallery for the edit-transaction fragment on click, or first asks for the
 * read-external-storage permission when it has not been granted.
 */
package app.report.listener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.app.expensemanager.fragment.EditTransactionFragment;
import androidx.core.content.ContextCompat;

public class StoragePermissionClickListener2 implements View.OnClickListener {

    private final EditTransactionFragment fragment;

    public StoragePermissionClickListener2(EditTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without the permission, this tap only sends the request through the fragment, which
        // receives the result, so the gallery does not open on this tap.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 41 is the storage permission request code
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    41);
        } else {
            fragment.openGallery();
        }
    }
}
