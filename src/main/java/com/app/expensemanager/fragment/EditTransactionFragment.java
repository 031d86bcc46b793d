/*
 * Lets the user edit one saved income or expense transaction: its amount, category, money account,
 * note and up to four attached images. The transaction and its image list are read from
 * AppUtils.pendingValues when the view is built, and the original field values are recorded so
 * that a back press can tell whether anything changed. Category and account come from bottom-sheet
 * lists fed by ExpenseViewModel LiveData, and images come from the gallery or the camera through
 * permission checks and activity results. Pressing update validates the amount and queues the
 * transaction update, image inserts and image deletes on the shared database executor, then
 * navigates up.
 */
package com.app.expensemanager.fragment;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.category.adapter.CategorySelectAdapter;
import app.category.adapter.EditImageAdapter;
import app.report.listener.EditTransactionSaveListener;
import app.report.listener.EditTransactionDialogDismissListener;
import app.report.listener.EditTransactionPickerListener;
import app.report.listener.CameraPermissionClickListener2;
import app.report.listener.StoragePermissionClickListener2;
import app.report.listener.EditTransactionCallback;
import app.category.model.Category;
import app.category.model.Image;
import app.category.model.MoneyAccount;
import app.category.model.Transaction;
import app.category.repository.DeleteImageTask;
import app.category.repository.InsertImageTask;
import app.category.repository.UpdateTransactionTask;
import app.category.viewmodel.ExpenseViewModel;

import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.mymanager.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works as its own click listener: onClick tells the buttons apart by comparing the clicked view
 * against the stored fields.
 */
