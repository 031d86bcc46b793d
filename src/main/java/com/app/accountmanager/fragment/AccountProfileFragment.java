/*
 * Shows one account's profile and lets the user change or remove its image, open the edit screen,
 * or start deletion. The account and user id come from the shared ImageUtility cache when the view
 * is built. Each image change builds a new Account2 carrying the old row id, queues an
 * AccountUpdateTask on the database write executor, and puts the new object back in the cache and
 * the account field. A picked image arrives through onActivityResult: request 12 is the camera and
 * 21 is the gallery, while 121 is the storage permission request that reopens the gallery once
 * granted.
 */
package com.app.accountmanager.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.AccountProfileDismissListener;
import app.accountmanager.listeners.DeleteAccountDialogListener;
import app.model.Account2;
import app.repository.AccountDaoProvider;
import app.repository.AccountUpdateTask;
import app.viewmodel.AccountViewModel;
import app.viewmodel.TransactionImageViewModel;

import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.mymanager.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.io.File;

public class AccountProfileFragment extends Fragment{

    public AccountViewModel viewModel;
    public TransactionImageViewModel profileViewModel;

    private ImageView removeImageView;
    private ImageView cameraImageView;
    private ImageView galleryImageView;
    /**
     * Holds the file name of a newly chosen image, or null when nothing was chosen;
     * onActivityResult and the remove handler both reset it first.
     */
    private String imageName;
    private long userId;

    private BottomSheetDialog imagePickerDialog;
    private ImageView editImage;
    private ImageView accountImage;
    private TextView accountNameText;
    private TextView accountOwnerText;
    private TextView accountNumberText;
    private RelativeLayout imagePickerLayout;
    /**
     * Used both as the minimum length of the grant array and as the index of its first result.
     */
    private static final int defaultValue = 0;
    /**
     * The file the camera app writes into. It is kept across recreation by onSaveInstanceState and
     * restored in onCreateView, so a camera result can still find it.
     */
    private File cameraImageFile;

    public Account2 account;
    public View rootView;
    private MaterialButton deleteButton;
    private MaterialButton editButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(AccountViewModel.class);
        profileViewModel = new ViewModelProvider(requireActivity()).get(TransactionImageViewModel.class);
        View view = inflater.inflate(R.layout.am_fragment_account_profile, container, false);
        // Restores the camera target path saved by onSaveInstanceState, so a result for request 12
        // that arrives after recreation still has its file.
        if (savedInstanceState != null && savedInstanceState.getString("cameraImageFile") != null)
            cameraImageFile = new File(savedInstanceState.getString("cameraImageFile"));

        accountImage= view.findViewById(R.id.iv_account_image_account_profile);
        editImage= view.findViewById(R.id.iv_account_image_edit_account_profile);
        accountNameText= view.findViewById(R.id.tv_account_name_fragment_account_profile);
        accountOwnerText= view.findViewById(R.id.tv_account_owner_number_fragment_account_profile);
        accountNumberText= view.findViewById(R.id.tv_account_number_fragment_account_profile);

        deleteButton = view.findViewById(R.id.btn_delete_account_account_profile);
        editButton = view.findViewById(R.id.btn_edit_account_account_profile);

        account= (Account2) ImageUtility.cache.get("ACCOUNT");
        // The cached user id is unboxed to a long, so the "USER_ID" entry must be present before
        // this screen opens, or the cast throws a NullPointerException.
        userId= (long)ImageUtility.cache.get("USER_ID");
        accountNameText.setText(account.accountName);
        accountOwnerText.setText(account.accountOwnerName);
        // Account numbers are stored as country code, space, number, so "91" and "5551234" show as
        // "+91 5551234".
        accountNumberText.setText( "+"+account.accountNumber);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {

        // Kept so the click listeners below can find the navigation controller.
        rootView=view;
        ((AppCompatActivity) requireActivity()).getSupportActionBar().hide();

        // A non-null image name is turned into its file and loaded with Glide, and the edit badge
        // shows a pencil. Without an image, a placeholder is shown and the badge shows an add
        // icon.
        if(account.accountImage!=null) {
            File file = ImageUtility.createTxnImageFile(getContext(), account.accountImage);
            Glide.with(accountImage).load(file.getAbsolutePath()).into(accountImage);
            editImage.setImageResource(R.drawable.am_baseline_edit);
        }else {
            accountImage.setImageResource(R.drawable.am_baseline_store);
            editImage.setImageResource(R.drawable.am_baseline_add);
        }

        accountImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the full-size view only makes sense when a stored image exists.
                if (account.accountImage==null){
                    Toast.makeText(getContext(), "Image is not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stores the value "ACCOUNT" under the cache key "profileImage" before moving to
                // the profile image destination.
                ImageUtility.cache.put("profileImage","ACCOUNT");
                Navigation.findNavController(rootView).navigate(R.id.nav_profile_image,null);
            }
        });


        editImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                imagePickerDialog=new BottomSheetDialog(getContext());
                imagePickerDialog.setContentView(R.layout.am_image_picker_dialog_profile_image);

