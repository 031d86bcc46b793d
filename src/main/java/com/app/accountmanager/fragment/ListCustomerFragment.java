/*
 * Shows the customers of the account stored in ImageUtility.cache under "ACCOUNT", with separate
 * totals for negative and non-negative balances, and lets the user search, filter, sort and export
 * them as a PDF. onCreateView starts observing a grouped customer query. Each result replaces
 * customerList, rebuilds the adapter through ListData and recomputes the totals. onViewCreated
 * fills the account header and wires navigation, the export thread and a bottom sheet whose
 * buttons only record filterByString and filterByValue; the sheet's result button is what applies
 * them to customerList. The cache must hold "ACCOUNT" and a Long under "USER_ID" before the view
 * is created.
 */
package com.app.accountmanager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i;
import b.x.j;

import app.imageutil.ImageUtility;
import app.adapter.CustomerAdapter;
import app.dao.CustomerDaoImpl;
import app.dao.CustomerSummaryLoader;
import app.model.Account2;
import app.model.CustomerRecord;
import app.report.ReportBuilder;
import app.report.SharingHelper;
import app.report.ReportPdfWriter;
import app.repository.ExpenseDaoProvider;
import app.viewmodel.ExpenseViewModel;
import com.app.mymanager.R;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements SearchView.OnQueryTextListener so typed search text reaches onQueryTextChange.
 */
public class ListCustomerFragment extends Fragment implements SearchView.OnQueryTextListener {

    public CustomerAdapter customerListAdapter;
    public ExpenseViewModel mAccountAndCustViewModel;
    /**
     * Latest list delivered by the observer. It is null until the first result arrives, and the
     * filter, search-hint and export code all read it.
     */
    public List<CustomerRecord> customerList;
    public RecyclerView customerListRecyclerView;
    public TextView TotalCustomerBalanceTextView, TotalCustomerCreditTextView;
    public MaterialButton viewReportBtn;
    public Dialog pdfLoadingDialog;
    /**
     * Read from the cache as a Long and unboxed, so a missing "USER_ID" entry throws
     * NullPointerException in onCreateView.
     */
    public long USER_ID;
    public SearchView customerSearchView;
    public ImageView filterCustomerImageView, ivPdf;
    public BottomSheetDialog customerFilterBottomSheetDialog;
    public MaterialToolbar CustomerListToolbar;
    public MaterialCardView cvAccountLists;
    public TextView tvAccountName, tvAccountOwner, tvAccountNumber, tvAccountSymbol;
    public ImageView ivAccount;
    public Account2 mAccountInfo;
    /**
     * filterByString picks the balance group (All, Receivable, Payable or Settled) and
     * filterByValue picks the sort order. Both start as "All" and "Most Recent" in onCreateView
     * and only take effect when the sheet's result button is pressed.
     */
    public String filterByString, filterByValue;
    public RadioGroup radioGroup;
    public Button filterBtnAll, filterBtnReceivables, filterBtnPayables, filterBtnSettled;

    /**
     * Declares no methods; ListData passes a CustomerClickHandler to CustomerAdapter as this type.
     */
    public interface AdapterCallback {
    }

    /**
     * The listener CustomerAdapter hands to CustomerClickListener, which navigates from this
     * fragment's view.
     */
    public static class CustomerClickHandler implements AdapterCallback {
        /**
         * Holds the fragment so the handler can reach its view.
         */
        public final ListCustomerFragment fragment;

