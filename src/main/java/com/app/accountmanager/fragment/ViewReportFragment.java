/*
 * Shows a transaction report in one of three modes, chosen by the cached "viewReport" value:
 * "account" covers every transaction of the user across accounts, "customer" covers the
 * transactions of one account's customers, and any other value covers one customer. onCreateView
 * binds the views and reads the account, customer and user id from ImageUtility.cache.
 * onViewCreated then starts a query whose every result replaces the full list, copies it into a
 * filtered list, rebuilds the adapter and recomputes the totals. The date buttons and the duration
 * sheet set startDateMillis and endDateMillis, with zero meaning no bound, and applyDateFilter
 * rebuilds the filtered list from them. The export buttons write the filtered list to a PDF on a
 * background thread behind a progress dialog, then open or share the file.
 */
package com.app.accountmanager.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.i;
import b.x.j;

import app.imageutil.ImageUtility;
import app.adapter.CustomerReportAdapter;
import app.adapter.OverallReportAdapter;
import app.adapter.ReportAdapter;
import app.dao.TransactionDaoImpl;
import app.dao.TransactionsCallable;
import app.dao.TransactionsWithCustomersAndAccountsCallable;
import app.dao.TransactionsWithCustomersCallable;
import app.accountmanager.listeners.ViewReportActionCallback;
import app.accountmanager.listeners.ViewReportLoadedCallback;
import app.accountmanager.listeners.ViewReportDurationCallback;
import app.accountmanager.listeners.ReportDateSelectedCallback;
import app.accountmanager.listeners.ViewReportDateValidator;
import app.accountmanager.listeners.ViewReportEndDateCallback;
import app.accountmanager.listeners.ViewReportStartDateCallback;
import app.model.Account2;
import app.model.Customer;
import app.model.Transaction;
import app.model.TransactionDetails;
import app.model.TransactionView;
import app.report.ReportBuilder;
import app.report.ReportPdfWriter;
import app.report.SharingHelper;
import app.viewmodel.ReportViewModel;
import com.app.mymanager.R;

