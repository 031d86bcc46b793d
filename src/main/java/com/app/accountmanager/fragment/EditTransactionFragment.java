/*
 * Lets the user edit one transaction and its images. onCreateView reads the transaction and
 * customer from ImageUtility.cache and observes the transaction's stored images through an
 * activity-scoped TransactionImageViewModel. onViewCreated then snapshots the original amount,
 * note and date, fills and colours the form, and wires the buttons. onCreateView must run first,
 * because everything after it dereferences the cached objects. Images added through the camera or
 * gallery go into newImages, and images in deletedImages are removed on save. The back press and
 * the toolbar arrow both compare the form with the snapshot and with hasChanges to choose between
 * an exit dialog and plain navigation.
 */
package com.app.accountmanager.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.adapter.EditImageAdapter;
import com.app.accountmanager.database.AccountManagerDatabase;
import app.accountmanager.listeners.EditDatePickerClickListener;
import app.accountmanager.listeners.EditFragmentCallback;
import app.accountmanager.listeners.EditTransactionBackListener;
import app.accountmanager.listeners.EditTransactionCameraClickListener;
import app.accountmanager.listeners.EditTransactionDismissListener;
import app.accountmanager.listeners.EditTransactionGalleryClickListener;
import app.model.Customer;
import app.model.Image;
import app.model.Transaction;
import app.repository.PaymentInsertTask;
import app.repository.PrimaryInsertTask;
import app.repository.SecondaryInsertTask;
import app.viewmodel.TransactionImageViewModel;
import com.app.mymanager.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment instance is handed to the date-picker, image-picker, dialog and adapter-callback
 * listener classes, which receive it through their constructors.
 */
public class EditTransactionFragment extends Fragment {

    public static final int DEFAULT_INT = 0;
    /**
     * Set to true whenever an image is added in onActivityResult. The back checks OR it with the
     * field comparison, and nothing shown resets it, so after any image change the exit dialog
     * always appears.
     */
    public boolean hasChanges = false;
    public View rootView;
    /**
     * Snapshots taken in onViewCreated. originalDate is produced by the same formatDateTime call
     * that fills dateButton, so plain string equality detects an unchanged date.
     */
    public String originalDate, originalNote;
    /**
     * Holds the amount as the user sees it: a Credit stored as -500 gives 500 here. The back
     * checks compare it with == against the primitive long from parseLong, which unboxes it, so
     * the comparison is numeric.
     */
    public Long originalAmount;
    /**
     * Images added during this edit, keyed by file name. On save, each value is queued as a
     * PrimaryInsertTask.
     */
    public Map<String, Image> newImages;
    /**
     * On save, each entry is queued as a SecondaryInsertTask and its file is deleted by image
     * name.
     */
    public Map<String, Image> deletedImages;
    public MaterialToolbar toolbar;
    public TextView moneyTypeText;
    public TextInputLayout amountLayout, noteLayout;
    public EditText amountEditText;
    public MaterialButton dateButton, addImageButton, saveButton;
    public Transaction transaction;
    public Customer customer;

    /**
     * Built only when Save is pressed, then put into the cache under "TRANSACTION".
     */
    public Transaction editedTransaction;

    /**
     * Replaced by each list the observer receives. The adapter is built over that same list
     * object, so items added in onActivityResult show up after notifyDataSetChanged.
     */
    public List<Image> imageList;
    public String pendingText;

    public RecyclerView imageRecyclerView;
    public EditImageAdapter imageAdapter;
    public BottomSheetDialog imagePickerDialog;
    public ImageView galleryIcon, cameraIcon;
    /**
     * The target file for the camera app's output. It is set in openCamera, carried across
     * recreation through the saved state, and cleared after a successful capture.
     */
    public File cameraFile;
    public TransactionImageViewModel viewModel;

    public EditTransactionFragment() {
        // Required empty public constructor
    }


