/*
 * Shows one transaction's details and offers edit and delete. onCreateView reads the transaction
 * and its images from AppUtils.pendingValues under transaction_details and image_list_preview.
 * onViewCreated fills in the amount, money account, category, note and a horizontal image strip,
 * and uses red colours and expense wording for transactions of type Expense. Edit navigates to the
 * edit screen. Delete opens a confirmation dialog whose buttons are handled by
 * TransactionDetailsSaveListener and TransactionDetailsDismissListener, both given this fragment.
 */
package com.app.expensemanager.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i;

import app.util.AppUtils;
import app.category.adapter.DailyImageAdapter;
import app.report.listener.TransactionDetailsDismissListener;
import app.report.listener.TransactionDetailsImagePreviewListener;
import app.report.listener.TransactionDetailsSaveListener;
import app.category.model.Image;
import app.category.model.Transaction;
import app.category.viewmodel.ExpenseViewModel;
import com.app.mymanager.R;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsFragment extends Fragment {

    public ExpenseViewModel viewModel;

    public Transaction transaction;
    public List<Image> images;

    public TextView amountText, accountLabelText,
            accountNameText, categoryText, categoryLabelText,
            noteText;

    public RecyclerView imageList;

    public RelativeLayout imagesLayout, noteLayout, mainLayout;

    public ProgressBar loadingProgress;

    public MaterialButton editButton, deleteButton;

    public DailyImageAdapter imageAdapter;

    public List<String> imagePaths;

    public final static int initialPosition = 0;

    @SuppressLint("LongLogTag")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.em_fragment_transaction_details,
                container,
                false);

        // The provider is tied to the activity, so the same ExpenseViewModel instance is shared
        // with the activity's other fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);

        mainLayout = root.findViewById(R.id.ry_main);

        amountText = root.findViewById(R.id.tv_amount_transaction_details);

        accountLabelText = root.findViewById(R.id.tv_money_account_details);
        accountNameText = root.findViewById(R.id.tv_money_account_name_details);

        categoryLabelText = root.findViewById(R.id.tv_category_details_transaction_details);
        categoryText = root.findViewById(R.id.tv_category_transaction_details);

        noteLayout = root.findViewById(R.id.ry_note_details);
        noteText = root.findViewById(R.id.tv_note_transaction_details);

        imagesLayout = root.findViewById(R.id.ry_transaction_images);

        loadingProgress = root.findViewById(R.id.pb_image_loading_transaction_details);

        editButton = root.findViewById(R.id.btn_edit_transaction_transaction_details);
        deleteButton = root.findViewById(R.id.btn_delete_transaction_transaction_details);

        imageList = root.findViewById(R.id.rv_image_list_transaction_details);
        // The image strip scrolls sideways and is not reversed.
        imageList.setLayoutManager(new LinearLayoutManager(requireContext(),
                                                    RecyclerView.HORIZONTAL,
                                                            false));

        images = new ArrayList<>();
        imagePaths = new ArrayList<>();

        // Both values must be stored before this screen opens. images must not be null because
        // onViewCreated calls images.size(). The unchecked cast assumes a List of Image.
        transaction = (Transaction) AppUtils.pendingValues.get("transaction_details");
        images = (List<Image>) AppUtils.pendingValues.get("image_list_preview");

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                     Bundle savedInstanceState) {

        ((i) requireActivity()).s().f();

        // setText puts the em_Rs string first and append adds the amount. Example: an Income of
        // 1200 shows as the em_Rs string, a space, then 1200.
        amountText.setText(R.string.em_Rs);

        // Any type other than exactly "Income" shows expenseAmount.
        amountText.append(transaction.transactionType.equals("Income")? " "+transaction.incomeAmount :
                " "+transaction.expenseAmount);

        // Only "Expense" changes the colours and label; other types keep the layout's defaults.
        if(transaction.transactionType.equals("Expense")) {
            amountText.setTextColor(getResources().getColor(R.color.em_redColor));
            categoryLabelText.setText("Expense Category");
            mainLayout.setBackgroundColor(getResources()
                    .getColor(R.color.em_redColorRipple));
        }

        // Income goes into an account and anything else comes out of one, which is why the label
        // wording differs.
        accountLabelText.setText(transaction.transactionType.equals("Income")? "To Money Account" :
                "From Money Account");

        accountNameText.setText(transaction.transactionMoneyAccount);

        categoryText.setText(transaction.transactionCategory);

        // An empty note hides the whole note row; note must not be null for length() to work.
        if(transaction.note.length() == 0) {
            noteLayout.setVisibility(View.GONE);
        } else {
            noteText.setText(transaction.note);
        }

        // With no images the whole images section is hidden. Otherwise the adapter is set and the
        // loading bar is hidden.
        if(images.size() == 0) {
            imagesLayout.setVisibility(View.GONE);
        } else {
            // The adapter gets the images, the transaction and a preview listener that holds this
            // fragment.
            imageAdapter = new DailyImageAdapter(images,
                    transaction,
                    new TransactionDetailsImagePreviewListener(this),
                    true);
            imageList.setAdapter(imageAdapter);
            loadingProgress.setVisibility(View.GONE);
        }

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates from the fragment's root view, passing no arguments or navigation
                // options.
                Navigation.findNavController(getView()).navigate(R.id.nav_edit_transaction,
                        null, null);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage("Are you sure to delete selected transaction?");
                builder.setTitle("DELETE");
                // A cancelable dialog can be closed with Back without calling either button
                // listener.
                builder.setCancelable(true);

                // "Delete" runs TransactionDetailsSaveListener and "Cancel" runs
                // TransactionDetailsDismissListener, and both get this fragment.
                builder.setPositiveButton(
                        "Delete",
                        new TransactionDetailsSaveListener(TransactionDetailsFragment.this))
                        .setNegativeButton("Cancel", new TransactionDetailsDismissListener(TransactionDetailsFragment.this));

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

    }

}