                // Open the picker fully expanded and let it be swiped away
                FrameLayout bottomSheet = imagePickerDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);

                BottomSheetBehavior<FrameLayout> bottomSheetBehavior=BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setHideable(true);

                imagePickerLayout=imagePickerDialog.findViewById(R.id.ry_profile_image_picker);
                removeImageView=imagePickerDialog.findViewById(R.id.iv_remove);
                galleryImageView=imagePickerDialog.findViewById(R.id.iv_gallery);
                cameraImageView=imagePickerDialog.findViewById(R.id.iv_camera);

                // When the account has no stored image, the layout found as
                // ry_profile_image_picker is hidden.
                if (account.accountImage==null) imagePickerLayout.setVisibility(View.GONE);

                removeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageName=null;
                        // Deletes the stored file first, then saves a copy of the account whose
                        // image name is null.
                        ImageUtility.createTxnImageFile(getContext(),account.accountImage).delete();
                        Account2 newAccount = new Account2(userId, account.accountName, account.accountOwnerName,
                                account.accountNumber, account.accountCreationDate, imageName);
                        // Copying the row id makes the update target the existing row instead of a
                        // new one.
                        newAccount.accountRowId = account.accountRowId;
                        AccountDaoProvider repository = viewModel.accountRepo;
                        // The database write runs on the background executor. The cache, the field
                        // and the views below are updated at once, without waiting for it.
                        AccountManagerDatabase.databaseWriteExecutor.execute(new AccountUpdateTask(repository, newAccount));
                        ImageUtility.cache.put("ACCOUNT", newAccount);
                        account=newAccount;
                        imagePickerDialog.dismiss();

                        accountImage.setImageResource(R.drawable.am_baseline_store);
                        editImage.setImageResource(R.drawable.am_baseline_add);
                    }
                });

                galleryImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGallery();
                    }
                });

                cameraImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCameraApplication();
                    }
                });

                imagePickerDialog.show();

            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(rootView).navigate(R.id.nav_edit_account,null);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog=new AlertDialog.Builder(requireActivity());
                alertDialog.setMessage("Are you sure to delete selected Account?");
                alertDialog.setTitle("DELETE");
                alertDialog.setCancelable(true);
                alertDialog.setPositiveButton("Delete", new DeleteAccountDialogListener(AccountProfileFragment.this));
                alertDialog.setNegativeButton("Cancel", new AccountProfileDismissListener(AccountProfileFragment.this));

                AlertDialog dialog=alertDialog.create();
                dialog.show();
            }
        });

    }

    private void openCameraApplication(){

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that can take pictures, no file is created and nothing starts, but the
        // picker is still dismissed.
        if (cameraIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            // A null name yields a fresh file for the photo. Its name becomes the stored image
            // name if the capture succeeds.
            cameraImageFile = ImageUtility.createTxnImageFile(getContext(), null);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(getContext(),
                            "com.app.accountmanager.fileprovider",
                            cameraImageFile));
            startActivityForResult(cameraIntent,12);
        }
        imagePickerDialog.dismiss();
    }

    private void openGallery(){
        // Without the read permission, the code only asks for it under request 121.
        // onRequestPermissionsResult calls this method again once access is granted.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},121);
        }else {
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.setType("image/*");
            if (galleryIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivityForResult(galleryIntent,21);
            }
        }

        imagePickerDialog.dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraImageFile != null)
            outState.putString("cameraImageFile", cameraImageFile.getAbsolutePath());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case 121:
                // The result counts only if at least one result came back and the first one is a
                // grant. A denied or empty result leaves the gallery closed.
                if (grantResults.length>defaultValue && grantResults[defaultValue]==PackageManager.PERMISSION_GRANTED)
                    openGallery();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reset so that a cancelled result, or any other request code, leaves the stored account
        // untouched.
        imageName=null;
        if (requestCode==12){
            if (resultCode==Activity.RESULT_OK){
                imageName=cameraImageFile.getName();
                Glide.with(accountImage)
                        .load(cameraImageFile)
                        .into(accountImage);
            }
        }else if (requestCode==21){
            if (resultCode==Activity.RESULT_OK){
                // The gallery returns a content Uri. Its bytes are copied into a fresh app file,
                // so only a file name needs storing.
                Uri contentUri=data.getData();
                File imageFile=ImageUtility.createTxnImageFile(getContext(),null);
                ImageUtility.copyImageFromGallery(getContext(),contentUri,imageFile);
                imageName=imageFile.getName();
                Glide.with(accountImage)
                        .asDrawable()
                        .load(imageFile)
                        .into(accountImage);
            }
        }
        // The dialog is null if the picker was never opened in this instance, for example after
        // recreation.
        if (imagePickerDialog != null) imagePickerDialog.dismiss();


        // Replace the stored account image with the newly picked one
        if (imageName!=null){
            // The previous image file is deleted only when there was one. Then the same
            // copy-and-update steps as in the remove handler run with the new name.
            if (account.accountImage!=null)
                ImageUtility.createTxnImageFile(getContext(),account.accountImage).delete();
            Account2 newAccount = new Account2(userId, account.accountName, account.accountOwnerName,
                    account.accountNumber, account.accountCreationDate, imageName);
            newAccount.accountRowId = account.accountRowId;
            AccountDaoProvider repository = viewModel.accountRepo;
            AccountManagerDatabase.databaseWriteExecutor.execute(new AccountUpdateTask(repository, newAccount));
            ImageUtility.cache.put("ACCOUNT", newAccount);
            account=newAccount;
            editImage.setImageResource(R.drawable.am_baseline_edit);
        }
    }
}