    /**
     * YES is handled by EditTransactionBackListener and NO by EditTransactionDismissListener.
     * Because the dialog is cancelable, tapping outside it or pressing back closes it without
     * running either listener.
     */
    public static void showExitConfirmation(EditTransactionFragment fragment) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage("Changes will not be saved.");
        builder.setTitle("Exit Without Saving?");
        builder.setCancelable(true);

        builder.setPositiveButton("YES", new EditTransactionBackListener(fragment));

        builder.setNegativeButton("NO", new EditTransactionDismissListener(fragment));

        final AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the path so that, if the fragment is recreated while the camera app is open,
        // onCreateView can restore cameraFile before onActivityResult reads it.
        if (cameraFile != null)
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    /**
     * Request code 12 comes from openCamera and 21 from openGallery. The code creates only the
     * Image record, with the transaction row id and the bare file name; the file itself was
     * already written by the camera or by the gallery copy.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Check if the result has an image for the camera activity
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // cameraFile cannot be null here on the normal path: openCamera sets it before
            // starting the capture, and onCreateView restores it after recreation.
            final Image image = new Image(transaction.transactionRowId, cameraFile.getAbsoluteFile().getName());
            imageList.add(image);
            newImages.put(cameraFile.getAbsoluteFile().getName(), image);
            imageAdapter.notifyDataSetChanged();
            // Cleared so that a later camera request creates a fresh file instead of reusing this
            // one.
            cameraFile = null;
            hasChanges = true;
        }
        // Check if the result has an image for the gallery activity
        else if (requestCode == 21 && resultCode == Activity.RESULT_OK) {

            // Get the selected image's URI
            final Uri selectedImage = data.getData();

            // The picked content URI is copied into a new app-owned file, so a gallery image is
            // stored and named the same way as a camera image.
            final File file = ImageUtility.createTxnImageFile(getContext(), null);

            ImageUtility.copyImageFromGallery(getContext(), selectedImage, file);

            final Image image = new Image(transaction.transactionRowId, file.getAbsoluteFile().getName());
            imageList.add(image);
            newImages.put(file.getAbsoluteFile().getName(), image);
            imageAdapter.notifyDataSetChanged();
            hasChanges = true;

        }
        // Four images is the cap; the observer applies the same check. The test is only for
        // exactly 4, and nothing shown makes the button visible again.
        if (imageList.size() == 4) {
            addImageButton.setVisibility(View.GONE);
        }
        // Runs for every result, including a cancelled one.
        if (imagePickerDialog != null) imagePickerDialog.dismiss();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for confirmation if the amount, note or date differs from its snapshot, or if an
        // image was added. Example: original 500, user types "1,500"; the commas are stripped,
        // 1500 ≠ 500, so the dialog appears. If nothing differs, it navigates straight back to the
        // details screen.
        final OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {

                if (!((originalAmount == Long.parseLong(amountEditText.getText().toString().replace(",", ""))) && originalNote.equals(noteLayout.getEditText().getText().toString()) && originalDate.equals(dateButton.getText().toString())) || hasChanges) {

                    showExitConfirmation(EditTransactionFragment.this);
                } else {

                    Navigation.findNavController(rootView).navigate(R.id.action_editTransactionBackButton_to_transactionDetails, null, null);
                }

            }
        };

        // Registered with this fragment as the lifecycle owner, so the callback is active only
        // while the fragment is started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        final View view = inflater.inflate(R.layout.am_fragment_edit_transaction, container, false);
        // Restores the pending camera target saved by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null)
            cameraFile = new File(savedInstanceState.getString("cameraFile"));

        toolbar = view.findViewById(R.id.toolbar_edit_transaction);
        moneyTypeText = view.findViewById(R.id.tv_money_type_text_editTransaction);

        amountLayout = view.findViewById(R.id.et_amount_editTransaction);
        amountEditText = amountLayout.getEditText();
        // A number-only field has no sign. The save handler re-applies the sign from the
        // transaction type.
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        noteLayout = view.findViewById(R.id.et_note_editTransaction);

        dateButton = view.findViewById(R.id.btn_transaction_date_editTransaction);
        addImageButton = view.findViewById(R.id.btn_add_transaction_img_editTransaction);
        saveButton = view.findViewById(R.id.btn_save_transaction_editTransaction);

        // Both objects must already be in the shared cache under these keys before navigating
        // here. Nothing below checks them for null.
        transaction = (Transaction) ImageUtility.cache.get("TRANSACTION");
        customer = (Customer) ImageUtility.cache.get("CUSTOMER");

        imageList = new ArrayList<>();
        imageRecyclerView = view.findViewById(R.id.rv_image_list_editTransaction);

        // Create a layout manager for the RecyclerView to use a horizontal list
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);

        imageRecyclerView.setLayoutManager(layoutManager);

        // Add the item animator to the RecyclerView
        imageRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Scoped to the activity, so the same ViewModel instance outlives this fragment's
        // recreation and is shared with other fragments of that activity.
        viewModel = new ViewModelProvider(getActivity()).get(TransactionImageViewModel.class);

        // The row id is cast to int for the query. The observer is tied to the view lifecycle, and
        // each emission rebuilds the adapter over the emitted list.
        viewModel.getTransactionImages((int) transaction.transactionRowId).observe(getViewLifecycleOwner(), new Observer<List<Image>>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onChanged(final List<Image> images) {

                imageList = images;
                // The adapter gets an EditFragmentCallback that wraps this fragment, linking
                // adapter events back to it.
                imageAdapter = new EditImageAdapter(imageList, new EditFragmentCallback(EditTransactionFragment.this), null, "No");
                imageRecyclerView.setAdapter(imageAdapter);
                if (imageList.size() == 4) {
                    addImageButton.setVisibility(View.GONE);
                }

            }
        });

        // Both maps start empty for each new view, so pending image changes do not survive view
        // recreation.
        newImages = new HashMap<>();
        deletedImages = new HashMap<>();
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();

        // Kept so that the click and back callbacks can look up the NavController after the view
        // exists.
        rootView = view;
        // Applies the same change test as the back-press callback, so the arrow and the system
        // back behave alike.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((originalAmount == Long.parseLong(amountEditText.getText().toString().replace(",", ""))) && originalNote.equals(noteLayout.getEditText().getText().toString()) && originalDate.equals(dateButton.getText().toString())) || hasChanges) {
                    showExitConfirmation(EditTransactionFragment.this);
                } else {
                    Navigation.findNavController(rootView).navigate(R.id.action_editTransactionBackButton_to_transactionDetails, null, null);
                }
            }
        });

        // Credit amounts are kept as negative values
        originalAmount = transaction.type.equals("Credit") ? transaction.amount * -1L : transaction.amount;
        originalNote = transaction.note;
        // originalDate passes the raw value while dateButton below wraps it with Long.valueOf;
        // both go through formatDateTime, so the strings match when unedited.
        originalDate = ImageUtility.formatDateTime(transaction.transactionDate);

        // The non-Credit label. The Credit branch below overwrites it.
        moneyTypeText.setText(new StringBuilder("Take Money from\n").append(customer.customerName).toString());

        // Shows the absolute value. Example: a stored -500 displays as 500, which matches
        // originalAmount.
        amountEditText.setText(String.valueOf(Math.abs(transaction.amount)));
        noteLayout.getEditText().setText(transaction.note);
        dateButton.setText(ImageUtility.formatDateTime(Long.valueOf(transaction.transactionDate)));

        // A Credit transaction recolours the text, hints, strokes, ripples, icons and the save
        // button red. Any other type tints only the two buttons' icons green and leaves the rest
        // as the layout defines it.
        if (transaction.type.equals("Credit")) {
            amountEditText.setText(String.valueOf(Math.abs(transaction.amount)));
            moneyTypeText.setText(new StringBuilder("Give Money to\n").append(customer.customerName).toString());
            moneyTypeText.setTextColor(getResources().getColor(R.color.am_redColor));
            amountLayout.setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            amountEditText.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            amountLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            amountLayout.setBoxStrokeColor(getResources().getColor(R.color.am_redColor));
            amountEditText.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));


            noteLayout.setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            noteLayout.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            noteLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            noteLayout.setBoxStrokeColor(getResources().getColor(R.color.am_redColor));
            dateButton.setTextColor(getResources().getColor(R.color.am_redColor));

            // setCompoundDrawableTintList exists only from API 23 (M). Below that, each drawable
            // is wrapped and tinted on its own: index 0 is the start icon and index 2 the end
            // icon.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                final Drawable startIcon = DrawableCompat.wrap(dateButton.getCompoundDrawables()[0]);
                startIcon.setTint(getResources().getColor(R.color.am_redColor));
                final Drawable endIcon = DrawableCompat.wrap(dateButton.getCompoundDrawables()[2]);
                endIcon.setTint(getResources().getColor(R.color.am_redColor));
                dateButton.setCompoundDrawables(startIcon, null, endIcon, null);
            } else {
                dateButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            }

            dateButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            dateButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColorRipple)));
            addImageButton.setTextColor(getResources().getColor(R.color.am_redColor));

            // The add-image button carries its icon on top, at index 1, so only that drawable is
            // tinted and set back.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                final Drawable startIcon = DrawableCompat.wrap(addImageButton.getCompoundDrawables()[1]);
                startIcon.setTint(getResources().getColor(R.color.am_redColor));
                addImageButton.setCompoundDrawables(null, startIcon, null, null);
            } else {
                addImageButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            }
            addImageButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));
            addImageButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.am_redColorRipple)));
            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_redColor)));

        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                final Drawable startIcon = DrawableCompat.wrap(dateButton.getCompoundDrawables()[0]);
                startIcon.setTint(getResources().getColor(R.color.am_greenColor));
                final Drawable endIcon = DrawableCompat.wrap(dateButton.getCompoundDrawables()[2]);
                endIcon.setTint(getResources().getColor(R.color.am_greenColor));
                dateButton.setCompoundDrawables(startIcon, null, endIcon, null);

                final Drawable buttonDrawable = DrawableCompat.wrap(addImageButton.getCompoundDrawables()[1]);
                buttonDrawable.setTint(getResources().getColor(R.color.am_greenColor));
                addImageButton.setCompoundDrawables(null, buttonDrawable, null, null);

            } else {
                dateButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_greenColor)));
                addImageButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.am_greenColor)));
            }

        }


        // The date picker listener receives the fragment and is expected to write the picked date
        // into dateButton, which the change and save logic read.
        dateButton.setOnClickListener(new EditDatePickerClickListener(this));

        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is created on every click. It is kept in the field so that
                // onActivityResult can dismiss it once the picker returns.
                imagePickerDialog = new BottomSheetDialog(getContext());

                imagePickerDialog.setContentView(R.layout.am_image_picker_dialog);

                final FrameLayout bottomSheet = imagePickerDialog.findViewById(R.id.design_bottom_sheet);

                // Set the behavior and other properties of the bottom sheet
                final BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // Opens fully expanded and skips the collapsed state, so dragging down hides the
                // sheet in one step.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
                behavior.setHideable(true);

                galleryIcon = imagePickerDialog.findViewById(R.id.iv_gallery);
                cameraIcon = imagePickerDialog.findViewById(R.id.iv_camera);


                // Both listeners receive the fragment; openGallery and openCamera are the public
                // entry points they can call. onRequestPermissionsResult calls the same methods
                // after a grant.
                galleryIcon.setOnClickListener(new EditTransactionGalleryClickListener(EditTransactionFragment.this));

                cameraIcon.setOnClickListener(new EditTransactionCameraClickListener(EditTransactionFragment.this));

                imagePickerDialog.show();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: a Credit with text "1,200" parses to 1200, then becomes -1200, matching
                // how credits are stored.
                Long totalAmount = Long.parseLong(amountEditText.getText().toString().replace(",", ""));
                totalAmount = transaction.type.equals("Credit") ? (-1) * totalAmount : totalAmount;
                // customerId, type and creation date are carried over unchanged. The date is
                // parsed back from the button text, so that text must stay in the format
                // parseDateTime accepts.
                editedTransaction = new Transaction(transaction.customerId, totalAmount, noteLayout.getEditText().getText().toString(), transaction.type, ImageUtility.parseDateTime(dateButton.getText().toString()), transaction.transactionCreationDate);

                // Copies the original row id into the new object, so the write refers to the
                // existing transaction.
                editedTransaction.transactionRowId = transaction.transactionRowId;
                // All writes are queued on the database executor and run asynchronously.
                // Navigation below does not wait for them to finish.
                AccountManagerDatabase.databaseWriteExecutor.submit(new PaymentInsertTask(viewModel.reportRepo, editedTransaction));

                if (!newImages.isEmpty()) {
                    for (final Image image : newImages.values()) {
                        AccountManagerDatabase.databaseWriteExecutor.execute(new PrimaryInsertTask(viewModel.imageRepo, image));
                    }
                }

                if (!deletedImages.isEmpty()) {
                    for (final Image image : deletedImages.values()) {
                        // The database task is queued, but the file is deleted right away on this
                        // thread, so the file can be gone before the record is.
                        AccountManagerDatabase.databaseWriteExecutor.execute(new SecondaryInsertTask(viewModel.imageRepo, image));
                        ImageUtility.deleteFiles(getContext(), Arrays.asList(image.imageName));
                    }
                }

                // The details screen shows the transaction from the cache: it shows the edited one.
                ImageUtility.cache.put("TRANSACTION", editedTransaction);
                // The details screen reads the edited transaction from the cache it was just put
                // into.
                Navigation.findNavController(rootView).navigate(R.id.action_editTransaction_to_transactionDetails, null, null);

            }
        });
    }

    /**
     * Opens the gallery to select an image.
     */
    public final void openGallery() {
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        // Check if there is an app available to handle the intent
        if (galleryIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Start the activity with the intent
            startActivityForResult(galleryIntent, 21);
        } else {
            // Handle the error
            final Toast toast = Toast.makeText(getContext(), "No app found to explore the images.", Toast.LENGTH_SHORT);
            // Centres the toast vertically with no offset.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    /**
     * Opens the camera to take a picture.
     */
    public final void openCamera() {
        // Create an intent to take a picture
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create a file to save the image
        // Check if there is an app available to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {

            // The assignment inside the condition means a null from createTxnImageFile shows the
            // "File creation failed." toast and starts nothing.
            if ((cameraFile = ImageUtility.createTxnImageFile(getContext(), null)) != null) {
                // The authority string must match the FileProvider declared in the app manifest,
                // or getUriForFile throws.
                final Uri photoURI = FileProvider.getUriForFile(getContext(), "com.app.accountmanager.fileprovider", cameraFile);
                // With EXTRA_OUTPUT set, the camera app writes the full image into cameraFile and
                // returns no data. That is why onActivityResult uses only the file name for
                // request code 12.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Start the activity with the intent
                startActivityForResult(takePictureIntent, 12);
            } else {
                // Handle the error
                final Toast toast = Toast.makeText(getContext(), "File creation failed.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }
        } else {
            // Handle the error
            final Toast toast = Toast.makeText(getContext(), "No app found to capture the images.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Code 121 retries the gallery and 212 the camera, but only when the first result is a
        // grant. A denial, or an empty result array (a cancelled request), does nothing.
        switch (requestCode) {
            // Permission requested for the gallery
            case 121:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
            // Permission requested for the camera
            case 212:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
        }
    }

    public interface ImagePickerCallback {}
}
