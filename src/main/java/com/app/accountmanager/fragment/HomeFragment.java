/*
 * Shows the signed-in user's accounts as a searchable list with totals, and can export them as a
 * PDF report. onCreateView gathers the views, the activity-scoped AccountViewModel and the user id
 * from ImageUtility.cache. onViewCreated then observes an account summary query tied to the view
 * lifecycle, and each result replaces the adapter, the search hint and the totals. The search box
 * filters through the adapter, and the PDF icon writes the current accounts list on a background
 * thread behind a loading dialog. loadingDialog is shared between that thread and the lifecycle
 * callbacks, which dismiss it and clear it.
 */
package com.app.accountmanager.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.h_2;
import b.b.c.i;
import b.x.j;

import app.imageutil.ImageUtility;
import app.adapter.AccountAdapter;
import app.dao.AccountDaoImpl;
import app.dao.AccountSummaryLoader;
import app.accountmanager.listeners.HomeFragmentCallback;
import app.model.AccountSummary;
import app.report.ReportBuilder;
import app.report.ReportPdfWriter;
import app.report.SharingHelper;
import app.viewmodel.AccountViewModel;

import com.app.accountmanager.activity.AccountManagerMainActivity;
import com.app.mymanager.R;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends Fragment implements SearchView.OnQueryTextListener {

    public AccountViewModel viewModel;
    /**
     * Read from the cache in onCreateView and used both in the query's WHERE clause and as the
     * suffix of the PDF file name.
     */
    public long userId;
    public RecyclerView recyclerView;
    public AccountAdapter accountAdapter;
    /**
     * Replaced by every query result; the PDF thread reads whichever list is current when it runs.
     */
    public List<AccountSummary> accounts;
    public TextView paymentSummary,creditSummary;
    public MaterialButton viewReportButton;
    public SearchView searchView;
    public ImageView pdfImage;
    public Dialog loadingDialog;

    public interface HomeCallback {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AccountManagerMainActivity)requireActivity()).hideKeyboard(requireContext());
        // Needed for the framework to call onCreateOptionsMenu and onOptionsItemSelected below.
        setHasOptionsMenu(true);
        // Registered with this fragment as lifecycle owner, so it only intercepts Back while the
        // fragment is started, and it finishes the whole activity instead of returning to an
        // earlier destination.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                Objects.requireNonNull((AccountManagerMainActivity) HomeFragment.this.requireActivity());
                HomeFragment.this.requireActivity().finish();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.am_fragment_home, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_account_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // Scoped to the activity, so fragments of the same activity get the same AccountViewModel
        // instance.
        ViewModelProvider vp=new ViewModelProvider(requireActivity());
        viewModel= vp.get(AccountViewModel.class);

        paymentSummary = view.findViewById(R.id.tv_payment_account_summary);
        creditSummary = view.findViewById(R.id.tv_credit_account_summary);
        viewReportButton = view.findViewById(R.id.btn_view_report_account_summary);
        pdfImage=view.findViewById(R.id.iv_pdf_account);
        searchView=view.findViewById(R.id.sv_account_list);
        // The cast unboxes a Long, so this throws NullPointerException if no USER_ID entry has
        // been cached.
        userId=((Long) ImageUtility.cache.get("USER_ID"));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Button addButton = view.findViewById(R.id.btn_add_account);
        addButton.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.nav_add_account, null));

        // The keyboard shows a Done key; filtering does not wait for it because every keystroke
        // reaches onQueryTextChange.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(this);

        // The cast assumes the repository's dao is an AccountDaoImpl.
        AccountDaoImpl accountDao = (AccountDaoImpl) viewModel.accountRepo.dao;
        // LEFT JOINs keep accounts that have no customers or transactions, and for those
        // SUM(T.amount) is null. Each customer row repeats once per transaction, so customers are
        // counted with COUNT(DISTINCT C.id): an account with two customers having 3 and 0
        // transactions yields 4 joined rows but totalCustomer 2.
        j query = j.i("SELECT A.id, A.user_id , A.account_name, A.account_owner_name, A.account_number, A.account_creation_date, A.account_image, SUM(T.amount) as totalAmount, COUNT(DISTINCT C.id) as totalCustomer FROM Account A LEFT JOIN Customer C ON A.id = C.account_id LEFT JOIN `Transaction` T ON C.id = T.customer_id WHERE A.user_id =? GROUP BY A.id, A.account_name, A.account_owner_name, A.account_number, A.account_creation_date",
                1);
        query.j(1, userId);
        // Observe the account summaries, refreshed whenever one of the queried tables changes
        accountDao.db.e.b(new String[]{"Account", "Customer", "Transaction"}, false, new AccountSummaryLoader(accountDao, query)).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List<AccountSummary> accountSummaries = (List<AccountSummary>) o;
                accounts = accountSummaries;
                // A new adapter is built from each result, so the list always shows the latest
                // full query output.
                accountAdapter = new AccountAdapter(accounts, new HomeFragmentCallback(HomeFragment.this));
                recyclerView.setAdapter(accountAdapter);
                // With no accounts the search box and PDF icon are hidden; otherwise the hint
                // shows the count, so 1 gives "1 Account" and 3 gives "3 Accounts".
                if (accounts.size() == 0) {
                    searchView.setVisibility(View.GONE);
                    pdfImage.setVisibility(View.GONE);
                } else if (accounts.size() == 1)
                    searchView.setQueryHint(accounts.size() + " Account");
                else
                    searchView.setQueryHint(accounts.size() + " Accounts");

                calculateAccountSummary(accountSummaries);
            }
        });

        // The cache entry is written before navigating, since the navigate call passes no
        // arguments bundle.
        viewReportButton.setOnClickListener(v -> {
            ImageUtility.cache.put("viewReport","account");
            Navigation.findNavController(v).navigate(R.id.nav_customer_report, null, null);
        });

        // Builds a non-cancelable-style loading dialog from a custom layout with a rotating logo,
        // shows it, then generates the report off the main thread.
        pdfImage.setOnClickListener(v -> {
            LayoutInflater inflater = requireActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.am_loading, null);
            ImageView loadingImageView = (ImageView) dialogView.findViewById(R.id.custom_loading_imageView);
            Animation animation = AnimationUtils.loadAnimation(requireContext(), R.anim.am_rotate_infinite);
            loadingImageView.startAnimation(animation);
            TextView loadingTextView=(TextView) dialogView.findViewById(R.id.custom_loading_textView);
            loadingTextView.setText("Generating PDF Report...");
            Glide.with(requireActivity()).load(R.drawable.am_logo).into(loadingImageView);
            h_2.a_2 builder = new h_2.a_2(requireActivity());
            h_2.b_2 alertParams = builder.a;
            alertParams.k = false;
            alertParams.o = dialogView;
            loadingDialog = builder.a().dialog;
            loadingDialog.show();
            // Captured on the main thread because requireContext throws IllegalStateException once
            // the fragment is detached, which can happen before the report thread finishes.
            final Context context = requireContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The name is "all_account_summary_", the current time in dd_MMM_yyyy_HHmmss
                    // form, "_" and the user id, so for user 42 it ends in "_42.pdf".
                    String fileName="all_account_summary_"+new SimpleDateFormat("dd_MMM_yyyy_HHmmss").format(new Date())+"_";
                    fileName= fileName + userId + ".pdf";
                    File file = ImageUtility.createReportFile(context, fileName);
                    // Devices at API 24 or above use ReportPdfWriter; older ones fall back to
                    // ReportBuilder.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        ReportPdfWriter.writeAllAccountsReport(v,file,accounts);
                    }
                    else{
                        ReportBuilder.writeAllAccountsReport(v,file,accounts);
                    }
                    // The field is read once into a local because onPause, onDestroy and onResume
                    // can set it to null while this thread runs.
                    Dialog dialog = loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    SharingHelper.openPdf(context,file,v);
                }
            }).start();
        });

    }

    /**
     * Splits the account totals by sign: negatives add to totalPayment, zero and positives to
     * totalCredit. For totals -200, 500 and 0 this gives totalPayment -200 and totalCredit 500,
     * and the minus sign stays in the displayed text.
     */
    private void calculateAccountSummary(List<AccountSummary> accountSummaries) {
        long totalCredit = 0,totalPayment = 0;
        for (AccountSummary accountSummary : accountSummaries) {
            if (accountSummary.totalAmount < 0) {
                totalPayment+=accountSummary.totalAmount;
            } else
                totalCredit+=accountSummary.totalAmount;
        }

        // creditSummary, next to the am_you_will_get text, shows totalPayment, and paymentSummary,
        // next to am_you_will_give, shows totalCredit. NumberFormat.getInstance uses the default
        // locale, so 1500 prints as 1,500 in a US locale.
        creditSummary.setText(R.string.am_Rs);
        creditSummary.append(" " + NumberFormat.getInstance().format(totalPayment));
        TextView finalCreditSummaryTextView=requireView().findViewById(R.id.tv_account_final_credit_summary_text);
        finalCreditSummaryTextView.setText(R.string.am_you_will_get);

        paymentSummary.setText(R.string.am_Rs);
        paymentSummary.append(" " + NumberFormat.getInstance().format(totalCredit));
        TextView finalPaymentSummaryTextView=requireView().findViewById(R.id.tv_account_final_payment_summary_text);
        finalPaymentSummaryTextView.setText(R.string.am_you_will_give);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter's filter does the matching, and the adapter is then set on the list again.
        // Returning false lets SearchView apply its default handling.
        accountAdapter.filter.filter(newText);
        recyclerView.setAdapter(accountAdapter);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Nothing extra happens on submit because the list is already filtered as the text
        // changes.
        return false;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.am_report_history, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if(id==R.id.action_report_history){
            Navigation.findNavController(requireView()).navigate(R.id.nav_report_history,null,null);
        }
        // Returns false even after navigating, so the event also goes on to any other menu
        // handlers.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same cleanup appears in onPause, onDestroy and onResume so the dialog is dismissed by
        // whichever runs first. Setting the field to null makes the later calls and the report
        // thread skip it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((i) requireActivity()).s().t();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