        public CustomerClickHandler(ListCustomerFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ListCustomerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.am_fragment_list_customer, container, false);
        customerListRecyclerView = v.findViewById(R.id.rv_customer_list);
        customerListRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
        // Scoped to the activity, so every fragment of that activity that asks for
        // ExpenseViewModel gets the same instance and repository.
        mAccountAndCustViewModel = new ViewModelProvider(requireActivity()).get(ExpenseViewModel.class);
        ExpenseDaoProvider customerRepository = mAccountAndCustViewModel.expenseRepo;
        // ImageUtility.cache must hold an Account under "ACCOUNT" before this view is created, or the
        // cast or the id read fails.
        long accountId = ((Account2) ImageUtility.cache.get("ACCOUNT")).accountRowId;
        // The cast assumes the repository's dao is a CustomerDaoImpl; any other implementation
        // throws ClassCastException here.
        CustomerDaoImpl customerDao = (CustomerDaoImpl) customerRepository.dao;
        // Customers of the current account with the sum of their transactions, observed for changes
        j query = j.i("SELECT C.id, C.account_id, C.customer_name, C.country_code, C.mobile_number, C.customer_creation_date, C.customer_image, C.collection_date, SUM(T.amount) as totalAmount, MAX(T.transaction_creation_date) as transactionCreationDate from Customer C LEFT JOIN `Transaction` T ON C.id = T.customer_id where account_id = ? GROUP BY C.id, C.account_id, C.customer_name, C.country_code, C.mobile_number, C.customer_creation_date ORDER BY transactionCreationDate DESC, C.customer_name",
                1);
        // The LEFT JOIN keeps customers with no transactions, giving them NULL totalAmount and
        // transactionCreationDate. Under DESC ordering SQLite puts those NULL dates after dated
        // rows, and equal dates fall back to customer_name.
        query.j(1, accountId);
        // Observed with the view's lifecycle owner, so updates are tied to this view rather than
        // to the fragment. The callback uses TotalCustomerBalanceTextView and
        // TotalCustomerCreditTextView, which are assigned further down this method, so they must
        // be set before the first result is delivered.
        customerDao.db.e.b(new String[]{"Customer", "Transaction"}, false, new CustomerSummaryLoader(customerDao, query)).observe(getViewLifecycleOwner(), new Observer<List<CustomerRecord>>() {
            @Override
            public void onChanged(List<CustomerRecord> data) {
                customerList = data;
                ListData(customerList);
                // temp1 sums the negative balances and temp2 sums the rest. Example: balances
                // -500, 200 and 0 give temp1 = -500 and temp2 = 200, because zero falls into temp2
                // and adds nothing.
                long temp1 = 0L;
                long temp2 = 0L;
                for (CustomerRecord n : customerList) {

                    if (n.balance < 0L) {
                        temp1 = temp1 + n.balance;
                    } else {
                        temp2 = temp2 + n.balance;
                    }
                }

                // The label resource is set first and the formatted sum is appended after it.
                // NumberFormat uses the default locale, so -1500 shows as "-1,500" where commas
                // group digits. The negative total goes in the balance view, next to the "you will
                // get" label.
                TotalCustomerBalanceTextView.setText(R.string.am_Rs);
                TotalCustomerBalanceTextView.append(" " + NumberFormat.getInstance().format(temp1));
                ((TextView) requireView().findViewById(R.id.tv_total_credit_customer)).setText(R.string.am_you_will_get);
                TotalCustomerCreditTextView.setText(R.string.am_Rs);
                TotalCustomerCreditTextView.append(" " + NumberFormat.getInstance().format(temp2));
                ((TextView) requireView().findViewById(R.id.tv_total_payment_customer)).setText(R.string.am_you_will_give);
            }
        });