public class EditTransactionFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public MaterialButton categoryButton, accountButton, addImageButton, updateButton;
    public ExtendedFloatingActionButton categoryTypeButton;
    public TextInputLayout amountLayout, noteLayout;
    public RecyclerView categoryRecyclerView, imageRecyclerView;
    public BottomSheetDialog categoryDialog, imagePickerDialog;
    public ImageView galleryImageView, cameraImageView;
    public ExpenseViewModel viewModel;
    public MaterialCardView addNewCategoryCard;
    public List<String> categoryNames;
    public CategorySelectAdapter categoryAdapter;
    public EditImageAdapter imageAdapter;
    /**
     * File the camera is asked to write into. It is kept across recreation through the saved-state
     * bundle so that the camera result can still name the image.
     */
    public File cameraImageFile;
    public List<Image> imageList;
    /**
     * Transaction being edited, taken from pendingValues. Its id, type and day, month and year are
     * copied unchanged into the updated record.
     */
    public Transaction transactionDetails;
    // to track changes
    public Map<String, Image> newImages;
    /**
     * Pending image edits keyed by image file name; newImages is filled by the gallery and camera
     * results here, and both maps are applied to the database only when update is pressed.
     */
    public Map<String, Image> removedImages;
    /**
     * Values recorded in onViewCreated before the fields are filled; the back-press handler
     * compares the current inputs against them.
     */
    public float originalAmount;
    public String originalCategory, originalAccount, originalNote;
    /**
     * Set to true when an image is added, because image edits are not visible in the text fields
     * that the back-press check compares.
     */
    public boolean hasChanges = false;

    /**
     * Inflates the layout, restores the camera file path, finds the views and binds the image
     * list. transactionDetails and imageList must already be in pendingValues, or the later reads
     * and the size check fail.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.em_fragment_edit_transaction, container, false);
        // Only a non-null saved path is restored, so a fresh start leaves cameraImageFile null.
        if (savedInstanceState != null && savedInstanceState.getString("cameraImageFile") != null)
            cameraImageFile = new File(savedInstanceState.getString("cameraImageFile"));
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);

        categoryTypeButton = view.findViewById(R.id.btn_category_type_edit_transaction);
        amountLayout = view.findViewById(R.id.et_amount_edit_transaction);
        // Digits only, so the amount cannot hold a sign or a decimal point when it is parsed with
        // Long.parseLong.
        amountLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        categoryButton = view.findViewById(R.id.btn_select_category_edit_transaction);
        accountButton = view.findViewById(R.id.btn_select_account_edit_transaction);
        noteLayout = view.findViewById(R.id.et_note_edit_transaction);
        addImageButton = view.findViewById(R.id.btn_img_add_edit_transaction);
        updateButton = view.findViewById(R.id.btn_update_edit_transaction);
        imageRecyclerView = view.findViewById(R.id.rv_image_list);

        LinearLayoutManager imageLayoutManager = new LinearLayoutManager(view.getContext(),
                RecyclerView.HORIZONTAL, false);
        imageRecyclerView.setLayoutManager(imageLayoutManager);

        // Values handed over through the shared pendingValues map; the casts assume the stored
        // types are a Transaction and a List of Image.
        transactionDetails = (Transaction) AppUtils.pendingValues.get("transaction_details");
        imageList = (List<Image>) AppUtils.pendingValues.get("image_list_preview");
        categoryNames = new ArrayList<>();
        newImages = new HashMap<>();
        removedImages = new HashMap<>();

        // The adapter shares the same imageList instance, so additions and removals made here show
        // up after notifyDataSetChanged.
        imageAdapter = new EditImageAdapter(imageList, new EditTransactionCallback(this));
        imageRecyclerView.setAdapter(imageAdapter);
        // Four images is the cap, so the add button is hidden when the transaction already has
        // four.
        if (imageList.size() == 4) {
            addImageButton.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Registers the back-press callback tied to this fragment's lifecycle, so it stops
     * intercepting back presses once the fragment is destroyed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callback to open dialog box when going back
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Reads the views at press time; they are set in onCreateView, which runs before
                // any back press can reach this callback.
                String amountText = amountLayout.getEditText().getText().toString();
                // Leave without asking only when the amount is non-empty and every field still
                // matches the snapshot. An empty amount, or one too long to parse, always brings up
                // the dialog.
                if (amountText.length() != 0
                        && originalAmount == parseAmount(amountText)
                        && originalNote.equals(noteLayout.getEditText().getText().toString())
                        && originalCategory.equals(categoryButton.getText().toString())
                        && originalAccount.equals(accountButton.getText().toString())
                        && !hasChanges) {
                    Navigation.findNavController(getView()).navigateUp();
                    return;
                }
                // With unsaved changes the user must confirm; the YES and NO handlers are separate
                // listener objects that receive this fragment.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
                dialogBuilder.setMessage("Changes will not be saved.")
                        .setTitle("Exit Without Saving?")
                        .setCancelable(true)
                        .setPositiveButton("YES", new EditTransactionSaveListener(EditTransactionFragment.this))
                        .setNegativeButton("NO", new EditTransactionDialogDismissListener(EditTransactionFragment.this));
                AlertDialog exitDialog = dialogBuilder.create();
                exitDialog.show();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    /**
     * Records the original values, wires the click listeners, tints the form for expenses and then
     * fills the fields from the transaction.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((b.b.c.i) requireActivity()).s().f();
        // initialize changes
        originalAmount = transactionDetails.transactionType.equals("Income") ? transactionDetails.incomeAmount :
                transactionDetails.expenseAmount;
        // Amount is chosen by type: an Income transaction uses incomeAmount and any other type
        // uses expenseAmount, matching how the update rebuilds the record.
        originalCategory = transactionDetails.transactionCategory;
        originalAccount = transactionDetails.transactionMoneyAccount;
        originalNote = transactionDetails.note;
        // Assign click listeners
        categoryButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        // set ui for corresponding transaction
        if (transactionDetails.transactionType.equals("Expense")) {
            // Only the Expense type is recoloured red; every other type keeps the layout's own
            // colours.
            categoryTypeButton.setText("Expense");
            categoryTypeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            amountLayout.setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            amountLayout.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            amountLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            amountLayout.setBoxStrokeColor(getResources().getColor(R.color.em_redColor));
            amountLayout.getEditText().setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            noteLayout.setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            noteLayout.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            noteLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            noteLayout.setBoxStrokeColor(getResources().getColor(R.color.em_redColor));
            categoryButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            categoryButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            categoryButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColorRipple)));
            categoryButton.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            accountButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            accountButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            accountButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColorRipple)));
            accountButton.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            addImageButton.setTextColor(getResources().getColor(R.color.em_redColor));
            // setCompoundDrawableTintList exists only from API 23, so older devices wrap and tint
            // the top drawable (index 1) directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Drawable imageIcon = DrawableCompat.wrap(addImageButton.getCompoundDrawables()[1]);
                imageIcon.setTint(getResources().getColor(R.color.em_redColor));
                addImageButton.setCompoundDrawables(null, imageIcon, null, null);
            } else {
                addImageButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            }
            addImageButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            addImageButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColorRipple)));
            updateButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
        }
        // set values corresponding to transaction
        amountLayout.getEditText().setText(transactionDetails.transactionType.equals("Income") ?
                String.valueOf(transactionDetails.incomeAmount) : String.valueOf(transactionDetails.expenseAmount));
        // Fields are filled after the originals are recorded, so an untouched form matches the
        // snapshot and a back press leaves without asking.
        categoryButton.setText(transactionDetails.transactionCategory);
        accountButton.setText(transactionDetails.transactionMoneyAccount);
        noteLayout.getEditText().setText(transactionDetails.note);
    }

    /**
     * Each branch is an independent if, but a click comes from a single view, so at most one
     * branch runs.
     */
    @Override
    public void onClick(View clickedView) {
        if (clickedView == categoryButton) {
            // open category list
            showSelectList("Category");
        }

        if (clickedView == accountButton) {
            // open account list
            showSelectList("MoneyAccount");
        }

        if (clickedView == addImageButton) {
            // add an image
            // Open dialog and ask for camera or gallery
            imagePickerDialog = new BottomSheetDialog(requireContext());
            // Builds a fresh image picker sheet on every tap; onActivityResult dismisses whichever
            // one is current.
            imagePickerDialog.setContentView(R.layout.em_image_picker_dialog);
            FrameLayout bottomSheet = imagePickerDialog.findViewById(R.id.design_bottom_sheet);
            c.a.b.a.a_2.c(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
            galleryImageView = imagePickerDialog.findViewById(R.id.iv_gallery);
            cameraImageView = imagePickerDialog.findViewById(R.id.iv_camera);
            // Camera and gallery taps go through permission listeners, which lead to openCamera or
            // openGallery through onRequestPermissionsResult.
            cameraImageView.setOnClickListener(new CameraPermissionClickListener2(this));
            galleryImageView.setOnClickListener(new StoragePermissionClickListener2(this));
            imagePickerDialog.show();
        }

        if (clickedView == updateButton) {
            // validate and
            // save transaction
            String updatedAmount = c.a.b.a.a_2.o(amountLayout);
            // An empty, zero or unparsable amount is rejected. Input is digits only, so a negative
            // value cannot reach this check.
            if (updatedAmount.length() == 0 || parseAmount(updatedAmount) <= 0) {
                // The error is shown on the amount field and nothing is saved or navigated.
                amountLayout.setError("Enter Amount");
                return;
            }
            // make object
            Transaction updatedTransaction;
            // Builds a new record instead of changing the old one: the amount goes into
            // incomeAmount for Income and into expenseAmount otherwise, with the other set to 0,
            // and the timestamp becomes the current time.
            if (transactionDetails.transactionType.equals("Income")) {
                updatedTransaction = new Transaction((Long) AppUtils.pendingValues.get("USER_ID"), transactionDetails.transactionType,
                        categoryButton.getText().toString(), accountButton.getText().toString(), Long.parseLong(updatedAmount), 0L,
                        noteLayout.getEditText().getText().toString(), transactionDetails.transactionDay,
                        transactionDetails.transactionMonth, transactionDetails.transactionYear, System.currentTimeMillis());
            } else {
                updatedTransaction = new Transaction((Long) AppUtils.pendingValues.get("USER_ID"), transactionDetails.transactionType,
                        categoryButton.getText().toString(), accountButton.getText().toString(), 0L, Long.parseLong(updatedAmount),
                        noteLayout.getEditText().getText().toString(), transactionDetails.transactionDay,
                        transactionDetails.transactionMonth, transactionDetails.transactionYear, System.currentTimeMillis());
            }
            // Copying the id makes the task update the existing row instead of adding a new one.
            updatedTransaction.id = transactionDetails.id;
            // update it
            ExpenseManagerDatabase.databaseWriteExecutor.execute(
                    new UpdateTransactionTask(viewModel.repository, updatedTransaction));
            // Replaces the shared transaction so that the screen shown after navigating up reads
            // the edited values.
            AppUtils.pendingValues.put("transaction_details", updatedTransaction);
            // Each image insert and delete is a separate task on the same executor as the
            // transaction update.
            if (!newImages.isEmpty()) {
                // insert new images
                for (Image image : newImages.values()) {
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new InsertImageTask(viewModel.repository, image));
                }
            }
            if (!removedImages.isEmpty()) {
                // delete removed images
                for (Image image : removedImages.values()) {
                    // Besides the database delete, the image file is removed from storage and
                    // dropped from the in-memory list the adapter shows.
                    ExpenseManagerDatabase.databaseWriteExecutor.execute(new DeleteImageTask(viewModel.repository, image));
                    Image lastImage = image;
                    AppUtils.deleteFiles(requireContext(), Arrays.asList(new String[]{lastImage.imageName}));
                    imageList.remove(lastImage);
                }
            }
            // go back
            Navigation.findNavController(getView()).navigateUp();
        }
    }

    /**
     * Opens a bottom sheet listing either categories of the transaction's type ("Category") or all
     * money accounts (any other value). A pick is handled by EditTransactionPickerListener with
     * the same list type.
     */
    public final void showSelectList(String listType) {
        //initialize the dialog box
        categoryDialog = new BottomSheetDialog(requireActivity());
        // Keeps this call's dialog so that its observers can tell later when a newer dialog has
        // taken its place.
        BottomSheetDialog pickerDialog = categoryDialog;
        categoryDialog.setContentView(R.layout.em_select_category_list);
        // make the layout show up in expanded state
        FrameLayout bottomSheet = categoryDialog.findViewById(R.id.design_bottom_sheet);
        c.a.b.a.a_2.c(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setHideable(true);
        // instantiate the views in dialog
        categoryRecyclerView = categoryDialog.findViewById(R.id.rv_category_list);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        addNewCategoryCard = categoryDialog.findViewById(R.id.cv_add_new_category_select_category);
        // The add-new-category card is hidden, so only existing names can be picked here.
        addNewCategoryCard.setVisibility(View.GONE);
        TextView dialogTextView = categoryDialog.findViewById(R.id.tv_select_category);

        // Each call adds a new observer for the view's lifetime; observers from earlier calls keep
        // firing on data changes.
        if (listType.equals("Category")) {
            dialogTextView.setText("Select Category");
            viewModel.getCategories().observe(getViewLifecycleOwner(), new Observer<List<Category>>() {
                @Override
                public void onChanged(List<Category> categoryListChanged) {
                    // Observers from an earlier list return here once a newer dialog exists, so
                    // they cannot overwrite the shared categoryNames or the current RecyclerView.
                    if (pickerDialog != categoryDialog) return;
                    categoryNames.clear();
                    for (Category category : categoryListChanged) {
                        // Only categories of the same type appear: an Expense transaction lists
                        // only Expense categories.
                        if (category.categoryType.equals(transactionDetails.transactionType)) {
                            categoryNames.add(category.categoryName);
                        }
                    }
                    // A new adapter on each change, built over the shared categoryNames list that
                    // was just refilled.
                    categoryAdapter = new CategorySelectAdapter(categoryNames, new EditTransactionPickerListener(EditTransactionFragment.this, listType));
                    categoryRecyclerView.setAdapter(categoryAdapter);
                }
            });
        } else {
            dialogTextView.setText("Select Money Account");
            viewModel.getMoneyAccounts().observe(getViewLifecycleOwner(), new Observer<List<MoneyAccount>>() {
                @Override
                public void onChanged(List<MoneyAccount> accountListChanged) {
                    // Same guard as the category observer, so an older account observer cannot
                    // replace the current list.
                    if (pickerDialog != categoryDialog) return;
                    categoryNames.clear();
                    for (MoneyAccount account : accountListChanged) {
                        categoryNames.add(account.accountName);
                    }
                    categoryAdapter = new CategorySelectAdapter(categoryNames, new EditTransactionPickerListener(EditTransactionFragment.this, listType));
                    categoryRecyclerView.setAdapter(categoryAdapter);
                }
            });
        }

        // Shown right away; the list fills when the LiveData delivers its value to the observer.
        categoryDialog.show();
    }

    /**
     * Returns -1 for any text Long.parseLong rejects, such as empty input or more digits than a
     * long holds, so callers see it as an invalid amount. For example "20000000000000000000" gives
     * -1, and the update check treats it like zero.
     */
    private static long parseAmount(String amountText) {
        try {
            return Long.parseLong(amountText);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public interface ImageActionListener {
    }

    /**
     * Result for the permission requests: 41 opens the gallery and 42 opens the camera, only when
     * the first permission was granted. A denial or any other code does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 41:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
            case 42:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
        }
    }

    /**
     * Starts a picker for any image type with request code 244, which onActivityResult handles. If
     * no app can handle it, a centred toast is shown instead.
     */
    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 244);
        } else {
            Toast unregisterToast = Toast.makeText(requireContext(), "No app found to explore the images.", Toast.LENGTH_SHORT);
            unregisterToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            unregisterToast.show();
        }
    }

    /**
     * Starts the camera with request code 144 and passes a FileProvider URI for a new app file as
     * the output target.
     */
    public final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            // The file is created before launch and stored in cameraImageFile, because the camera
            // result carries no path and onActivityResult names the image from this field.
            cameraImageFile = AppUtils.createTxnImageFile(requireContext(), null);
            if (cameraImageFile != null) {
                Uri cameraImgUri = FileProvider.getUriForFile(requireContext(), "com.app.expensemanager.fileprovider", cameraImageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImgUri);
                startActivityForResult(intent, 144);
            } else {
                Toast unregisterToast = Toast.makeText(requireContext(), "File creation failed.", Toast.LENGTH_SHORT);
                unregisterToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                unregisterToast.show();
            }
        } else {
            Toast unregisterToast = Toast.makeText(requireContext(), "No app found to capture the images.", Toast.LENGTH_SHORT);
            unregisterToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            unregisterToast.show();
        }
    }

    /**
     * Saves the pending camera path so that a recreated fragment can still match the camera result
     * to its file.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraImageFile != null)
            outState.putString("cameraImageFile", cameraImageFile.getAbsolutePath());
    }

    /**
     * Turns a finished gallery pick or camera capture into a new Image for this transaction, then
     * enforces the four-image cap and closes the picker sheet.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 244 && resultCode == Activity.RESULT_OK) {
            // picked from gallery
            Uri newImageUri = data.getData();
            // The picked image is copied into a new app file, so the stored Image names that file
            // and not the source URI.
            File newImageFile = AppUtils.createTxnImageFile(requireContext(), null);
            AppUtils.copyImageFromGallery(requireContext(), newImageUri, newImageFile);
            Image newImage = new Image(transactionDetails.id, newImageFile.getAbsoluteFile().getName());
            imageList.add(newImage);
            newImages.put(newImageFile.getAbsoluteFile().getName(), newImage);
            imageAdapter.notifyDataSetChanged();
            hasChanges = true;
        } else {
            if (requestCode == 144 && resultCode == Activity.RESULT_OK) {
                // captured from camera
                Image newImage = new Image(transactionDetails.id, cameraImageFile.getAbsoluteFile().getName());
                imageList.add(newImage);
                newImages.put(cameraImageFile.getAbsoluteFile().getName(), newImage);
                imageAdapter.notifyDataSetChanged();
                // Cleared after use so a later save of state does not keep a path that is already
                // taken.
                cameraImageFile = null;
                hasChanges = true;
            }
        }
        // Runs for every result, including cancelled ones, so the add button stays hidden once the
        // list holds four images.
        if (imageList.size() == 4) {
            addImageButton.setVisibility(View.GONE);
        }
        // Null until the add-image button has been tapped at least once; otherwise the current
        // picker sheet is closed whatever the result.
        if (imagePickerDialog != null) imagePickerDialog.dismiss();
    }
}
