/*
 * Builds the form for recording a money transaction with the customer and transaction type stored
 * in ImageUtility.cache, and lets the user attach up to four images. Date, image-picker and save
 * clicks go to separate listener objects that each receive this fragment. Images come from the
 * gallery (request 2) or the camera (request 1). onActivityResult adds the copied or captured file
 * to imageFiles, the same list AddImageAdapter displays. pendingPhotoFile survives recreation
 * through the saved state bundle, and every file still in imageFiles is deleted in onDestroy.
 */
package com.app.accountmanager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.adapter.AddImageAdapter;
import app.accountmanager.listeners.AddDatePickerClickListener;
import app.accountmanager.listeners.ImagePickerClickListener;
import app.accountmanager.listeners.SaveTransactionClickListener;
import app.model.Customer;
import app.viewmodel.TransactionImageViewModel;
import com.app.mymanager.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddTransactionFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;
    public EditText amountEdit;
    public EditText noteEdit;
    public MaterialButton dateButton;
    public MaterialButton addImageButton;
    public Button saveButton;
    /**
     * Read from the cache under "TRANSACTION_TYPE". The exact value "Credit" selects the red "Give
     * money to" styling, and any other value selects green.
     */
    public String transactionType;

    /**
     * The file the camera app writes into. It is set in openCamera and cleared after a successful
     * capture result, and it is null when no capture is pending.
     */
    public File pendingPhotoFile;
    public TextView moneyTypeText;

    public ImageView thumbnailLeft;
    public ImageView thumbnailRight;
    /**
     * The adapter shares this list instance, so additions appear after notifyDataSetChanged. At
     * most four images are allowed, which is when the add button is hidden.
     */
    public List<File> imageFiles;
    public RecyclerView imageList;
    public AddImageAdapter imageAdapter;
    public TransactionImageViewModel viewModel;
    /**
     * Dismissed in onActivityResult whenever it is non-null, whatever the result.
     */
    public BottomSheetDialog pickerDialog;

    /**
     * Holds the date and time at form creation, while dateButton shows only the date.
     */
    public String currentDate;
    public Customer customer;

    public AddTransactionFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ViewModel is scoped to the activity, so it is shared with other fragments of the
        // same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(TransactionImageViewModel.class);
        // A new list is made on each onCreateView and passed to the adapter below.
        imageFiles = new ArrayList<>(4);

        View mainView = inflater.inflate(R.layout.am_fragment_add_transaction, container, false);
        // Restores the camera target path so that a capture result arriving after recreation still
        // has its file.
        if (savedInstanceState != null && savedInstanceState.getString("pendingPhotoFile") != null)
            pendingPhotoFile = new File(savedInstanceState.getString("pendingPhotoFile"));
        moneyTypeText = mainView.findViewById(R.id.tv_money_type_text);
        amountEdit = ((TextInputLayout) mainView.findViewById(R.id.et_amount)).getEditText();
        // TYPE_CLASS_NUMBER without decimal or sign flags limits the amount to whole digits.
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        noteEdit = ((TextInputLayout) mainView.findViewById(R.id.et_note)).getEditText();
        dateButton = mainView.findViewById(R.id.btn_transaction_date);
        saveButton = mainView.findViewById(R.id.btn_save_transaction);
        //Image thumbnails
        addImageButton = mainView.findViewById(R.id.btn_add_transaction_img);
        imageList = mainView.findViewById(R.id.rv_image_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mainView.getContext(), RecyclerView.HORIZONTAL, false);
        imageList.setLayoutManager(layoutManager);
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageAdapter = new AddImageAdapter(imageFiles, new ImageActionImpl(this));

        imageList.setAdapter(imageAdapter);

        dateButton.setText(ImageUtility.formatDate(System.currentTimeMillis()));
        currentDate = ImageUtility.formatDateAndTime(System.currentTimeMillis());
        // Both cache entries must be set before this fragment opens. The customer's name is shown
        // in the heading text.
        transactionType = (String) ImageUtility.cache.get("TRANSACTION_TYPE");
        customer = (Customer) ImageUtility.cache.get("CUSTOMER");

        // This default heading is replaced for "Credit" just below.
        moneyTypeText.setText("Take Money from\n" + customer.customerName);
        if (transactionType.equals("Credit")) {
            moneyTypeText.setText("Give money to\n" + customer.customerName);
            moneyTypeText.setTextColor(getResources().getColor(R.color.am_redColor));
            ((TextInputLayout) mainView.findViewById(R.id.et_amount)).setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            ((TextInputLayout) mainView.findViewById(R.id.et_amount)).setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            ((TextInputLayout) mainView.findViewById(R.id.et_amount)).setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            ((TextInputLayout) mainView.findViewById(R.id.et_amount)).setBoxStrokeColor(getResources().getColor(R.color.am_redColor));
            ((TextInputLayout) mainView.findViewById(R.id.et_amount)).getEditText().setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));

            ((TextInputLayout) mainView.findViewById(R.id.et_note)).setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            ((TextInputLayout) mainView.findViewById(R.id.et_note)).setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            ((TextInputLayout) mainView.findViewById(R.id.et_note)).setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            ((TextInputLayout) mainView.findViewById(R.id.et_note)).setBoxStrokeColor(getResources().getColor(R.color.am_redColor));
            dateButton.setTextColor(getResources().getColor(R.color.am_redColor));
            // setCompoundDrawableTintList needs API 23. On older versions, the start icon (index
            // 0) and end icon (index 2) are wrapped and tinted one by one, then set back.
            if (Build.VERSION.SDK_INT < 23) {
                Drawable dateButtonStartIcon = DrawableCompat.wrap(dateButton.getCompoundDrawables()[0]);
                dateButtonStartIcon.setTint(getResources().getColor(R.color.am_redColor));
                Drawable dateButtonEndIcon = DrawableCompat.wrap(dateButton.getCompoundDrawables()[2]);
                dateButtonEndIcon.setTint(getResources().getColor(R.color.am_redColor));
                dateButton.setCompoundDrawables(dateButtonStartIcon,
                        null,
                        dateButtonEndIcon,
                        null);
            } else {
                dateButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            }
            dateButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            dateButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColorRipple)));

            addImageButton.setTextColor(getResources().getColor(R.color.am_redColor));
            if (Build.VERSION.SDK_INT < 23) {
                // Index 1 is the top drawable, the only icon this button carries.
                Drawable addImageButtonIcon = DrawableCompat.wrap(addImageButton.getCompoundDrawables()[1]);
                addImageButtonIcon.setTint(getResources().getColor(R.color.am_redColor));
                addImageButton.setCompoundDrawables(null,
                        addImageButtonIcon,
                        null,
                        null);
            } else {
                addImageButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            }
            addImageButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            addImageButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColorRipple)));

            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
        } else {
            // In the non-credit case, only the icons turn green. Text, strokes, ripples and the
            // save button keep their layout colours.
            if (Build.VERSION.SDK_INT < 23) {
                Drawable dateButtonStartIcon = DrawableCompat.wrap(dateButton.getCompoundDrawables()[0]);
                dateButtonStartIcon.setTint(getResources().getColor(R.color.am_greenColor));
                Drawable dateButtonEndIcon = DrawableCompat.wrap(dateButton.getCompoundDrawables()[2]);
                dateButtonEndIcon.setTint(getResources().getColor(R.color.am_greenColor));
                dateButton.setCompoundDrawables(dateButtonStartIcon,
                        null,
                        dateButtonEndIcon,
                        null);

                Drawable addImageButtonIcon = DrawableCompat.wrap(addImageButton.getCompoundDrawables()[1]);
                addImageButtonIcon.setTint(getResources().getColor(R.color.am_greenColor));
                addImageButton.setCompoundDrawables(null,
                        addImageButtonIcon,
                        null,
                        null);
            } else {
                dateButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_greenColor)));
                addImageButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_greenColor)));
            }
        }


        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) requireActivity()).getSupportActionBar().show();
        // Each listener receives this fragment, and the save listener also receives the root view.
        dateButton.setOnClickListener(new AddDatePickerClickListener(this));
        addImageButton.setOnClickListener(new ImagePickerClickListener(this));
        saveButton.setOnClickListener(new SaveTransactionClickListener(this, view));


    }


    /* ---------- Listener contracts ---------- */
    public interface ImageActionListener {

    }

    /** The listener AddImageAdapter hands to RemoveImageClickListener, which reaches the fragment. */
    public static class ImageActionImpl implements ImageActionListener {
        public final AddTransactionFragment fragment;

        public ImageActionImpl(AddTransactionFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final void openGallery() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        if (i.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(i, 2);
        } else {
            Toast mToast = Toast.makeText(requireContext(), "No app found to explore the images.", Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            mToast.show();
        }
    }

    public final void openCamera() {
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePicture.resolveActivity(requireActivity().getPackageManager()) != null) {
            // The target file is created before launching the camera. On failure, a toast is shown
            // instead of starting the capture.
            pendingPhotoFile = ImageUtility.createTxnImageFile(requireContext(), null);
            if (pendingPhotoFile != null) {
                // The authority string must match a FileProvider declared in the app manifest, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(requireContext(),
                        "com.app.accountmanager.fileprovider",
                        pendingPhotoFile);
                // EXTRA_OUTPUT makes the camera app write the full image to pendingPhotoFile, so
                // the result intent's data is not used.
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takePicture, 1);
            } else {
                Toast mToast = Toast.makeText(requireContext(), "File creation failed.", Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                mToast.show();
            }
        } else {
            Toast mToast = Toast.makeText(requireContext(), "No app found to capture the images.", Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            mToast.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission request codes map the opposite way to activity request codes: permission 1
        // opens the gallery and permission 2 opens the camera. The value 0 is
        // PackageManager.PERMISSION_GRANTED, and an empty grantResults array means the request was
        // cancelled.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    openGallery();
                }
                return;
            case 2:
                // Case 2 falls through to the camera check after the switch, and any other code
                // returns.
                break;
            default:
                return;
        }

        if (grantResults.length > 0 && grantResults[0] == 0) {
            openCamera();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending capture path is saved. The list of attached images is not kept in the
        // bundle.
        if (pendingPhotoFile != null)
            outState.putString("pendingPhotoFile", pendingPhotoFile.getAbsolutePath());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The picked content is copied into a new file from createTxnImageFile. That copy is
            // what gets listed and later deleted in onDestroy.
            Uri sourceUri = data.getData();
            File dest = ImageUtility.createTxnImageFile(requireContext(), null);
            ImageUtility.copyImageFromGallery(requireContext(), sourceUri, dest);
            imageFiles.add(dest);
            imageAdapter.notifyDataSetChanged();

        } else {
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                imageFiles.add(pendingPhotoFile);
                imageAdapter.notifyDataSetChanged();
                // Clearing the field after a successful capture stops the path from being saved
                // again in instance state.
                pendingPhotoFile = null;

            }
        }
        // This runs after every result, including cancelled ones. Reaching exactly four images
        // hides the add button.
        if (imageFiles.size() == 4) {
            addImageButton.setVisibility(View.GONE);
        }
        if (pickerDialog != null) pickerDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes every attached image file when the fragment is destroyed. The null check covers
        // destruction before onCreateView ever created the list.
        if (imageFiles != null) {
            for (File f : imageFiles) {
                f.delete();
            }

        }
    }
}
