package app.report.listener;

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
        // A non-zero result leads to a permission request with code 1 instead of opening the
        // gallery; the camera listener uses code 2.
        if (ContextCompat.checkSelfPermission(transactionFragment.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            transactionFragment.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        } else {
            transactionFragment.openGallery();
        }
    }
}
