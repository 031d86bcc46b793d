/*
 * Runs the settings screen: profile navigation, an app-lock switch, and zip backup and restore
 * through the system document picker. When the switch is turned on, the code checks biometric
 * capability (BiometricManager from Android Q, fingerprint hardware before that) and whether the
 * device has a secure lock screen, and it stores the lock only when one of them allows it. Backup
 * and restore follow one chain: click, storage-permission check or request, confirmation dialog,
 * document picker, then onActivityResult. That last step shows a non-cancelable loading dialog,
 * resets the shared view model's integerData, attaches a result observer and starts the task on a
 * new thread. The includePdfReports field carries the backup dialog's answer across to
 * onActivityResult.
 */
package com.app.mymanager.fragment;

import static android.content.ContentValues.TAG;
import static android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
import static android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
import static android.hardware.biometrics.BiometricManager.BIOMETRIC_SUCCESS;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.backup.BackupTask;
import app.backup.RestoreTask;
import app.data.prefs.UserPreferences;
import app.listener.BackupResultObserver;
import app.listener.RestoreResultObserver;
import app.user.viewmodel.UserViewModel;
import app.util.AppUtils;

import com.app.mymanager.R;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared with other screens of the same activity; its integerData carries progress or results
     * from the background backup and restore tasks to the observers attached here.
     */
    public UserViewModel viewModel;

    /**
     * Set by the YES and NO buttons of the backup dialog and read only when the backup thread is
     * created in onActivityResult; it stays false until the dialog is answered.
     */
    public boolean includePdfReports;

    public ImageView profileImageView;
    public Switch appLockSwitch;
    public ImageView backupImageView;
    public ImageView restoreImageView;

    /**
     * These two codes identify document-picker results in onActivityResult, while the two below
     * identify permission results in onRequestPermissionsResult; the codes within each pair must
     * stay distinct.
     */
    private static final int CREATE_FILE_REQUEST_CODE = 11;
    private static final int RESTORE_FILE_REQUEST_CODE = 12;

    private static final int BACKUP_REQUEST_CODE = 122;
    private static final int RESTORE_REQUEST_CODE = 123;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = layoutInflater.inflate(R.layout.mm_fragment_settings, container, false);

        // The provider is scoped to the hosting activity, so this fragment gets the same
        // UserViewModel instance as other fragments that use the activity as owner.
        viewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);

        profileImageView = root.findViewById(R.id.iv_profile_settings);
        appLockSwitch = root.findViewById(R.id.sw_app_lock_settings);
        backupImageView = root.findViewById(R.id.iv_backup_settings);
        restoreImageView = root.findViewById(R.id.iv_restore_settings);

        ((AppCompatActivity) getActivity()).getSupportActionBar().show();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // All three image views share the single onClick below, which tells them apart by
        // reference.
        profileImageView.setOnClickListener(this::onClick);
        backupImageView.setOnClickListener(this::onClick);
        restoreImageView.setOnClickListener(this::onClick);

        // The stored lock state is read directly from the same preferences file as the app's other
        // user info, under "APP_LOCK", and defaults to false.
        boolean isAppLocked = UserPreferences.getInstance(getContext()).context
                .getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE).getBoolean("APP_LOCK", false);
        if (isAppLocked) {

            appLockSwitch.setChecked(true);
        } else {

            appLockSwitch.setChecked(false);
        }

        // The listener is registered only after the initial setChecked, so restoring the saved
        // state does not fire the enable or disable logic.
        appLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                Context context = getContext();

                if (b) {

                    BiometricManager biometricManager = null;
                    FingerprintManagerCompat fingerprintManager = null;

                    // BiometricManager is used only from Android Q onward; older releases use
                    // FingerprintManagerCompat instead, so exactly one of the two managers is
                    // non-null below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        biometricManager = context.getSystemService(BiometricManager.class);
                    } else {

                        fingerprintManager = FingerprintManagerCompat.from(context);
                    }

                    KeyguardManager keyguardManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);

                    int securityLevel;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        // The no-argument canAuthenticate call returns one of the BIOMETRIC_*
                        // codes that the switch below handles.
                        securityLevel = biometricManager.canAuthenticate();
                    } else {

                        // Older devices: derive the same result codes from the fingerprint hardware
                        if (!fingerprintManager.isHardwareDetected()) {

                            securityLevel = BIOMETRIC_ERROR_NO_HARDWARE;
                        } else if (!fingerprintManager.hasEnrolledFingerprints()) {

                            securityLevel = BIOMETRIC_ERROR_NONE_ENROLLED;
                        } else {

                            securityLevel = BIOMETRIC_SUCCESS;
                        }
                    }

                    // Only BIOMETRIC_SUCCESS enables the lock without further checks. No hardware,
                    // no enrolment and any other code fall back to whether the device has a PIN,
                    // pattern or password lock screen.
                    switch (securityLevel) {

                        case BIOMETRIC_ERROR_NO_HARDWARE:
                            if (!keyguardManager.isKeyguardSecure()) {

                                // The listener is detached before unchecking, so setChecked(false)
                                // does not re-enter this handler and take the disable branch
                                // (saving false and showing the snackbar); afterwards it is
                                // re-attached, since inside this anonymous class "this" is the
                                // listener itself.
                                compoundButton.setOnCheckedChangeListener(null);
                                compoundButton.setChecked(false);
                                compoundButton.setOnCheckedChangeListener(this);

                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                                Dialog dialog = builder
                                        .setMessage("Your device is not secured with Biometric, PIN, Pattern or Password. Please set at least one.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        })
                                        .create();

                                dialog.show();
                            } else {

                                // This branch runs only when b is true, so it stores an enabled
                                // lock backed by the device's secure lock screen.
                                UserPreferences.getInstance(getContext()).setAppLock(b);
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                                Dialog dialog = builder
                                        .setMessage("My Manager is secured with your device credentials. Use Biometric, PIN, Pattern or Password to unlock the app.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        })
                                        .create();

                                dialog.show();
                            }

                            break;

                        case BIOMETRIC_ERROR_NONE_ENROLLED:
                        default:
                            // The default label shares this block, so codes other than the three
                            // named ones (for example, hardware present but unavailable) get the
                            // same lock-screen fallback as a device with no enrolled biometrics.
                            if (!keyguardManager.isKeyguardSecure()) {

                                compoundButton.setOnCheckedChangeListener(null);
                                compoundButton.setChecked(false);
                                compoundButton.setOnCheckedChangeListener(this);

                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                                Dialog dialog = builder
                                        .setMessage("Your device is not secured with Biometric, PIN, Pattern or Password. Please set at least one.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        })
                                        .create();

                                dialog.show();
                            } else {

                                UserPreferences.getInstance(getContext()).setAppLock(b);
                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                                Dialog dialog = builder
                                        .setMessage("My Manager is secured with your device credentials. Use Biometric, PIN, Pattern or Password to unlock the app.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        })
                                        .create();

                                dialog.show();
                            }

                            break;

                        case BIOMETRIC_SUCCESS:
                            // No keyguard check is made here; a successful biometric capability
                            // result alone enables the lock.
                            UserPreferences.getInstance(getContext()).setAppLock(b);
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
                            Dialog dialog = builder
                                    .setMessage("My Manager is secured with your device credentials. Use Biometric, PIN, Pattern or Password to unlock the app.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    })
                                    .create();

                            dialog.show();
                            break;
                    }
                } else {

                    // Turning the switch off needs no capability check and always stores false.
                    UserPreferences.getInstance(context).setAppLock(b);
                    Snackbar.make(getView(), "Disabling app lock...", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // The three checks are separate ifs, not else-ifs, but since the view is compared by
        // reference, at most one of them matches a click.
        if (view == profileImageView) {

            NavController navController = Navigation.findNavController(getView());
            navController.navigate(R.id.nav_profile, null, null);
        }

        if (view == backupImageView) {

            // Backup and restore both check WRITE_EXTERNAL_STORAGE. If it is granted, the dialog
            // opens at once; otherwise the request is sent and the dialog is opened from
            // onRequestPermissionsResult.
            if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED)) {

                showBackupDialog();
            } else {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, BACKUP_REQUEST_CODE);
            }
        }

        if (view == restoreImageView) {

            if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED)) {

                showRestoreDialog();
            } else {

                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RESTORE_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == BACKUP_REQUEST_CODE) {

            // Only one permission is requested, so only the first result is checked; an empty
            // results array, as when the request is interrupted, counts as a denial.
            if ((grantResults.length > 0) &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                showBackupDialog();
            } else {

                AppUtils.showToast(getContext(), "We need write access to store backup file in your device.");
            }
        } else if (requestCode == RESTORE_REQUEST_CODE) {

            if ((grantResults.length > 0) &&
                    (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                showRestoreDialog();
            } else {

                AppUtils.showToast(getContext(), "We need read access to restore backup file from your device.");
            }
        }
    }

    /**
     * Both buttons start the same document-creation intent and differ only in the
     * includePdfReports value they set first; because the dialog is cancelable, dismissing it
     * starts no backup.
     */
    public final void showBackupDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Do you want to backup PDF reports as well ?");
        builder.setTitle("Backup Data");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "YES",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        includePdfReports = true;
                        dialog.dismiss();
                        startBackupIntent(SettingsFragment.this);
                    }
                });

        builder.setNegativeButton(
                "NO",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        includePdfReports = false;
                        dialog.dismiss();
                        startBackupIntent(SettingsFragment.this);
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * ACTION_CREATE_DOCUMENT lets the user pick the location of a new zip document with a
     * suggested file name. The chosen URI comes back to the given fragment's onActivityResult
     * under CREATE_FILE_REQUEST_CODE.
     */
    public static void startBackupIntent(SettingsFragment fragment) {

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/zip");

        intent.putExtra(Intent.EXTRA_TITLE, "My_Manager_Backup.zip");

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, new File(Environment.DIRECTORY_DOWNLOADS));

        fragment.startActivityForResult(intent, CREATE_FILE_REQUEST_CODE);
    }

    /**
     * Confirming opens the document picker for an existing zip, and its result comes back under
     * RESTORE_FILE_REQUEST_CODE; cancelling or dismissing the dialog starts nothing.
     */
    public final void showRestoreDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Your existing data will be replaced by the backup data.");
        builder.setTitle("Restore Data");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("application/zip");

                        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, new File(Environment.DIRECTORY_DOWNLOADS));

                        startActivityForResult(intent, RESTORE_FILE_REQUEST_CODE);
                    }
                });

        builder.setNegativeButton(
                "CANCEL",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        // Backup and restore results are handled in separate ifs keyed by request code; results
        // with any other code are ignored.
        if (requestCode == CREATE_FILE_REQUEST_CODE) {

            // A result other than RESULT_OK, such as the user backing out of the picker, or a
            // missing data intent leads to the toast in the else branch.
            if (resultCode == Activity.RESULT_OK && resultData != null) {

                Uri fileUri = resultData.getData();

                try {

                    // integerData is reset to 0 before the observer is attached, so the first
                    // value a newly attached observer receives is this reset value rather than a
                    // result left from an earlier run.
                    viewModel.integerData.setValue(0);

                    View view = requireActivity().getLayoutInflater().inflate(R.layout.am_loading, null);
                    ImageView imageView = view.findViewById(R.id.custom_loading_imageView);
                    imageView.setImageResource(R.drawable.mm_logo);
                    Glide
                            .with(getActivity())
                            .load(R.drawable.mm_logo)
                            .into(imageView);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.am_rotate_infinite);
                    imageView.startAnimation(animation);
                    TextView textView = view.findViewById(R.id.custom_loading_textView);
                    textView.setText("Backing up My Manager data...\n\nRelax and sit back. It will take few minutes.");

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                    // The loading dialog cannot be dismissed by the user; the dialog is handed to
                    // the result observer together with the fragment.
                    builder.setCancelable(false)
                            .setView(view);
                    Dialog dialog = builder.create();
                    dialog.show();

                    // Observing with the view lifecycle owner stops updates once this fragment's
                    // view is destroyed.
                    viewModel.integerData.observe(getViewLifecycleOwner(), new BackupResultObserver(this, dialog));

                    // The backup runs on its own thread, off the main thread. It receives the
                    // chosen URI and the includePdfReports value as it stands at this moment.
                    Thread thread = new Thread(new BackupTask(getActivity(), fileUri, includePdfReports, getContext()));
                    thread.start();
                } catch (Exception e) {

                    Log.e(TAG, "Backup failed. Please try again.", e);
                    AppUtils.showToast(getContext(), "Backup failed. Please try again." + e);
                }
            } else {

                AppUtils.showToast(getContext(), "Unable to create backup file. Please try again.");
            }
        }

        if (requestCode == RESTORE_FILE_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK && resultData != null) {

                Uri fileUri = resultData.getData();

                try {

                    getContext();

                    // This repeats the reset done for backup, so the restore observer also starts
                    // from 0.
                    viewModel.integerData.setValue(0);

                    View view = requireActivity().getLayoutInflater().inflate(R.layout.am_loading, null);
                    TextView textView = view.findViewById(R.id.custom_loading_textView);
                    textView.setText("Restoring My Manager data...\n\nRelax and sit back. It will take few minutes.");
                    ImageView imageView = view.findViewById(R.id.custom_loading_imageView);
                    imageView.setImageResource(R.drawable.mm_logo);
                    Glide
                            .with(getActivity())
                            .load(R.drawable.mm_logo)
                            .into(imageView);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.am_rotate_infinite);
                    imageView.startAnimation(animation);

                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                    builder.setCancelable(false)
                            .setView(view);
                    Dialog dialog = builder.create();
                    dialog.show();

                    viewModel.integerData.observe(getViewLifecycleOwner(), new RestoreResultObserver(this, dialog));

                    // Unlike backup, the restore task takes no PDF option; the picked URI is the
                    // only input besides the activity and context.
                    Thread thread = new Thread(new RestoreTask(getActivity(), fileUri, getContext()));
                    thread.start();
                } catch (Exception e) {

                    Log.e(TAG, "Restore failed. Please try again.", e);
                    AppUtils.showToast(getContext(), "Restore failed. Please try again." + e);
                }
            } else {

                // This is reached when the picker returns without RESULT_OK or without data.
                AppUtils.showToast(getContext(), "Restore failed. Please try again.");
            }
        }
    }
}