        TotalCustomerCreditTextView = v.findViewById(R.id.tv_payment_customer_summary);
        TotalCustomerBalanceTextView = v.findViewById(R.id.tv_credit_customer_summary);
        viewReportBtn = v.findViewById(R.id.btn_view_report_customer_summary);
        filterCustomerImageView = v.findViewById(R.id.iv_filter_customer);
        ivPdf = v.findViewById(R.id.iv_pdf_customer);
        // IME_ACTION_DONE replaces the search action on the keyboard, and the hint set here is
        // overwritten with a customer count once ListData runs.
        customerSearchView = v.findViewById(R.id.sv_customer_list);
        customerSearchView.setQueryHint("Search Customer");
        customerSearchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        customerSearchView.setOnQueryTextListener(this);
        CustomerListToolbar = v.findViewById(R.id.toolbar_account_customer_list);
        cvAccountLists = v.findViewById(R.id.cv_account_customer_list);
        tvAccountName = v.findViewById(R.id.tv_account_name_customer_list);
        tvAccountOwner = v.findViewById(R.id.tv_account_owner_customer_list);
        tvAccountNumber = v.findViewById(R.id.tv_account_number_customer_list);
        tvAccountSymbol = v.findViewById(R.id.tv_account_name_symbol_customer_list);
        ivAccount = v.findViewById(R.id.img_account_image);
        // The same cache entry that supplied accountId, kept here for the header and the PDF file
        // name used in onViewCreated.
        mAccountInfo = (Account2) ImageUtility.cache.get("ACCOUNT");
        USER_ID = (Long) ImageUtility.cache.get("USER_ID");
        filterByString = "All";
        // Matches radio_button_1, which onViewCreated checks before any listener is attached.
        filterByValue = "Most Recent";
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The export thread may still hold the dialog, so it is dismissed and cleared here and in
        // onPause and onResume. This stops the dialog from outliving the fragment.
        if (pdfLoadingDialog != null) {
            pdfLoadingDialog.dismiss();
            pdfLoadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The sheet is built anew in each onViewCreated, so the one tied to the view being
        // destroyed is dismissed here. It is not nulled, and the next view replaces it.
        if (customerFilterBottomSheetDialog != null) {
            customerFilterBottomSheetDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the search text without submitting it, so the list is not left filtered by a
        // query the user no longer sees.
        customerSearchView.setQuery("", false);
        // Example: a list of 1 gives "1 Customer" and a list of 3 gives "3 Customers". With
        // customerList still null the hint is left as it is.
        if (customerList != null && customerList.size() == 1) {
            customerSearchView.setQueryHint(customerList.size() + " Customer");
        } else if (customerList != null) {
            customerSearchView.setQueryHint(customerList.size() + " Customers");
        }
        if (pdfLoadingDialog != null) {
            pdfLoadingDialog.dismiss();
            pdfLoadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // requireNonNull throws at once if s() returns null. Like onViewCreated, this call runs
        // each time the fragment returns to the foreground.
        Objects.requireNonNull(((i) requireActivity()).s()).f();
        if (pdfLoadingDialog != null) {
            pdfLoadingDialog.dismiss();
            pdfLoadingDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {

        Objects.requireNonNull(((i) requireActivity()).s()).f();
        Button addCustomerButton = v.findViewById(R.id.btn_add_customer);
        addCustomerButton.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.nav_add_customer, null));

        // mAccountInfo was read from the cache in onCreateView, which runs before this method, so
        // it is already set here.
        if (mAccountInfo.accountImage != null) {
            tvAccountSymbol.setVisibility(View.GONE);
            File mFile = ImageUtility.createTxnImageFile(ivAccount.getContext(), mAccountInfo.accountImage);
            Glide.with(ivAccount).load(mFile.getAbsolutePath()).into(ivAccount);

        } else {
            ivAccount.setVisibility(View.GONE);
            // Initials come from the first two space-separated words. "Petty Cash" gives "PC" and
            // "savings" gives "S". "Petty  Cash" with two spaces splits into an empty second word
            // and gives "P". accountName needs at least one character before its first space, or
            // substring throws.
            String[] SplitAccountName = mAccountInfo.accountName.split(" ");
            String AccountSymbol = SplitAccountName[0].substring(0, 1);
            if (SplitAccountName.length > 1) {
                if (!SplitAccountName[1].equals("")) {
                    AccountSymbol = AccountSymbol + SplitAccountName[1].substring(0, 1);
                }
            }
            tvAccountSymbol.setText(AccountSymbol.toUpperCase());
        }

        tvAccountName.setText(mAccountInfo.accountName);
        tvAccountOwner.setText(mAccountInfo.accountOwnerName);
        // accountNumber is shown with a leading "+" sign.
        tvAccountNumber.setText("+" + mAccountInfo.accountNumber);

        CustomerListToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the toolbar's navigation icon to the activity's back handling.
                requireActivity().onBackPressed();
            }
        });

