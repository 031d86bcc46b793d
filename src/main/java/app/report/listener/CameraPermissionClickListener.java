package app.report.listener;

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
        // A non-zero result leads to a permission request with code 2 instead of opening the
        // camera; the storage listener uses code 1.
        if (ContextCompat.checkSelfPermission(transactionFragment.requireContext(), "android.permission.CAMERA") != 0) {
            transactionFragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 2);
        } else {
            transactionFragment.openCamera();
        }
    }
}
