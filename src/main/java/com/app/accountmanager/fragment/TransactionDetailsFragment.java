/*
 * Shows one transaction's details: the customer's photo or initials, the date, the amount, the
 * note and any attached images, with edit, delete and share actions. The customer, transaction and
 * account are read from the static ImageUtility.cache in onCreateView and used to fill the views
 * in onViewCreated, so all three entries must be cached before the view is created. Images arrive
 * asynchronously from an activity-scoped view model, and each update replaces the images field and
 * the list adapter. Sharing first needs storage write permission. When that permission is missing,
 * the request result comes back through onRequestPermissionsResult, which leads to the same
 * shareTransaction call.
 */
package com.app.accountmanager.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i;

import app.imageutil.ImageUtility;
import app.adapter.EditImageAdapter;
import app.accountmanager.listeners.TransactionDeleteListener;
import app.accountmanager.listeners.TransactionDetailsDismissListener;
import app.accountmanager.listeners.TransactionDetailsFragmentHolder;
import app.model.Account2;
import app.model.Customer;
import app.model.Image;
import app.model.Transaction;
import app.report.SharingHelper;
import app.viewmodel.TransactionImageViewModel;

import com.app.mymanager.R;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsFragment extends Fragment {
    public TextView customerSymbolView;
    public TextView customerNameView;
    public TextView dateView;
    public TextView amountView;
    public TextView noteView;

    public ProgressBar imageLoadingBar;

    public MaterialButton editButton;
    public MaterialButton deleteButton;
    public MaterialButton shareButton;

    public RelativeLayout noteLayout;
    public View noteView1;
    public RelativeLayout imagesView1;
    public View imagesView2;

    public LinearLayout imageContainer;

    public View view;

    //Shared image list
    public List<Image> images;

    //Shared customer , transaction , account object
    public Customer cust;
    public Transaction transaction;
    public Account2 account;

    public CardView cardView;
    public ImageView imageView;

    // Horizontal list of the transaction's images
    public RecyclerView imageList;
    public TransactionImageViewModel mViewModel;

    /**
     * Request code that links the share button's permission request to its result in
     * onRequestPermissionsResult; results with any other code are ignored there.
     */
    private static final int PERMISSION_STORAGE_CODE = 121;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.am_fragment_transaction_details, container, false);
        customerSymbolView = view.findViewById(R.id.tv_customer_symbol_trasaction_details);
        customerNameView = view.findViewById(R.id.tv_customer_name_transaction_details);
        dateView = view.findViewById(R.id.tv_customer_transaction_date_transaction_details);
        amountView = view.findViewById(R.id.tv_customer_transaction_money_transaction_details);
        noteView = view.findViewById(R.id.tv_note_details_transaction_details);
        TextView imagesView = view.findViewById(R.id.tv_images_transaction_details);
        imageLoadingBar = view.findViewById(R.id.pb_image_loading_transaction_details);
        editButton = view.findViewById(R.id.btn_edit_transaction_transaction_details);
        deleteButton = view.findViewById(R.id.btn_delete_transaction_transaction_details);
        shareButton = view.findViewById(R.id.btn_share_transaction_transaction_details);
        noteLayout = view.findViewById(R.id.ry_note_details);
        noteView1 = view.findViewById(R.id.view_1);
        imagesView1 = view.findViewById(R.id.ry_transaction_images);
        imagesView2 = view.findViewById(R.id.view_2);
        imageContainer = view.findViewById(R.id.ly_transaction_image_transaction_details);
        cardView = view.findViewById(R.id.cv_customer_image_card);
        imageView = view.findViewById(R.id.iv_customer_photo1);
        // The view model comes from the activity's provider, so it outlives this fragment and is
        // shared with other fragments of the same activity that request it the same way.
        mViewModel = new ViewModelProvider(requireActivity()).get(TransactionImageViewModel.class);


        // These casts give null if a key was never stored, and onViewCreated dereferences
        // transaction and cust without checks, so the cache must hold every entry beforehand.
        cust = (Customer) ImageUtility.cache.get("CUSTOMER");
        transaction = (Transaction) ImageUtility.cache.get("TRANSACTION");
        account = (Account2) ImageUtility.cache.get("ACCOUNT");
        // Starts empty so the field is non-null until the first image list arrives from the view
        // model.
        images = new ArrayList<>();

        imageList = (RecyclerView) view.findViewById(R.id.rv_image_list_transaction_details);


        // Set layout manager to position the items
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        imageList.setLayoutManager(layoutManager);

        imageList.setItemAnimator(new DefaultItemAnimator());

        return view;
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        ((i) requireActivity()).s().t();
        view = v;
        // The row id is narrowed to int for the query. The observer is tied to the view lifecycle,
        // so it stops when the view is destroyed.
        mViewModel.getTransactionImages((int) transaction.transactionRowId).observe(getViewLifecycleOwner()
                , (List<Image>  images) -> {
                    this.images = images ;
                    // Each delivered list gets a new adapter instead of updating the old one.
                    EditImageAdapter adapter = new EditImageAdapter(images, null,
                            new TransactionDetailsFragmentHolder(TransactionDetailsFragment.this), "Yes");
                    imageList.setAdapter(adapter);
                    // An empty list hides both the images section and its divider; the loading bar
                    // is hidden after every delivery, empty or not.
                    if(this.images.size() == 0) {
                        imagesView2.setVisibility(View.GONE);
                        imagesView1.setVisibility(View.GONE);
                    }
                    imageLoadingBar.setVisibility(View.GONE);
                });
        // With a stored photo, the initials view is hidden and the name and date get a 150-pixel
        // left margin to sit beside the photo card; requestLayout makes the changed parameters
        // take effect.
        if(cust.customerImage != null) {
            customerSymbolView.setVisibility(View.GONE);
            File file = ImageUtility.createTxnImageFile(requireContext(), cust.customerImage);
            Glide.with(imageView).load(file.getAbsolutePath()).into(imageView);
            ViewGroup.MarginLayoutParams marginLayoutParams= (ViewGroup.MarginLayoutParams) customerNameView.getLayoutParams();
            marginLayoutParams.setMargins(150,0,0,0);
            customerNameView.requestLayout();
            marginLayoutParams= (ViewGroup.MarginLayoutParams) dateView.getLayoutParams();
            marginLayoutParams.setMargins(150,0,0,0);
            dateView.requestLayout();
        }
        else {
            cardView.setVisibility(View.GONE);
            // Initials come from splitting on single spaces: "Ann Lee" gives "AL", "Ann" gives
            // "A", and "Ann  Lee" with two spaces gives "A" because the second piece is empty. The
            // name must be non-empty and must not start with a space, since substring on an empty
            // first piece throws.
            String[] names = cust.customerName.split(" ");
            String customerSymbol = names[0].substring(0,1);  // Assign first letter of the first name as customer symbol always
            if(names.length > 1 && !names[1].equals("")) {  // Add first letter of the second name only when the second name is not blank
                customerSymbol = customerSymbol + names[1].substring(0,1);
            }
            customerSymbolView.setText(customerSymbol);
        }
        customerNameView.setText(cust.customerName);
        dateView.setText(ImageUtility.formatDateTime(transaction.transactionDate));
        // setText replaces any earlier text with the currency label, then append adds a space and
        // the amount formatted with the default locale, so 1500 becomes "1,500" where commas group
        // digits. Only credit turns red; other types keep the layout's colour.
        amountView.setText(R.string.am_Rs);
        if(transaction.type.equals("Credit")) {
            amountView.setTextColor(getResources().getColor(R.color.am_redColor)); // Change amount color to red for credit transaction
        }
        amountView.append(" " + NumberFormat.getInstance().format(transaction.amount));
        // An empty note hides the note section and its divider; note must be non-null because
        // equals is called on it.
        if(transaction.note.equals("")) {
            noteLayout.setVisibility(View.GONE);
            noteView1.setVisibility(View.GONE);
        }
        noteView.setText(transaction.note);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finds the navigation controller from the root view saved in onViewCreated rather
                // than from the clicked button; no arguments are passed to the edit screen.
                Navigation.findNavController(TransactionDetailsFragment.this.view)
                        .navigate(R.id.action_transactionDetailsEditTransaction_to_editTransactionFragment, null, null);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both handlers receive this fragment so they can act on it after the user's
                // choice; the dialog is cancelable, so back or an outside touch also dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                builder.setMessage("Are you sure to delete selected transaction?");
                builder.setTitle("DELETE");
                builder.setCancelable(true);
                builder.setPositiveButton("Delete", new TransactionDeleteListener(TransactionDetailsFragment.this))
                        .setNegativeButton("Cancel", new TransactionDetailsDismissListener(TransactionDetailsFragment.this));

                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Without write permission the share is deferred; onRequestPermissionsResult shares
               // only if the request is granted.
               if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                   requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE_CODE);
               } else {
                   shareTransaction();

               }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_STORAGE_CODE: {
                // grantResults can be empty when the request is interrupted, so the length check
                // guards the index; a denial ends here with nothing shared.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   shareTransaction();

                }
            }
        }
    }

    public final void shareTransaction() {
        // The template holds three %s slots that String.format fills later. The absolute amount is
        // appended as literal text, so the sign only picks the verb: -2500 reads "You will pay
        // Rs.2,500." in a comma-grouping locale, a positive amount reads "get", and zero reads
        // "pay".
        String message = "Transaction details from %s (%s) : \n You will %s Rs.";
        message += NumberFormat.getInstance().format(Math.abs(transaction.amount));

        message += ".\n";
        message += "\n";
        message += "Sent from My Manager App : https://play.google.com/store/apps/details?id=com.app.mymanager";
        message = String.format(message,
                account.accountName, account.accountNumber, (transaction.amount > 0L ? "get" : "pay"));
        // The image container is captured as a bitmap and passed to SharingHelper.shareToWhatsApp
        // together with the message and the customer's country code and mobile number.
        Bitmap b = ImageUtility.captureView(imageContainer);
        SharingHelper.shareToWhatsApp(requireContext(), cust.countryCode, cust.mobileNumber, message, null, b);
    }
    public interface Listener {
    }
}
