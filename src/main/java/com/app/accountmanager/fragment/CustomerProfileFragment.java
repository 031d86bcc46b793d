/*
 * Shows one customer's profile, taken from the shared ImageUtility cache under "CUSTOMER", and
 * lets the user view, replace or remove that customer's photo, open the edit screen, or delete the
 * customer. The photo can be replaced with a camera shot or a gallery pick, and both results
 * arrive in onActivityResult. That method stores the new file name in imageFileName and then saves
 * an updated Customer. Each photo change builds a new Customer that keeps the old row id, runs a
 * CustomerUpdateTask on the database write executor, and writes the new object back to both the
 * cache and the customer field. This keeps later handlers and other screens in step.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.imageutil.ImageUtility;
import app.accountmanager.listeners.CustomerProfileDeleteListener;
import app.accountmanager.listeners.CustomerProfileDismissListener;
import app.model.Account2;
import app.model.Customer;
import app.repository.CustomerUpdateTask;
import app.repository.ExpenseDaoProvider;
import app.viewmodel.ExpenseViewModel;
import app.viewmodel.TransactionImageViewModel;

import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.mymanager.R;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.Objects;

public class CustomerProfileFragment extends Fragment {

    /**
     * Dialog-owned views are assigned only when the picker bottom sheet is built; until then they
     * stay null.
     */
    public ImageView profileImageView, editImageView, removeImageView, galleryImageView, cameraImageView;
    public TextView nameText, mobileText;
    public MaterialButton editButton, deleteButton;
    public ExpenseViewModel customerViewModel;
    public TransactionImageViewModel accountViewModel;
    public View rootView;
    public RelativeLayout pickerLayout;
    public BottomSheetDialog imagePickerDialog;
    public Customer customer;
    /**
     * Target file handed to the camera app; it must survive recreation, so it is saved in
     * onSaveInstanceState and restored in onCreateView.
     */
    public File cameraOutputFile;
    /**
     * Name of a newly chosen image waiting to be saved; non-null only between a successful result
     * and the save at the end of onActivityResult.
     */
    public String imageFileName;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.am_fragment_customer_profile, container, false);
        // The camera app can run while this fragment is recreated, so the saved path is restored
        // here; otherwise cameraOutputFile would be null when the camera result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("cameraOutputFile") != null)
            cameraOutputFile = new File(savedInstanceState.getString("cameraOutputFile"));

        customerViewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);
        accountViewModel = new ViewModelProvider(requireActivity()).get(TransactionImageViewModel.class);

        profileImageView = view.findViewById(R.id.iv_customer_image_customer_profile);
        editImageView = view.findViewById(R.id.iv_customer_image_edit_customer_profile);
        nameText = view.findViewById(R.id.tv_user_name);
        mobileText = view.findViewById(R.id.tv_user_mobile);
        deleteButton = view.findViewById(R.id.btn_delete_customer_customer_profile);
        editButton = view.findViewById(R.id.btn_edit_customer_customer_profile);

        // The previous screen must put a Customer under "CUSTOMER" before navigating here; if it
        // is missing, the next line throws.
        customer = (Customer) ImageUtility.cache.get("CUSTOMER");
        nameText.setText(customer.customerName);
        // Formats the number as "+" code, a space, then the number, e.g. code 44 and number 12345
        // give "+44 12345".
        mobileText.setText(new StringBuilder("+").append(customer.countryCode).append(" ").append(customer.mobileNumber).toString());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        this.rootView = view;
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // The cast requires an AppCompatActivity host; the action bar is hidden while this profile
        // is shown.
        activity.getSupportActionBar().hide();

        // check if the customer image exists
        if (customer.customerImage != null) {
            // file object
            File file = ImageUtility.createTxnImageFile(requireContext(), customer.customerImage);
            // load the image
            Glide.with(profileImageView).load(file.getAbsolutePath()).circleCrop().into(profileImageView);
            // The badge shows the edit icon only while an image exists; the remove handler
            // switches it back to the add icon.
            editImageView.setImageResource(R.drawable.am_baseline_edit);
        }
        // image view click
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customer.customerImage == null) {
                    Toast.makeText(requireContext(), "Image is not available", Toast.LENGTH_SHORT).show();
                } else {
                    // send the source information
                    ImageUtility.cache.put("profileImage", "CUSTOMER");
                    NavController navController = Navigation.findNavController(rootView);
                    navController.navigate(R.id.nav_profile_image);
                }
            }
        });

        // on click of edit image
        editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // open the bottom sheet
                imagePickerDialog = new BottomSheetDialog(requireContext());
                imagePickerDialog.setContentView(R.layout.am_image_picker_dialog_profile_image);

                FrameLayout bottomSheet =
                        imagePickerDialog.findViewById(R.id.design_bottom_sheet);

                // Opening expanded and skipping the collapsed state makes the sheet show fully at
                // once and close in a single swipe.
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                behavior.setHideable(true);

                pickerLayout = imagePickerDialog.findViewById(R.id.ry_profile_image_picker);
                removeImageView = imagePickerDialog.findViewById(R.id.iv_remove);
                galleryImageView = imagePickerDialog.findViewById(R.id.iv_gallery);
                cameraImageView = imagePickerDialog.findViewById(R.id.iv_camera);

                if (customer.customerImage == null) {
                    // With no stored image this layout is hidden, so its contents are not offered
                    // for a customer without a photo.
                    pickerLayout.setVisibility(View.GONE);
                }

                removeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing a null image name to the new Customer below clears the image
                        // reference in the database.
                        imageFileName = null;
                        File imageFile = ImageUtility.createTxnImageFile(requireContext(), customer.customerImage);
                        imageFile.delete();
                        // The account id comes from the cached "ACCOUNT" rather than from this
                        // customer, so that entry must also be present.
                        Customer updatedCustomer = new Customer(((Account2) ImageUtility.cache.get("ACCOUNT")).accountRowId,
                                customer.customerName,
                                customer.countryCode,
                                customer.mobileNumber,
                                customer.customerCreationDate,
                                imageFileName);
                        // The constructor takes no row id or collection date, so both are copied;
                        // the update then targets the existing row and keeps the collection date.
                        updatedCustomer.customerRowId = customer.customerRowId;
                        updatedCustomer.collectionDate = customer.collectionDate;
                        ExpenseDaoProvider repository = customerViewModel.expenseRepo;
                        Objects.requireNonNull(repository);
                        AccountManagerDatabase.databaseWriteExecutor.execute(new CustomerUpdateTask(repository, updatedCustomer));
                        // Cache and field are replaced together so that later clicks and other
                        // screens see the customer without an image.
                        ImageUtility.cache.put("CUSTOMER", updatedCustomer);
                        customer = updatedCustomer;
                        imagePickerDialog.dismiss();

                        profileImageView.setImageResource(R.drawable.am_baseline_person_outline);
                        editImageView.setImageResource(R.drawable.am_baseline_add);
                    }
                });

                // gallery image
                galleryImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openImagePicker();
                    }
                });

                // open the camera
                cameraImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Create an implicit intent
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // check for the activity
                        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                            // create the media file
                            cameraOutputFile = ImageUtility.createTxnImageFile(requireContext(), null);
                            /*
                             * obtain the uri and pass it to the action_camera using putExtra method
                             * MediaStore.EXTRA_OUTPUT is a constant used as a key for intent extra
                             */
                            Uri uri = FileProvider.getUriForFile(requireContext(),
                                    "com.app.accountmanager.fileprovider", cameraOutputFile);

                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            // 112 identifies the camera request
                            startActivityForResult(intent, 112);
                        }
                        // dismiss the bottom sheet
                        imagePickerDialog.dismiss();
                    }
                });
                imagePickerDialog.show();
            }
        });

        // edit button click
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController navController = Navigation.findNavController(rootView);
                navController.navigate(R.id.nav_edit_customer);
            }
        });

        // delete customer
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialog builder instance
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage("Are you sure to delete customer?"); // message
                builder.setTitle("Alert!"); // title
                builder.setCancelable(true); // allow cancelling the dialog box
                builder.setPositiveButton("Delete", // delete button
                        new CustomerProfileDeleteListener(CustomerProfileFragment.this)
                );
                // cancel button handler
                builder.setNegativeButton("Cancel",
                        new CustomerProfileDismissListener(CustomerProfileFragment.this)
                );
                // create to show
                builder.create().show();
            }
        });
    }

    // method for accessing the gallery
    public final void openImagePicker() {

        /*
         * check for permissions
         * if not granted, make a request to receive the access */

        // check for the permissions
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // request for the permission, 1121 identifies the storage permission request
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1121);

        } else {
            // implicit intent
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");  // type of the intent
            // check if the activity is present
            if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                /*
                 * expected a result to access the file
                 * handling results in onActivityResult method
                 * */
                // start the activity, 211 identifies the gallery request
                startActivityForResult(intent, 211);
            }

        }
        // Also reached from onRequestPermissionsResult, which relies on the dialog still being set
        // from the earlier click.
        imagePickerDialog.dismiss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraOutputFile != null)
            outState.putString("cameraOutputFile", cameraOutputFile.getAbsolutePath());
    }

    /**
     * method that handles the result of the implicit intents for the camera and the gallery
     *
     * @param requestCode the request code to identify the source of the request
     * @param resultCode  the result code to understand if it's success or fail
     * @param data        the intent passed
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For the camera, the picture is already written to cameraOutputFile, so only its name
        // needs to be recorded.
        if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK) {
                // update the globabl var
                imageFileName = cameraOutputFile.getName();
                // load the file to image
                Glide.with(profileImageView).load(cameraOutputFile).circleCrop().into(profileImageView);
            }
        } else if (requestCode == 211) {
            // check for the result
            if (resultCode == Activity.RESULT_OK) {
                // get the uri
                Uri uri = data.getData();
                // create a file
                File file = ImageUtility.createTxnImageFile(requireContext(), null);
                // copy the file from the gallery to our dir
                ImageUtility.copyImageFromGallery(requireContext(), uri, file);
                // update global varaible
                imageFileName = file.getName();
                Glide.with(profileImageView).load(file).circleCrop().into(profileImageView);
            }
        }
        // The dialog can be null here when no picker was opened in this instance, hence the check.
        if (imagePickerDialog != null) imagePickerDialog.dismiss();

        // check if the file was selected
        if (imageFileName != null) {
            if (customer.customerImage != null) {
                // The replaced image file is deleted before saving, so only the new file stays on
                // disk for this customer.
                File oldFile = ImageUtility.createTxnImageFile(requireContext(), customer.customerImage);
                oldFile.delete();
            }
            Customer updatedCustomer = new Customer(((Account2) ImageUtility.cache.get("ACCOUNT")).accountRowId,
                    customer.customerName,
                    customer.countryCode,
                    customer.mobileNumber,
                    customer.customerCreationDate,
                    imageFileName);
            updatedCustomer.customerRowId = customer.customerRowId;
            updatedCustomer.collectionDate = customer.collectionDate;
            ExpenseDaoProvider repository = customerViewModel.expenseRepo;
            Objects.requireNonNull(repository);
            AccountManagerDatabase.databaseWriteExecutor.execute(new CustomerUpdateTask(repository, updatedCustomer));
            ImageUtility.cache.put("CUSTOMER", updatedCustomer);
            customer = updatedCustomer;
            editImageView.setImageResource(R.drawable.am_baseline_edit);
            // Reset so that a later cancelled result does not save the same name again.
            imageFileName = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1121:
                // An empty grantResults array means the request was interrupted; in that case, or
                // on denial, nothing happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant the gallery flow restarts, which launches the picker with request
                    // code 211.
                    openImagePicker();
                }
        }
    }
}