import c.f.b.d.m.a_2;
import c.f.b.d.m.q;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewReportFragment extends Fragment {
    /**
     * Both are set from the cache in onCreateView. Only the "customer" mode reads account. Only
     * the single-customer mode and its download and share buttons read customer.
     */
    public Account2 account;
    public Customer customer;
    /**
     * A new map is built on each export thread before the report writer receives it. Its keys are
     * startDate, endDate and transactionList, plus customer and/or account depending on the
     * report.
     */
    public Map<String , Object> reportParams ;
    /**
     * Zero means that side of the date range is open. onCreateView resets both dates to zero, and
     * the preset durations store midnights of the chosen days.
     */
    public long userId,endDateMillis,startDateMillis;

    public MaterialToolbar toolbar;
    public MaterialButton startDateButton, endDateButton,durationButton, shareButton,downloadButton,downloadAccountButton;
    public TextView netBalanceView, entriesCountView,creditTotalView, paymentTotalView;
    public BottomSheetDialog durationSheet;
    public RadioGroup durationGroup;
    public RecyclerView reportList;
    public ReportViewModel viewModel;
    /**
     * Each pair holds the full result of the last query emission and the subset that passes the
     * date range. The observers fill only the pair that matches reportType.
     */
    public List<TransactionDetails> accountTransactions,filteredAccountTransactions;
    public List<Transaction> transactions,filteredTransactions;
    public List<TransactionView> customerTransactions,filteredCustomerTransactions;
    public String reportType;
    /**
     * Holds the dialog of the latest export so the lifecycle callbacks can dismiss it. Each export
     * thread keeps its own final reference to the same dialog and dismisses it when done.
     */
    public Dialog progressDialog;
    /**
     * Wires every control once the views exist: first the mode-specific title, button visibility
     * and query, then the navigation, date, duration and export listeners. reportType is kept for
     * applyDateFilter and the account export, so the cache must already hold "viewReport" or the
     * toString call fails.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((i) requireActivity()).s().f();

        reportType = ImageUtility.cache.get("viewReport") .toString();

        // The all-accounts mode hides the single-customer download and share buttons.
        // downloadAccountButton stays visible for the overall PDF.
        if(reportType.equals("account")){
            toolbar.setTitle("All Account Report");
            downloadButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);

            // The repository's dao is cast to its implementation so that its database field can be
            // reached directly.
            TransactionDaoImpl transactionDao = (TransactionDaoImpl) viewModel.reportRepo.dao;
            // Joins each transaction to its customer and to that customer's account, and keeps
            // rows whose account belongs to userId. It sorts by account name and then newest
            // transaction first, so each account's rows stay together in the list and in the
            // exported PDF.
            j query = j.i("SELECT T.id, T.customer_id, T.amount, T.type, T.note, T.transaction_date, T.transaction_creation_date, C.customer_name as customerName, C.mobile_number as customerNumber, C.country_code as countryCode, A.account_name as accountName, A.account_owner_name as accountOwnerName, A.account_number as accountOwnerNumber from `Transaction` T JOIN Customer C ON T.customer_id = C.id JOIN Account A ON A.id = C.account_id WHERE A.user_id =? ORDER BY account_name, transaction_date DESC",
                    1);
            query.j(1, userId);
            transactionDao.database.e.b(new String[]{"Transaction", "Customer", "Account"}, true,
                    new TransactionsWithCustomersAndAccountsCallable(transactionDao, query)).observe(getViewLifecycleOwner(), new Observer<List<TransactionDetails>>() {
                @Override
                public void onChanged( List<TransactionDetails> listItem ) {
                    // Each emission replaces both lists. The filtered list starts as a separate
                    // full copy, so applyDateFilter can clear and refill it without touching the
                    // full list.
                    accountTransactions = listItem;
                    filteredAccountTransactions = new ArrayList<>();
                    for (TransactionDetails item : accountTransactions)  filteredAccountTransactions.add(item);
                    // On each emission the adapter is built over the emitted list itself, while
                    // later filtering builds one over the filtered copy.
                    reportList.setAdapter(new OverallReportAdapter(listItem, new ViewReportLoadedCallback(ViewReportFragment.this)));
                    updateAccountTotals(listItem);
                }
            });
        }else if (reportType.equals("customer")) {
            // The customer mode lists every customer transaction of the cached account, so account
            // must be non-null here.
            toolbar.setTitle(  "Report of " + account.accountName);
            downloadButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);

            TransactionDaoImpl transactionDao = (TransactionDaoImpl) viewModel.reportRepo.dao;
            // Uses the same join as the all-accounts query but without the account columns. It is
            // limited to one account_id and sorted newest first.
            j query = j.i("SELECT T.id, T.customer_id, T.amount, T.type, T.note, T.transaction_date, T.transaction_creation_date, C.customer_name as customerName, C.mobile_number as customerNumber, C.country_code as countryCode from `Transaction` T JOIN Customer C ON T.customer_id = C.id JOIN Account A ON A.id = C.account_id where account_id = ? ORDER BY transaction_date DESC",
                    1);
            query.j(1, account.accountRowId);
            transactionDao.database.e.b(new String[]{"Transaction", "Customer", "Account"}, true,
                    new TransactionsWithCustomersCallable(transactionDao, query)).observe(getViewLifecycleOwner(), new Observer<List<TransactionView>>() {
                @Override
                public void onChanged( List<TransactionView> listItem ) {
                    customerTransactions = listItem;
                    filteredCustomerTransactions = new ArrayList<>();
                    for (TransactionView item : customerTransactions)  filteredCustomerTransactions.add( item );
                    reportList.setAdapter(new ReportAdapter(listItem, new ViewReportDurationCallback(ViewReportFragment.this)));
                    updateCustomerTotals(listItem);
                }
            });
        } else {
            // The single-customer mode keeps the download and share buttons and hides the overall
            // download. As a result, the account export thread is never started in this mode.
            downloadAccountButton.setVisibility(View.GONE);

            toolbar.setTitle(  "Report of " + customer.customerName);

            TransactionDaoImpl transactionDao = (TransactionDaoImpl) viewModel.reportRepo.dao;
            // Reads only the Transaction table for one customer, newest first. There is no join,
            // so only that table name is passed with the query.
            j query = j.i("SELECT `transaction`.`id` AS `id`, `transaction`.`customer_id` AS `customer_id`, `transaction`.`amount` AS `amount`, `transaction`.`note` AS `note`, `transaction`.`type` AS `type`, `transaction`.`transaction_date` AS `transaction_date`, `transaction`.`transaction_creation_date` AS `transaction_creation_date` from `Transaction` where customer_id = ? ORDER BY transaction_date DESC",
                    1);
            query.j(1, customer.customerRowId);
            transactionDao.database.e.b(new String[]{"Transaction"}, false,
                    new TransactionsCallable(transactionDao, query)).observe(getViewLifecycleOwner(), new Observer<List<Transaction>>() {
                @Override
                public void onChanged( List<Transaction> listItem ) {
                    transactions = listItem;
                    filteredTransactions = new ArrayList<>();
                    for (Transaction item : transactions)  filteredTransactions.add( item );
                    reportList.setAdapter(new CustomerReportAdapter(listItem, new ViewReportActionCallback(ViewReportFragment.this)));
                    updateTransactionTotals(listItem);
                }
            });
        }
            // Back navigation from the toolbar is delegated to the activity.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    requireActivity().onBackPressed();
                }
        });


        // The listener object itself (this inside onClick) is passed to
        // ViewReportStartDateCallback, and the callback reaches the fragment through the
        // listener's fragment field.
        startDateButton.setOnClickListener(new StartDateClickListener(this) {
            @Override
            public void onClick( View v ) {
                // The anonymous validator accepts a day only when its millis are no later than the
                // current time at the moment of the check, so future days cannot be picked. It
                // writes nothing to a Parcel and so carries no state.
                a_2.b_2 dateConstraintsBuilder = new a_2.b_2();
                dateConstraintsBuilder.d = new a_2.c_2(){

                    @Override
                    public boolean o( long date ) {
                        return date <= System.currentTimeMillis();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel( Parcel dest, int flags ) {

                    }
                };

                q.d_2 builder  = q.d_2.b();
                builder.d = "Start Date";
                builder.c_4 = 0;
                builder.b = dateConstraintsBuilder.a();
                // Preselects the stored start date, or the current time while the start is still
                // unset (zero).
                builder.e = startDateMillis == 0 ? System.currentTimeMillis():startDateMillis;

                q materialDatePicker =  builder.a();
                materialDatePicker.N0(getParentFragmentManager(), materialDatePicker.toString() );
                materialDatePicker.l0.add(new ViewReportStartDateCallback(this));
            }
        });

        // Mirrors the start-date listener; only the title, the preselected value and the
        // ViewReportEndDateCallback differ.
        endDateButton.setOnClickListener(new EndDateClickListener(this) {
            @Override
            public void onClick( View v ) {
                a_2.b_2 dateConstraintsBuilder = new a_2.b_2();
                dateConstraintsBuilder.d = new a_2.c_2(){

                    @Override
                    public boolean o( long date ) {
                        return date <= System.currentTimeMillis();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel( Parcel dest, int flags ) {

                    }
                };

                q.d_2 builder  = q.d_2.b();
                builder.d = "End Date";
                builder.c_4 = 0;
                builder.b = dateConstraintsBuilder.a();
                // Preselects the stored end date, or now while it is zero.
                builder.e = endDateMillis == 0 ? System.currentTimeMillis():endDateMillis;

                q materialDatePicker =  builder.a();
                materialDatePicker.N0(getParentFragmentManager(), materialDatePicker.toString());
                materialDatePicker.l0.add(new ViewReportEndDateCallback(this));
            }
        });

        // The duration sheet is built once per view and reused; show and hide toggle it rather
        // than recreating it.
        durationSheet  = new BottomSheetDialog(requireContext());
        durationSheet .setContentView(R.layout.am_select_report_duration_bottom_sheet_modal);
        FrameLayout bottomSheet =  durationSheet .findViewById(R.id.design_bottom_sheet);

        // Opening fully expanded and skipping the collapsed state means a downward drag hides the
        // sheet in one step.
        BottomSheetBehavior.from(  bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet ).setHideable(true);

        durationGroup = durationSheet .findViewById(R.id.radioGroup_reportDuration);
        // The first option is checked before the change listener is attached. This initial
        // selection therefore neither hides the sheet nor filters lists that may not exist yet.
        durationGroup.<RadioButton>findViewById(R.id.radio_button_1).setChecked(true);

        durationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                durationSheet.show();
            }
        });

        // Each choice is matched by its label text, so these strings must stay identical to the
        // radio button labels in the layout. A label that matches none of them does nothing beyond
        // hiding the sheet.
        durationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged( RadioGroup group, int id)
            {
                durationSheet.hide();
                RadioButton radioButton = durationSheet  .findViewById(id);
                final String checkedButtonText = radioButton .getText().toString();

                // Single Day and Date Range both begin with a start-date picker whose days are
                // limited by ViewReportDateValidator. The label is passed on so
                // ReportDateSelectedCallback can tell the two apart.
                if(checkedButtonText.equals("Single Day")|| checkedButtonText.equals("Date Range")){
                    q.d_2 builder  = q.d_2.b();
                    builder.d = "Start Date";
                    builder.c_4 = 0;
                    a_2.b_2 dateConstraintsBuilder = new a_2.b_2();
                    dateConstraintsBuilder.d = new ViewReportDateValidator(ViewReportFragment.this);
                    builder.b = dateConstraintsBuilder.a();
                    // Always preselects the current time, not the stored start date.
                    builder.e = System.currentTimeMillis();

                    q materialDatePicker =  builder.a();
                    materialDatePicker.N0(getParentFragmentManager(), materialDatePicker.toString());
                    materialDatePicker.l0.add(new ReportDateSelectedCallback(ViewReportFragment.this,checkedButtonText));
                }else if(checkedButtonText.equals("All")){
                    // Zero on both sides makes applyDateFilter take its copy-everything branch,
                    // and the button labels go back to their placeholders.
                    endDateMillis =0;
                    startDateMillis =0;
                    startDateButton.setText("START DATE");
                    endDateButton.setText("END DATE");
                    durationButton.setText(checkedButtonText);
                    applyDateFilter();
                }else if(checkedButtonText.equals("Last Month")){
                    // Moves to the first day of the previous month at local midnight. In January
                    // the month becomes -1, which the lenient Calendar rolls to December of the
                    // year before. The day is set to 1 before the time is recomputed, so a current
                    // day of 31 cannot spill into the following month.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    startDateMillis = cal.getTimeInMillis();
                    // getActualMaximum is read after the move, so it is the previous month's
                    // length. For a 30-day month, adding 29 days from day 1 lands on day 30. Start
                    // and end both fall at midnight.
                    cal.add(Calendar.DAY_OF_MONTH,  cal.getActualMaximum(Calendar.DATE)- 1);
                    endDateMillis   = cal.getTimeInMillis();
                    startDateButton.setText(ImageUtility.formatDate(startDateMillis));
                    endDateButton.setText(ImageUtility.formatDate(endDateMillis));
                    durationButton.setText(checkedButtonText);
                    applyDateFilter();
                }else if(checkedButtonText.equals("Last Week")){
                    // Goes back to the first day of the current week, then seven more days. The
                    // modulo gives the days since the week began: with Sunday first and today
                    // Wednesday, (4 - 1 + 7) % 7 = 3, so the move is -10 days, landing on the
                    // previous Sunday. Adding 7 keeps the value non-negative when today's number
                    // is below the first day's.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(new Date());
                    cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7) - 7);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    startDateMillis=cal.getTimeInMillis();
                    // The end is six days after the start, at midnight. applyDateFilter's
                    // inclusive end then covers that whole seventh day.
                    cal.add(Calendar.DAY_OF_MONTH, 6);
                    endDateMillis=cal.getTimeInMillis();
                    startDateButton.setText(ImageUtility.formatDate(startDateMillis));
                    endDateButton.setText(ImageUtility.formatDate(endDateMillis));
                    durationButton.setText(checkedButtonText);
                    applyDateFilter();
                }
            }
        });

        // Exports the single-customer report; this button is visible only in that mode.
        downloadButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View authPage ) {
                // Builds the spinning logo view shown in the progress dialog while the PDF is
                // written. The text and animation are set before the dialog is shown.
                View view = requireActivity().getLayoutInflater().inflate(R.layout.am_loading,null);
                ImageView loading = view.findViewById(R.id.custom_loading_imageView);
                loading.startAnimation(AnimationUtils.loadAnimation(requireContext(),R.anim.am_rotate_infinite));
                ((TextView)view.findViewById(R.id.custom_loading_textView)).setText("Generating PDF Report...");
                Glide.with(requireActivity()).load(R.drawable.am_logo).into(loading);

                b.b.c.h_2.a_2 builder = new b.b.c.h_2.a_2(requireActivity());
                builder.a.k = false;
                builder.a.o =view;
                progressDialog = builder.a().dialog;
                progressDialog.show();
                // Final copies let the worker thread dismiss this exact dialog and still hold a
                // Context, even if onPause, onResume or onDestroy clears progressDialog in the
                // meantime.
                final Dialog dialog = progressDialog;
                final Context context = requireContext();

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The file name is
                        // "<customerName>_<dd_MMM_yyyy_HHmmss>_customer_txn_<userId>.pdf". The
                        // seconds in the timestamp keep repeated exports apart unless two of them
                        // start within the same second.
                        String fileName = new SimpleDateFormat("dd_MMM_yyyy_HHmmss").format(new Date());
                        fileName = customer.customerName + "_"+fileName +"_customer_txn_";
                        fileName = fileName + userId + ".pdf";
                        File customerReport = ImageUtility.createReportFile(context,fileName);
                        // The report gets the filtered list as it stands when the thread runs,
                        // together with the raw date bounds, where zero marks an open side.
                        reportParams = new HashMap<>();
                        reportParams.put("startDate",startDateMillis);
                        reportParams.put("endDate",endDateMillis);
                        reportParams.put("transactionList", filteredTransactions);
                        reportParams.put("customer",ImageUtility.cache.get("CUSTOMER"));
                        reportParams.put("account",ImageUtility.cache.get("ACCOUNT"));

                        // API 24 and above use ReportPdfWriter; older versions fall back to
                        // ReportBuilder with the same arguments.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ReportPdfWriter.writeCustomerReport(authPage,customerReport,reportParams);
                        }else{
                            ReportBuilder.writeCustomerReport(authPage,customerReport,reportParams);
                        }

                        // The dialog is dismissed before the file and the clicked view are handed
                        // to SharingHelper.openPdf.
                        dialog.dismiss();
                        SharingHelper.openPdf(context,customerReport,authPage);
                    }
                }).start();
            }
        });

        // Writes the same single-customer PDF as the download button, then sends it to the
        // customer's number through the messaging app. If that app is missing or disabled, it
        // opens the app's store page instead.
        shareButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View authPage ) {
                View view = requireActivity().getLayoutInflater().inflate(R.layout.am_loading,null);
                ImageView loading = view.findViewById(R.id.custom_loading_imageView);
                loading.startAnimation(AnimationUtils.loadAnimation(requireContext(),R.anim.am_rotate_infinite));
                ((TextView)view.findViewById(R.id.custom_loading_textView)).setText("Generating PDF Report...");
                Glide.with(requireActivity()).load(R.drawable.am_logo).into(loading);

                b.b.c.h_2.a_2 builder = new b.b.c.h_2.a_2(requireActivity());
                builder.a.k = false;
                builder.a.o =view;
                progressDialog = builder.a().dialog;
                progressDialog.show();

                final Dialog dialog = progressDialog;
                final Context context = requireContext();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same file name pattern and the same report parameters as the
                        // download button.
                        String fileName = new SimpleDateFormat("dd_MMM_yyyy_HHmmss").format(new Date());
                        fileName = customer.customerName + "_"+fileName +"_customer_txn_";
                        fileName = fileName + userId + ".pdf";
                        File customerReport = ImageUtility.createReportFile(context,fileName);

                        reportParams = new HashMap<>();
                        reportParams.put("startDate",startDateMillis);
                        reportParams.put("endDate",endDateMillis);
                        reportParams.put("transactionList", filteredTransactions);
                        reportParams.put("customer",ImageUtility.cache.get("CUSTOMER"));
                        reportParams.put("account",ImageUtility.cache.get("ACCOUNT"));

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ReportPdfWriter.writeCustomerReport(authPage,customerReport,reportParams);
                        }else{
                            ReportBuilder.writeCustomerReport(authPage,customerReport,reportParams);
                        }

                        dialog.dismiss();
                        // A report writer that fails deletes its file.
                        if (!customerReport.exists()) {
                            Snackbar.make(authPage, "File creation failed.", Snackbar.LENGTH_LONG).show();
                            return;
                        }
                        // The customer's stored country code and mobile number address the
                        // message.
                        String countryCode = customer.countryCode;
                        String mobileNumber = customer.mobileNumber;
                        String name = customerReport.getName();
                        boolean whatsAppEnabled = false;
                        // getApplicationInfo throws NameNotFoundException when the package is
                        // absent, which leaves the flag false. An installed but disabled app also
                        // yields false.
                        try {
                            whatsAppEnabled = context.getPackageManager().getApplicationInfo("com.whatsapp", 0).enabled;
                        } catch (PackageManager.NameNotFoundException e) {
                            // WhatsApp is not installed
                        }
                        if (!whatsAppEnabled) {
                            // Send the user to the WhatsApp store page instead
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
                            context.startActivity(intent, null);
                        } else {
                            // The file is reached again through createReportFile with the same
                            // name and turned into a content URI. That URI uses this authority,
                            // which must match the authority of a FileProvider declared for the
                            // app.
                            SharingHelper.sendWhatsAppIntent(context,countryCode,mobileNumber,
                                    "Sent from My Manager App : https://play.google.com/store/apps/details?id=com.app.mymanager",
                                    FileProvider.getUriForFile(context,"com.app.accountmanager.fileprovider",
                                            ImageUtility.createReportFile(context,name)),"TYPE_PDF");
                        }
                    }
                }).start();
            }
        });


        // Exports the all-accounts or account report. In single-customer mode this button is
        // hidden, so only the two branches below can be reached from a click.
        downloadAccountButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View authPage ) {
                View view = requireActivity().getLayoutInflater().inflate(R.layout.am_loading,null);
                ImageView loading = view.findViewById(R.id.custom_loading_imageView);
                loading.startAnimation(AnimationUtils.loadAnimation(requireContext(),R.anim.am_rotate_infinite));
                ((TextView)view.findViewById(R.id.custom_loading_textView)).setText("Generating PDF Report...");
                Glide.with(requireActivity()).load(R.drawable.am_logo).into(loading);

                b.b.c.h_2.a_2 builder = new b.b.c.h_2.a_2(requireActivity());
                builder.a.k = false;
                builder.a.o =view;
                progressDialog = builder.a().dialog;
                progressDialog.show();

                final Dialog dialog = progressDialog;
                final Context context = requireContext();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the date bounds are shared by both branches; each branch adds its
                        // own filtered list, and the account branch also adds the cached account.
                        reportParams = new HashMap<>();
                        reportParams.put("startDate",startDateMillis);
                        reportParams.put("endDate",endDateMillis);

                        File customerReport = null;

                        // The file name is "all_account_txn_<timestamp>_<userId>.pdf", and the
                        // overall writer receives the filtered cross-account list.
                        if(reportType.equals("account")){
                            String fileName = "all_account_txn_"+new SimpleDateFormat("dd_MMM_yyyy_HHmmss").format(new Date())+"_" ;
                            fileName = fileName + userId + ".pdf";
                            customerReport = ImageUtility.createReportFile(context,fileName);
                            reportParams.put("transactionList", filteredAccountTransactions);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ReportPdfWriter.writeOverallReport(authPage,customerReport,reportParams);
                            }else{
                                ReportBuilder.writeOverallReport(authPage,customerReport,reportParams);
                            }
                        } else if(reportType.equals("customer")){
                            // The file name starts with the account name, as in
                            // "<accountName>_<timestamp>_account_txn_<userId>.pdf", and the cached
                            // account object is passed along with the filtered list.
                            String fileName = account.accountName + "_"+new SimpleDateFormat("dd_MMM_yyyy_HHmmss").format(new Date())+"_account_txn_";
                            fileName = fileName + userId + ".pdf";
                            customerReport = ImageUtility.createReportFile(context,fileName);

                            reportParams.put("transactionList", filteredCustomerTransactions);
                            reportParams.put("account",ImageUtility.cache.get("ACCOUNT"));

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ReportPdfWriter.writeAccountReport(authPage,customerReport,reportParams);
                            }else{
                                ReportBuilder.writeAccountReport(authPage,customerReport,reportParams);
                            }
                        }

                        // The dialog is dismissed before the written file is handed to openPdf.
                        dialog.dismiss();
                        SharingHelper.openPdf(context,customerReport,authPage);
                    }
                }).start();
            }
        });
    }

    /**
     * Binds the views and reads the shared cache before onViewCreated runs, which relies on every
     * field set here. The ViewModel is scoped to the activity. USER_ID must be cached as a Long,
     * because the cast unboxes it and a missing entry fails here.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_fragment_view_report, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        toolbar = view.findViewById(R.id.toolbar_customer_report);
        startDateButton = view.findViewById(R.id.btn_start_date_customer_report);
        endDateButton = view.findViewById(R.id.btn_end_date_customer_report);
        durationButton = view.findViewById(R.id.btn_select_report_duration_customer_report);
        netBalanceView = view.findViewById(R.id.tv_net_balance_customer_report);
        entriesCountView = view.findViewById(R.id.tv_total_entries_customer_report);
        creditTotalView = view.findViewById(R.id.tv_total_credit_amount_customer_report);
        paymentTotalView = view.findViewById(R.id.tv_total_payment_amount_customer_report);
        downloadButton = view.findViewById(R.id.btn_download_report_customer_report);
        shareButton = view.findViewById(R.id.btn_share_report_customer_report);
        downloadAccountButton = view.findViewById(R.id.btn_download_report_account_or_customer);
        reportList = view.findViewById(R.id.rv_report);
        reportList.setLayoutManager(new LinearLayoutManager(view.getContext()));

        account  = (Account2) ImageUtility.cache.get("ACCOUNT");
        customer  = (Customer) ImageUtility.cache.get("CUSTOMER");
        userId = (long) ImageUtility.cache.get("USER_ID");
        // Resets the range so a recreated view starts unfiltered, matching the placeholder labels.
        endDateMillis = startDateMillis = 0;
        startDateButton.setText("START DATE");
        endDateButton.setText("END DATE");
        return view;
    }

    // The end date is inclusive, so the whole end day is covered
    public final void applyDateFilter() {

        // Rebuilds the current mode's filtered list from its full list in one of four cases: no
        // bound, start only, end only, or both, with zero marking a missing side. The end bound
        // adds 86,400,000 - 1 ms, so an end at midnight X keeps everything up to X plus
        // 23:59:59.999. A new adapter and fresh totals follow. The mode's lists must already
        // exist, which the first query emission ensures.
        if(reportType.equals("account")){
            if(startDateMillis == 0  && endDateMillis == 0){
                filteredAccountTransactions.clear();
                for (TransactionDetails item : accountTransactions)  filteredAccountTransactions.add( item );
            }else if(startDateMillis != 0 && endDateMillis == 0) {
                filteredAccountTransactions.clear();
                for (TransactionDetails item : accountTransactions){
                    // The start is inclusive: a transaction exactly at startDateMillis is kept.
                    if(item.transaction.transactionDate >= startDateMillis)  filteredAccountTransactions.add( item );
                }
            }else if(startDateMillis == 0 && endDateMillis != 0) {
                filteredAccountTransactions.clear();
                for (TransactionDetails item : accountTransactions){
                    if(item.transaction.transactionDate <= (endDateMillis + 86400000-1))  filteredAccountTransactions.add( item );
                }
            }else{
                filteredAccountTransactions.clear();
                for (TransactionDetails item : accountTransactions){
                    if( (item.transaction.transactionDate >= startDateMillis ) && ( item.transaction.transactionDate <= (endDateMillis + 86400000-1) ) )
                        filteredAccountTransactions.add( item );
                }
            }
            reportList.setAdapter(new OverallReportAdapter(filteredAccountTransactions, new ViewReportLoadedCallback(ViewReportFragment.this)));
            updateAccountTotals(filteredAccountTransactions);
        }else if(reportType.equals("customer")){
            if(startDateMillis == 0  && endDateMillis == 0){
                filteredCustomerTransactions.clear();
                for (TransactionView item : customerTransactions)  filteredCustomerTransactions.add( item );
            }else if(startDateMillis != 0 && endDateMillis == 0) {
                filteredCustomerTransactions.clear();
                for (TransactionView item : customerTransactions){
                    if(item.transaction.transactionDate >= startDateMillis)   filteredCustomerTransactions.add( item );
                }
            }else if(startDateMillis == 0 && endDateMillis != 0) {
                filteredCustomerTransactions.clear();
                for (TransactionView item : customerTransactions){
                    if(item.transaction.transactionDate <= (endDateMillis + 86400000-1))  filteredCustomerTransactions.add( item );
                }
            }else{
                filteredCustomerTransactions.clear();
                for (TransactionView item : customerTransactions){
                    if( (item.transaction.transactionDate >= startDateMillis ) && ( item.transaction.transactionDate <= (endDateMillis + 86400000-1) ) )
                        filteredCustomerTransactions.add( item );
                }
            }
            reportList.setAdapter(new ReportAdapter(filteredCustomerTransactions, new ViewReportDurationCallback(ViewReportFragment.this)));
            updateCustomerTotals(filteredCustomerTransactions);
        } else{
            if(startDateMillis == 0  && endDateMillis == 0){
                filteredTransactions.clear();
                for (Transaction item : transactions)  filteredTransactions.add( item );
            }else if(startDateMillis != 0 && endDateMillis == 0) {
                filteredTransactions.clear();
                for (Transaction item : transactions){
                    if(item.transactionDate >= startDateMillis)   filteredTransactions.add( item );
                }
            }else if(startDateMillis == 0 && endDateMillis != 0) {
                filteredTransactions.clear();
                for (Transaction item :transactions){
                    if(item.transactionDate <= (endDateMillis + 86400000-1))  filteredTransactions.add( item );
                }
            }else{
                filteredTransactions.clear();
                for (Transaction item :transactions){
                    if( (item.transactionDate >= startDateMillis ) && ( item.transactionDate <= (endDateMillis + 86400000-1) ) )
                        filteredTransactions.add( item );
                }
            }
            reportList.setAdapter(new CustomerReportAdapter(filteredTransactions, new ViewReportActionCallback(ViewReportFragment.this)));
            updateTransactionTotals(filteredTransactions);
        }
    }

    /**
     * Splits amounts by type: only the exact string "Credit" counts as credit, and any other
     * non-null type adds to the paid total, while a null type throws. It then shows both totals,
     * the absolute value of balance and the entry count. The balance is coloured red below zero,
     * green above zero and in the primary colour at zero, so an empty list shows zeros, "0
     * Entries" and the primary colour.
     */
    public final void updateCustomerTotals(List<TransactionView> listItem) {
        long totalCreditAmount = 0,totalPaidAmount = 0;
        for (TransactionView item : listItem){
            Transaction transaction = item.transaction;
            if(transaction.type.equals("Credit")){
                totalCreditAmount+=transaction.amount;
            }else{
                totalPaidAmount+=transaction.amount;
            }
        }
        float balance = totalCreditAmount + totalPaidAmount;
        // setText with the string resource replaces the old text, and append adds a space and the
        // grouped number; for example 1234567 appears as 1,234,567 in an English locale.
        creditTotalView.setText(R.string.am_Rs);
        creditTotalView.append(" "+ NumberFormat.getInstance().format(totalCreditAmount));
        paymentTotalView.setText(R.string.am_Rs);
        paymentTotalView.append(" "+ NumberFormat.getInstance().format(totalPaidAmount));
        netBalanceView.setText(R.string.am_Rs);
        netBalanceView.append(" "+ NumberFormat.getInstance().format(Math.abs(balance)));
        entriesCountView.setText(listItem.size() + " Entries");
        if(balance < 0 ) netBalanceView.setTextColor(getResources().getColor(R.color.am_redColor));
        else if(balance > 0 ) netBalanceView.setTextColor(getResources().getColor(R.color.am_greenColor));
        else netBalanceView.setTextColor(getResources().getColor(R.color.am_colorPrimary));
    }

    /**
     * Performs the same computation as updateCustomerTotals for the single-customer mode, reading
     * the Transaction objects directly.
     */
    public final void updateTransactionTotals(List<Transaction> listItem) {
        long totalCreditAmount = 0,totalPaidAmount = 0;
        for (Transaction transaction : listItem){
            if(transaction.type.equals("Credit")){
                totalCreditAmount+= transaction.amount;
            }else{
                totalPaidAmount+=transaction.amount;
            }
        }
        float balance = totalCreditAmount + totalPaidAmount;
        creditTotalView.setText(R.string.am_Rs);
        creditTotalView.append(" "+ NumberFormat.getInstance().format(totalCreditAmount));
        paymentTotalView.setText(R.string.am_Rs);
        paymentTotalView.append(" "+ NumberFormat.getInstance().format(totalPaidAmount));
        netBalanceView.setText(R.string.am_Rs);
        netBalanceView.append(" "+ NumberFormat.getInstance().format(Math.abs(balance)));
        entriesCountView.setText(listItem.size() + " Entries");
        if(balance < 0 ) netBalanceView.setTextColor(getResources().getColor(R.color.am_redColor));
        else if(balance > 0 ) netBalanceView.setTextColor(getResources().getColor(R.color.am_greenColor));
        else netBalanceView.setTextColor(getResources().getColor(R.color.am_colorPrimary));
    }

    /**
     * Performs the same computation for the all-accounts mode, unwrapping each TransactionDetails
     * to its transaction.
     */
    public final void updateAccountTotals(List<TransactionDetails> listItem) {
        long totalCreditAmount = 0,totalPaidAmount = 0;
        for (TransactionDetails item : listItem){
            Transaction transaction = item.transaction;
            if(transaction.type.equals("Credit")){
                totalCreditAmount+=transaction.amount;
            }else{
                totalPaidAmount+=transaction.amount;
            }
        }
        float balance = totalCreditAmount + totalPaidAmount;
        creditTotalView.setText(R.string.am_Rs);
        creditTotalView.append(" "+ NumberFormat.getInstance().format(totalCreditAmount));
        paymentTotalView.setText(R.string.am_Rs);
        paymentTotalView.append(" "+ NumberFormat.getInstance().format(totalPaidAmount));
        netBalanceView.setText(R.string.am_Rs);
        netBalanceView.append(" "+ NumberFormat.getInstance().format(Math.abs(balance)));
        entriesCountView.setText(listItem.size() + " Entries");
        if(balance < 0 ) netBalanceView.setTextColor(getResources().getColor(R.color.am_redColor));
        else if(balance > 0 ) netBalanceView.setTextColor(getResources().getColor(R.color.am_greenColor));
        else netBalanceView.setTextColor(getResources().getColor(R.color.am_colorPrimary));
    }

    /**
     * Each lifecycle callback dismisses and forgets any open progress dialog, so none stays
     * attached to a paused or destroyed fragment. A running export thread still dismisses its own
     * reference when it finishes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(progressDialog != null ) {progressDialog.dismiss(); progressDialog = null;}
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen mid-export removes the dialog while the worker thread keeps writing
        // the file.
        if(progressDialog != null ) {progressDialog.dismiss(); progressDialog = null;}
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any dialog still recorded when the fragment returns to the foreground.
        if(progressDialog != null ) {progressDialog.dismiss(); progressDialog = null;}
    }

    /**
     * These three interfaces declare no members in the code here.
     */
    public interface OnReportLoadedListener {
    }

    public interface OnDurationSelectedListener {
    }
    public interface OnReportActionListener {
    }

    /** Opens the start-date picker; ViewReportStartDateCallback reaches the fragment through it. */
    public abstract static class StartDateClickListener implements View.OnClickListener {
        public final ViewReportFragment fragment;

        public StartDateClickListener(ViewReportFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** Opens the end-date picker; ViewReportEndDateCallback reaches the fragment through it. */
    public abstract static class EndDateClickListener implements View.OnClickListener {
        public final ViewReportFragment fragment;

        public EndDateClickListener(ViewReportFragment fragment) {
            this.fragment = fragment;
        }
    }
}