        cvAccountLists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.nav_account_profile, null, null);
            }
        });

        // Shows a blocking loading dialog, then writes the report on a separate thread so the main
        // thread stays free while the PDF is built.
        ivPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LayoutInflater inflater = requireActivity().getLayoutInflater();
                final View popupView = inflater.inflate(R.layout.am_loading, null);
                ImageView loadingImageView = popupView.findViewById(R.id.custom_loading_imageView);
                Animation rotationInfinite = AnimationUtils.loadAnimation(requireContext(), R.anim.am_rotate_infinite);
                loadingImageView.startAnimation(rotationInfinite);
                TextView textView = popupView.findViewById(R.id.custom_loading_textView);
                textView.setText("Generating PDF Report...");
                Glide.with(requireActivity()).load(R.drawable.am_logo).into(loadingImageView);
                // The dialog is built through the b.b.c helper and kept in pdfLoadingDialog, so
                // pause, resume and destroy can dismiss it.
                b.b.c.h_2.a_2 aAlertDialog = new b.b.c.h_2.a_2(requireActivity());
                b.b.c.h_2.b_2 alertParams = aAlertDialog.a;
                alertParams.k = false;
                alertParams.o = popupView;
                pdfLoadingDialog = aAlertDialog.a().dialog;
                pdfLoadingDialog.show();

                // Captured on the main thread because requireContext throws IllegalStateException
                // once the fragment is detached, which can happen before the thread runs.
                final Context reportContext = requireContext();
                Thread threadA = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The name joins the account name, "_acc_summary_", a timestamp in
                        // dd_MMM_yyyy_HHmmss form, "_", the user id and ".pdf". A timestamp down
                        // to the second keeps repeated exports from reusing one name.
                        String pdfName = mAccountInfo.accountName + "_acc_summary" + "_" + new SimpleDateFormat("dd_MMM_yyyy_HHmmss").format(new Date()) + "_";
                        pdfName = pdfName + USER_ID + ".pdf";
                        File pdfFile = ImageUtility.createReportFile(reportContext, pdfName);

                        // Devices at API 24 (N) or newer use ReportPdfWriter and older ones use
                        // ReportBuilder. Both get the same view, file, customerList and account,
                        // so customerList must be non-null by the time of the click.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ReportPdfWriter.writeAllCustomersReport(v, pdfFile, customerList, (Account2) ImageUtility.cache.get("ACCOUNT"));
                        } else {
                            ReportBuilder.writeAllCustomersReport(v, pdfFile, customerList, (Account2) ImageUtility.cache.get("ACCOUNT"));
                        }
                        // the dialog may already have been dismissed and cleared by the lifecycle callbacks
                        Dialog loadingDialog = pdfLoadingDialog;
                        // The field is read once into a local, so the null check and the dismiss
                        // use the same reference even if a lifecycle callback clears the field in
                        // between.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        SharingHelper.openPdf(reportContext, pdfFile, v);
                    }
                });
                threadA.start();
            }
        });

        viewReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records "customer" under "viewReport" in the shared cache before navigating to
                // the report destination.
                ImageUtility.cache.put("viewReport", "customer");
                Navigation.findNavController(v).navigate(R.id.nav_customer_report, null, null);
            }
        });

        customerFilterBottomSheetDialog = new BottomSheetDialog(requireContext());
        customerFilterBottomSheetDialog.setContentView(R.layout.am_filter_account_holder_bottom_sheet_modal);
        FrameLayout bottomSheet = customerFilterBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // BottomSheetBehavior.from returns the behavior attached to that view, so both calls act
        // on the same object. It opens expanded, and with skipCollapsed and hideable set, dragging
        // down hides it rather than stopping at a peek height.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setHideable(true);

        radioGroup = customerFilterBottomSheetDialog.findViewById(R.id.radioGroup);
        RadioButton radioButton = radioGroup.findViewById(R.id.radio_button_1);
        // Checked before the listener below is attached, so this initial check leaves
        // filterByValue at its "Most Recent" default and does not change it.
        radioButton.setChecked(true);

        filterBtnAll = customerFilterBottomSheetDialog.findViewById(R.id.btn_filter_all);
        filterBtnReceivables = customerFilterBottomSheetDialog.findViewById(R.id.btn_filter_Receivables);
        filterBtnPayables = customerFilterBottomSheetDialog.findViewById(R.id.btn_filter_Payables);
        filterBtnSettled = customerFilterBottomSheetDialog.findViewById(R.id.btn_filter_Settled);

        filterCustomerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerFilterBottomSheetDialog.show();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a sort key. Any id other than buttons 1 to 4 falls
                // through to "Least Amount".
                if (checkedId == (customerFilterBottomSheetDialog.findViewById(R.id.radio_button_1)).getId()) {
                    filterByValue = "Most Recent";
                } else if (checkedId == (customerFilterBottomSheetDialog.findViewById(R.id.radio_button_2)).getId()) {
                    filterByValue = "Highest Amount";
                } else if (checkedId == (customerFilterBottomSheetDialog.findViewById(R.id.radio_button_3)).getId()) {
                    filterByValue = "By Name";
                } else if (checkedId == (customerFilterBottomSheetDialog.findViewById(R.id.radio_button_4)).getId()) {
                    filterByValue = "Oldest";
                } else {
                    filterByValue = "Least Amount";
                }

            }
        });

        // Each of the four buttons only records the group and restyles the buttons. The list
        // itself changes only when View Result is pressed.
        filterBtnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterByString = "All";
                FilterButtonColorChange(ListCustomerFragment.this);
            }
        });

        filterBtnReceivables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterByString = "Receivable";
                FilterButtonColorChange(ListCustomerFragment.this);
            }
        });

        filterBtnPayables.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterByString = "Payable";
                FilterButtonColorChange(ListCustomerFragment.this);
            }
        });

        filterBtnSettled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterByString = "Settled";
                FilterButtonColorChange(ListCustomerFragment.this);
            }
        });

        View viewResult = customerFilterBottomSheetDialog.findViewById(R.id.btn_view_result);
        viewResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CustomerRecord> finalList;
                // "All" uses customerList itself, so the sort below reorders the observed list in
                // place. The other groups copy into a new list. Example: balances -100, 0 and 50
                // give Receivable [-100], Payable [50] and Settled [0]. Any value other than the
                // first three is treated as Settled.
                if (filterByString.equals("All")) {
                    finalList = customerList;
                } else if (filterByString.equals("Receivable")) {
                    finalList = new ArrayList<>();
                    for (CustomerRecord c : customerList) {
                        if (c.balance < 0L) {
                            finalList.add(c);
                        }
                    }
                } else if (filterByString.equals("Payable")) {
                    finalList = new ArrayList<>();
                    for (CustomerRecord c : customerList) {
                        if (c.balance > 0L) {
                            finalList.add(c);
                        }
                    }
                } else {
                    finalList = new ArrayList<>();
                    for (CustomerRecord c : customerList) {
                        if (c.balance == 0L) {
                            finalList.add(c);
                        }
                    }
                }

                // The comparator is chosen by filterByValue. Any value other than the first four
                // uses AbsoluteAmountComparator.
                Comparator<CustomerRecord> cmp;
                if (filterByValue.equals("Most Recent")) {
                    cmp = new CustomerRecord.ReverseCountComparator();

                } else if (filterByValue.equals("Highest Amount")) {
                    cmp = new CustomerRecord.ReverseAbsoluteAmountComparator();

                } else if (filterByValue.equals("By Name")) {
                    cmp = new CustomerRecord.CustomerNameComparator();

                } else if (filterByValue.equals("Oldest")) {
                    cmp = new CustomerRecord.CountComparator();

                } else {
                    cmp = new CustomerRecord.AbsoluteAmountComparator();

                }

                Collections.sort(finalList, cmp);
                // ListData builds a fresh adapter for the result. The sheet is hidden rather than
                // dismissed, so its checked radio button and button colours stay for the next time
                // it opens.
                ListData(finalList);
                customerFilterBottomSheetDialog.hide();
            }
        });
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text can arrive before the first query result, when no adapter exists yet. Returning
        // false leaves SearchView's default handling in place.
        if (customerListAdapter == null) {
            return false;
        }
        // The text goes to the adapter's filter, and the adapter is set on the RecyclerView again
        // afterwards.
        customerListAdapter.filter.filter(newText);
        customerListRecyclerView.setAdapter(customerListAdapter);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView run its default submit handling, since search already
        // happens as the text changes.
        return false;
    }

    /**
     * Each call replaces the adapter and its CustomerClickHandler. The visibility and hint logic
     * reads the customerList field, not the customerLists argument, so a filtered result is
     * counted by the full list.
     */
    public final void ListData(List<CustomerRecord> customerLists) {
        customerListAdapter = new CustomerAdapter(customerLists, new CustomerClickHandler(this));
        customerListRecyclerView.setAdapter(customerListAdapter);
        // An empty list hides search, filter and PDF export. Nothing in this method shows them
        // again when a later list has customers.
        if (customerList.size() == 0) {
            customerSearchView.setVisibility(View.GONE);
            filterCustomerImageView.setVisibility(View.GONE);
            ivPdf.setVisibility(View.GONE);
        } else {
            if (customerList.size() == 1) {
                customerSearchView.setQueryHint(customerList.size() + " Customer");
            } else {
                customerSearchView.setQueryHint(customerList.size() + " Customers");
            }
        }
    }

    /**
     * The selected group's button gets white text on the primary colour and the other three get
     * gray text on white. Any value other than All, Receivable or Payable highlights Settled.
     */
    public static void FilterButtonColorChange(ListCustomerFragment fragment) {
        if (fragment.filterByString.equals("All")) {
            fragment.filterBtnAll.setTextColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnAll.setBackgroundColor(fragment.getResources().getColor(R.color.am_colorPrimary));
            fragment.filterBtnReceivables.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnReceivables.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnPayables.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnPayables.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnSettled.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnSettled.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
        } else if (fragment.filterByString.equals("Receivable")) {
            fragment.filterBtnAll.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnAll.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnReceivables.setTextColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnReceivables.setBackgroundColor(fragment.getResources().getColor(R.color.am_colorPrimary));
            fragment.filterBtnPayables.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnPayables.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnSettled.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnSettled.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
        } else if (fragment.filterByString.equals("Payable")) {
            fragment.filterBtnAll.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnAll.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnReceivables.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnReceivables.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnPayables.setTextColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnPayables.setBackgroundColor(fragment.getResources().getColor(R.color.am_colorPrimary));
            fragment.filterBtnSettled.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnSettled.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
        } else {
            fragment.filterBtnAll.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnAll.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnReceivables.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnReceivables.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnPayables.setTextColor(fragment.getResources().getColor(R.color.am_grayColor));
            fragment.filterBtnPayables.setBackgroundColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnSettled.setTextColor(fragment.getResources().getColor(R.color.am_whiteColor));
            fragment.filterBtnSettled.setBackgroundColor(fragment.getResources().getColor(R.color.am_colorPrimary));
        }
    }

}
