/*
 * Collects one income or expense entry (amount, money account, category, note and photos) and
 * stores it in the database before moving to the transaction list. onCreateView finds the views
 * and restores a pending camera file, onViewCreated wires one shared click handler and starts in
 * Income mode, and onClick then acts on whichever view was tapped. The Income/Expense choice is
 * kept in the shared AppUtils.pendingValues map, where the category picker and the save step read
 * it back along with the user id and date. Photo files gather in imageFiles, which the image
 * adapter shows; any still held when the fragment is destroyed are deleted.
 */
package com.app.expensemanager.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.category.adapter.AddImageAdapter;
import app.category.adapter.CategorySelectAdapter;
import app.report.listener.CameraPermissionClickListener;
import app.report.listener.StoragePermissionClickListener;
import app.report.listener.TransactionFieldPickListener;
import app.category.model.Category;
import app.category.model.Image;
import app.category.model.MoneyAccount;
import app.category.model.Transaction;
import app.category.repository.DatabaseRepository;
import app.category.repository.InsertImageTask;
import app.category.repository.InsertTransactionCallable;
import app.category.viewmodel.ExpenseViewModel;
import app.util.StringUtils;

import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.mymanager.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddTransactionFragment extends Fragment implements View.OnClickListener {

    // UI Components
    public View rootView;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance any other fragment
     * of this activity gets; its repository is also used directly for the inserts on save.
     */
    public ExpenseViewModel viewModel;
    public ExtendedFloatingActionButton incomeButton, expenseButton;
    public TextInputLayout amountInput, noteInput;
    public MaterialButton accountButton, categoryButton, imageButton, saveButton;
    public TextView categoryHint;

    // Category Picker Components
    public BottomSheetDialog categoryDialog;
    /**
     * Display names for the open picker, rebuilt from scratch on every LiveData emission rather
     * than appended to.
     */
    public List<String> categoryNames;
    public RecyclerView categoryList;
    public MaterialCardView addCategoryCard;
    public CategorySelectAdapter categoryAdapter;

    // State Variables
    public boolean categorySelected = false, accountSelected = false;
    /**
     * An amount that parses to this value is rejected on save just like an empty one.
     */
    public final static int DEFAULT_FLAG = 0;

    // Image Handling Components
    public ImageView cameraView, galleryView;
    /**
     * Created in onCreateView with room for four and handed to AddImageAdapter by reference, so
     * adding a file and calling notifyDataSetChanged is enough to show it. It is set to null after
     * a successful save so onDestroy keeps the saved files on disk.
     */
    public List<File> imageFiles;
    public RecyclerView imageList;
    public AddImageAdapter imageAdapter;
    public BottomSheetDialog imageDialog;
    /**
     * Target file of a capture still in progress: set by openCamera before the camera app starts,
     * added to imageFiles and cleared on a successful result, and kept across recreation through
     * the saved instance state.
     */
    public File cameraFile;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Storing the path lets onCreateView rebuild cameraFile if the activity is recreated while
        // the camera app is in front, so the result can still find the photo it was written to.
        super.onSaveInstanceState(outState);
        if (cameraFile != null)
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    /**
     * Handles result from camera or gallery intents
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Code 1 is the request openCamera starts and code 2 the one openGallery starts; any other
        // code falls through to the size check and the dialog dismissal below.
        switch (requestCode) {
            case 1: // Camera
                if (resultCode == Activity.RESULT_OK) {
                    // The camera has already written into cameraFile through the EXTRA_OUTPUT uri,
                    // so only the file reference needs adding; clearing it afterwards stops a
                    // stale path from being saved in state.
                    imageFiles.add(cameraFile);
                    imageAdapter.notifyDataSetChanged();
                    cameraFile = null;
                }
                break;

            case 2: // Gallery
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // The picked content is copied into a new file owned by the app, so the stored
                    // image doesn't depend on the gallery uri staying readable.
                    File file = AppUtils.createTxnImageFile(requireContext(), null);
                    AppUtils.copyImageFromGallery(requireContext(), uri, file);
                    imageFiles.add(file);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }

        // Four images is the limit: the fourth addition hides the add-image button, and
        // showFormViews keeps it hidden while four or more are held.
        if (imageFiles.size() == 4) {
            imageButton.setVisibility(View.GONE);
        }

        // Closes the camera/gallery sheet whatever the result was, including a cancelled pick.
        if (imageDialog != null) imageDialog.dismiss();
    }

    /**
     * Styles the form for Income transaction type
     */
    public final void applyIncomeStyle() {
        incomeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        incomeButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
        incomeButton.setStrokeWidth(0);

        expenseButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
        expenseButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_colorPrimary)));
        expenseButton.setStrokeWidth(1);

        // Reset runs before retinting, so switching type always clears the amount, note and both
        // selections and the user has to pick an account and category again for the new type.
        resetForm("Income");

        // Theme adaptation - color changes
        amountInput.setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        amountInput.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        amountInput.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        amountInput.setBoxStrokeColor(getResources().getColor(R.color.em_greenColor));
        amountInput.getEditText().setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));

        accountButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        accountButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        accountButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColorRipple)));
        accountButton.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));

        categoryButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        categoryButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        categoryButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColorRipple)));
        categoryButton.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));

        noteInput.setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        noteInput.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        noteInput.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        noteInput.setBoxStrokeColor(getResources().getColor(R.color.em_greenColor));

        imageButton.setTextColor(getResources().getColor(R.color.em_greenColor));
        // setCompoundDrawableTintList needs API 23, so older devices instead tint a wrapped copy
        // of the top compound drawable (index 1 is the top slot) and set it back in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Drawable wrappedDrawable = DrawableCompat.wrap(imageButton.getCompoundDrawables()[1]);
            wrappedDrawable.setTint(getResources().getColor(R.color.em_greenColor));
            imageButton.setCompoundDrawables(null, wrappedDrawable, null, null);
        } else {
            imageButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        }
        imageButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));
        imageButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColorRipple)));

        saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_greenColor)));

        showFormViews();

        // The picker reads this key to filter categories and the save step reads it to choose
        // which amount field holds the value, so it must match the tint that was just applied.
        AppUtils.pendingValues.put("category_type","Income");


    }

    /**
     * Shows category/account picker dialog and populates it with live data
     */
    public final void showCategoryPicker(String type) {
        // A fresh dialog is built on every open, and this local copy lets each observer below tell
        // whether its own dialog is still the current one.
        categoryDialog = new BottomSheetDialog(requireActivity());
        BottomSheetDialog pickerDialog = categoryDialog;
        categoryDialog.setContentView(R.layout.em_select_category_list);
        FrameLayout sheet = (FrameLayout) categoryDialog.findViewById(R.id.design_bottom_sheet);
        StringUtils.prepareBehavior(sheet, 3, sheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(sheet).setHideable(true);

        categoryList = (RecyclerView) categoryDialog.findViewById(R.id.rv_category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(requireContext()));
        addCategoryCard = (MaterialCardView) categoryDialog.findViewById(R.id.cv_add_new_category_select_category);

        TextView header = (TextView) categoryDialog.findViewById(R.id.tv_select_category);
        TextView addNewHeader = (TextView) categoryDialog.findViewById(R.id.tv_add_new_type);

        if (type.equals("Category")) {
            header.setText("Select Category");
            addNewHeader.setText("Add New Category");
            // Observing with the view lifecycle owner removes the observer once the fragment's
            // view is destroyed; each open adds one more observer, which is why onChanged compares
            // dialogs first.
            viewModel.getCategories().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    // An observer left from an earlier opening returns here, so it can't replace
                    // the adapter of the list now showing.
                    if (pickerDialog != categoryDialog) return;
                    List<Category> allCategories = (List<Category>) o;
                    // Populate categoryName list object with categoryName names of categoryType `Income` or `Expense` based on the selected transaction type
                    categoryNames = new ArrayList<>();
                    for (Category category : allCategories) {
                        // Only categories whose type equals the current form type are listed; with
                        // "Income" selected, a category of type "Expense" is skipped.
                        if (category.categoryType.equals(String.valueOf(AppUtils.pendingValues.get("category_type")))) {
                            categoryNames.add(category.categoryName);
                        }
                    }
                    // The pick listener gets the fragment and the picker type, so one adapter
                    // class serves both the category and the money-account lists.
                    categoryAdapter = new CategorySelectAdapter(categoryNames, new TransactionFieldPickListener(AddTransactionFragment.this, type));
                    categoryList.setAdapter(categoryAdapter);
                }
            });


        } else {
            header.setText("Select Money Account");
            addNewHeader.setText("Add New Money Account");
            viewModel.getMoneyAccounts().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object o) {
                    if (pickerDialog != categoryDialog) return;
                    List<MoneyAccount> allAccounts = (List<MoneyAccount>) o;
                    // Money accounts are not filtered by transaction type; every account name is
                    // listed.
                    categoryNames = new ArrayList<>();
                    for (MoneyAccount account : allAccounts) {
                        categoryNames.add(account.accountName);
                    }
                    categoryAdapter = new CategorySelectAdapter(categoryNames, new TransactionFieldPickListener(AddTransactionFragment.this, type));
                    categoryList.setAdapter(categoryAdapter);
                }
            });
        }

        addCategoryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before navigating so it doesn't stay open over the next
                // screen.
                categoryDialog.dismiss();
                if (type.equals("Category")) {
                    // This flag is put only for the category route; the money-account route
                    // navigates without setting any pending value.
                    AppUtils.pendingValues.put("ADD_CATEGORY_FROM_TRANSACTION", "YES");
                    Navigation.findNavController(rootView).navigate(R.id.nav_add_category, null, null);
                } else {
                    Navigation.findNavController(rootView).navigate(R.id.nav_money_account, null, null);
                }
            }
        });

        categoryDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clear form flags and discard images of an unsaved transaction
        AppUtils.pendingValues.remove("category_type");
        AppUtils.pendingValues.remove("ADD_CATEGORY_FROM_TRANSACTION");
        // imageFiles is null after a successful save, so only the photos of a transaction that was
        // never stored are deleted here.
        if (imageFiles != null) {
            for (File file : imageFiles) {
                file.delete();
            }
        }
    }

    /**
     * Handles all button click events for the fragment
     */
    @Override
    public void onClick(View view) {
        // The checks are independent ifs rather than else-ifs, but each compares against a
        // different view, so at most one branch runs per click.
        if (view == incomeButton) {
            applyIncomeStyle();
        }

        // Mirrors applyIncomeStyle with red tints and the "Expense" type; resetForm again runs
        // before the colours change.
        if (view == expenseButton) {
            expenseButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            expenseButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
            expenseButton.setStrokeWidth(0);

            incomeButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_whiteColor)));
            incomeButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_colorPrimary)));
            incomeButton.setStrokeWidth(1);

            resetForm("Expense");

            // Theme adaptation
            amountInput.setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            amountInput.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            amountInput.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            amountInput.setBoxStrokeColor(getResources().getColor(R.color.em_redColor));
            amountInput.getEditText().setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));

            noteInput.setStartIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            noteInput.setHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            noteInput.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            noteInput.setBoxStrokeColor(getResources().getColor(R.color.em_redColor));

            accountButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            accountButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            accountButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColorRipple)));
            accountButton.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));

            categoryButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            categoryButton.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            categoryButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColorRipple)));
            categoryButton.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));

            imageButton.setTextColor(getResources().getColor(R.color.em_redColor));
            // Same API 23 split as in applyIncomeStyle, tinting the top compound drawable on older
            // devices.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Drawable wrappedDrawable = DrawableCompat.wrap(imageButton.getCompoundDrawables()[1]);
                wrappedDrawable.setTint(getResources().getColor(R.color.em_redColor));
                imageButton.setCompoundDrawables(null, wrappedDrawable, null, null);
            } else {
                imageButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            }
            imageButton.setStrokeColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));
            imageButton.setRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.em_redColorRipple)));

            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.em_redColor)));

            showFormViews();

            // Read later by the category picker filter and by the save step to place the amount in
            // the expense field.
            AppUtils.pendingValues.put("category_type","Expense");


        }


        if (view == accountButton) {
            showCategoryPicker("MoneyAccount");
        }

        if (view == categoryButton) {
            showCategoryPicker("Category");
        }

        if (view == imageButton) {
            // The image sheet is kept in a field so onActivityResult can dismiss it once the
            // camera or gallery returns.
            imageDialog = new BottomSheetDialog(requireContext());
            imageDialog.setContentView(R.layout.em_image_picker_dialog);
            FrameLayout sheet = (FrameLayout) imageDialog.findViewById(R.id.design_bottom_sheet);
            StringUtils.prepareBehavior(sheet, 3, sheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(sheet).setHideable(true);

            galleryView = (ImageView) imageDialog.findViewById(R.id.iv_gallery);
            cameraView = (ImageView) imageDialog.findViewById(R.id.iv_camera);

            // Each icon goes through a permission listener that takes this fragment, so the camera
            // or gallery opens only after the permission step.
            cameraView.setOnClickListener(new CameraPermissionClickListener(this));
            galleryView.setOnClickListener(new StoragePermissionClickListener(this));

            imageDialog.show();

        }

        if (view == saveButton) {
            String amount = StringUtils.getTextValue(amountInput);

            // Validation runs in order (amount, then account, then category) and stops at the
            // first failure; for example "0" parses to DEFAULT_FLAG and shows "Enter Amount",
            // while "007" parses to 7 and passes.
            if (amount.length() == 0 || Long.parseLong(amount) == DEFAULT_FLAG) {
                amountInput.setError("Enter Amount");
            } else {
                if (!accountSelected) {
                    accountButton.setError("Select Money Account");
                } else if (!categorySelected) {

                    // A missing category shows the separate hint text instead of an error on the
                    // button; touching the category button hides it again.
                    categoryHint.setVisibility(View.VISIBLE);
                } else {
                    String account = accountButton.getText().toString().trim();
                    String category = categoryButton.getText().toString().trim();
                    String note = StringUtils.getTextValue(noteInput);

                    Transaction txn;
                    if (String.valueOf(AppUtils.pendingValues.get("category_type")).equals("Income")) {
                        // For income the amount goes in the first amount argument and 0 in the
                        // second; an income of "250" gives 250 and 0. The user id and the day,
                        // month and year come from pendingValues, and the creation time is the
                        // current clock.
                        txn = new Transaction((Long) AppUtils.pendingValues.get("USER_ID"), String.valueOf(AppUtils.pendingValues.get("category_type")), category, account,
                                Long.parseLong(amount), 0L, note, (Integer) AppUtils.pendingValues.get("day_number"),
                                (Integer) AppUtils.pendingValues.get("month_number"),
                                (Integer) AppUtils.pendingValues.get("year"), System.currentTimeMillis());
                    } else {
                        // For expense the two amount arguments swap, so an expense of "250" gives
                        // 0 and 250.
                        txn = new Transaction((Long) AppUtils.pendingValues.get("USER_ID"), String.valueOf(AppUtils.pendingValues.get("category_type")), category, account,
                                0L, Long.parseLong(amount), note, (Integer) AppUtils.pendingValues.get("day_number"),
                                (Integer) AppUtils.pendingValues.get("month_number"),
                                (Integer) AppUtils.pendingValues.get("year"), System.currentTimeMillis());
                    }
                    try {
                        DatabaseRepository repository = viewModel.repository;
                        // get() waits for the insert so the generated transaction id is known
                        // before any image rows that refer to it are queued.
                        long transactionId = (Long) ExpenseManagerDatabase.databaseExecutor.submit(new InsertTransactionCallable(repository, txn)).get();

                        // Image rows hold the new transaction id and only the file name, not the
                        // full path; they are queued with execute and not awaited before
                        // navigating.
                        for (File file : imageFiles) {
                            Image image = new Image(transactionId, file.getName());
                            DatabaseRepository imageRepository = viewModel.repository;
                            ExpenseManagerDatabase.databaseExecutor.execute(new InsertImageTask(imageRepository, image));
                        }

                        imageFiles = null;
                        Navigation.findNavController(getView()).navigate(R.id.action_addTransaction_to_listTransaction, null, null);
                    } catch (Exception e) {
                        Log.e(getClass().getName(), "saveTransactionAndNavigate: ", e);
                        Snackbar.make(getView(), "Internal error while inserting transaction. Please try again.", Snackbar.LENGTH_LONG).show();
                    }
                }
            }

        }

    }

    /**
     * Resets the form to default state when switching between income and expense
     */
    public final void resetForm(String type) {
        amountInput.getEditText().setText("");
        // The account label reads "To Money Account" for income and "From Money Account" for
        // expense.
        accountButton.setText((type.equals("Income")) ? "To Money Account" : "From Money Account");
        categoryButton.setText("Select Category");
        noteInput.getEditText().setText("");
        noteInput.clearFocus();
        amountInput.clearFocus();
        // Clearing both flags makes the save step demand a fresh account and category pick after
        // every type switch.
        accountSelected = false;
        categorySelected = false;
        amountInput.setErrorEnabled(false);
        categoryHint.setVisibility(View.GONE);
    }

    /**
     * Makes all form input views visible
     */
    public void showFormViews() {
        amountInput.setVisibility(View.VISIBLE);
        noteInput.setVisibility(View.VISIBLE);
        accountButton.setVisibility(View.VISIBLE);
        categoryButton.setVisibility(View.VISIBLE);
        // The add-image button stays hidden once four images are held, even after a type switch.
        imageButton.setVisibility(imageFiles.size() >= 4 ? View.GONE : View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens gallery to select an image
     */
    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        // resolveActivity returns null when no installed app handles the intent, and then a toast
        // is shown instead of starting it.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 2);
        } else {
            Toast toast = Toast.makeText(requireContext(), "No app found to explore the images.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    /**
     * Opens camera to capture a new image
     */
    public final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            // The file is created before launching so the camera app has somewhere to write; a
            // null result means creation failed and the camera is not started.
            cameraFile = AppUtils.createTxnImageFile(requireContext(), null);
            if (cameraFile != null) {
                // The file is exposed through the FileProvider authority so the camera app can
                // write to it via a content uri.
                Uri fileUri = FileProvider.getUriForFile(requireContext(), "com.app.expensemanager.fileprovider", cameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent, 1);
            } else {
                Toast toast = Toast.makeText(requireContext(), "File creation failed.", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
            }

        } else {
            Toast toast = Toast.makeText(requireContext(), "No app found to capture the images.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.em_fragment_add_transaction, container, false);
        // Restores the capture target saved in onSaveInstanceState so a camera result after
        // recreation still has a file to add.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null)
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);

        incomeButton = (ExtendedFloatingActionButton) rootView.findViewById(R.id.btn_income_add_transaction);
        expenseButton = (ExtendedFloatingActionButton) rootView.findViewById(R.id.btn_expense_add_transaction);
        amountInput = (TextInputLayout) rootView.findViewById(R.id.et_amount_add_transaction);
        // Number-only input keeps the amount to digits, which the save step parses with
        // Long.parseLong.
        amountInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        accountButton = (MaterialButton) rootView.findViewById(R.id.btn_select_money_account);
        categoryButton = (MaterialButton) rootView.findViewById(R.id.btn_select_category__add_transaction);
        categoryHint = (TextView) rootView.findViewById(R.id.tv_select_category_indication_add_transaction);
        noteInput = (TextInputLayout) rootView.findViewById(R.id.et_note_add_transaction);
        imageButton = (MaterialButton) rootView.findViewById(R.id.btn_img_add_transaction);
        saveButton = (MaterialButton) rootView.findViewById(R.id.btn_save_add_transaction);
        // Made here, before onViewCreated passes the same list to the image adapter.
        imageFiles = new ArrayList<>(4);
        imageList = (RecyclerView) rootView.findViewById(R.id.rv_image_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        imageList.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission request 1 opens the gallery and request 2 opens the camera.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    openGallery();
                }
                break;
            case 2:
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    openCamera();
                }
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((b.b.c.i) requireActivity()).s().f();

        // All six buttons share this fragment's onClick, which tells them apart by comparing the
        // clicked view.
        incomeButton.setOnClickListener(this);
        expenseButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
        categoryButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        imageAdapter = new AddImageAdapter(imageFiles, new ImageActionHandler(this));
        imageList.setAdapter(imageAdapter);

        // Income is the starting type, so the tints and the "category_type" key are set before the
        // user taps anything.
        applyIncomeStyle();
        amountInput.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                amountInput.setErrorEnabled(false);
                // Returning false leaves the event unconsumed so focus and typing still work; the
                // touch only clears the amount error.
                return false;
            }
        });
        categoryButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                categoryHint.setVisibility(View.GONE);
                // Returning false lets the normal click still reach onClick and open the category
                // picker.
                return false;
            }
        });
    }

    /**
     * Marker type with no methods, passed to the image adapter through ImageActionHandler.
     */
    public interface ImageActionListener {}

    /** The image list's link back to this form (the remove confirm reads its fragment). */
    public static class ImageActionHandler implements ImageActionListener {
        /**
         * A direct reference to the form, so the handler lives no longer than the adapter that
         * holds it.
         */
        public final AddTransactionFragment fragment;

        public ImageActionHandler(AddTransactionFragment fragment) {
            this.fragment = fragment;
        }
    }

    public interface ItemClickListener {
        /**
         * Callback receiving a picked value together with its position in the list.
         */
        void onItemClick(String value, int position);
    }
}
