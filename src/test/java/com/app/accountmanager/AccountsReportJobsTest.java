/*
 * Checks the account manager's reports under Robolectric. This covers the totals on the view
 * report screen for all accounts, one account and one customer over chosen periods, and the PDFs
 * written under Account_Manager_Reports in the files directory. It also covers sharing them and
 * the report history screen. Most tests seed the same books, open screens by clicking, and wait
 * with startedByReport where report work ends in a started activity. They then read the newest
 * matching PDF through newestReport and extract its text with the com.lowagie PdfReader to look
 * for names and amounts.
 */
package com.app.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import app.accountmanager.listeners.ViewReportDateValidator;
import app.accountmanager.listeners.ViewReportPeriodValidator;
import com.app.accountmanager.fragment.ViewReportFragment;
import com.app.accountmanager.fragment.ReportHistoryFragment;
import app.report.ReportBuilder;
import androidx.appcompat.widget.Toolbar;
import java.util.HashMap;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;

import com.app.accountmanager.fragment.ListTransactionFragment;
import com.app.accountmanager.fragment.ListCustomerFragment;
import com.app.mymanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

/** The Account Manager's reports: viewed for a period, written as PDFs, shared, kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class AccountsReportJobsTest extends AccountsTestBase {
    /**
     * DAY is one day in ms. NOW is cut to the whole minute, e.g. 12:34:56.789 becomes
     * 12:34:00.000, so it equals the stored dates. LONG_AGO lies 60 days back, outside today, the
     * start-of-today range and last week.
     */
    private static final long DAY = 86_400_000L;
    /** Dates as the app stores them: to the minute. */
    private static final long NOW = System.currentTimeMillis() / 60_000L * 60_000L;
    private static final long LONG_AGO = NOW - 60 * DAY;

    /**
     * Asha's customer id, set by books and by the last month test.
     */
    private long asha;

    /**
     * City Bank: Asha got 500 on credit long ago and paid 200 today, Ravi paid 100 today. Home:
     * Meena got 50 on credit today.
     */
    private void books() {
        // These are the figures the totals are checked against. All accounts hold credits of 550
        // (500 + 50) and payments of 300 (200 + 100), and City Bank alone holds 500 and 300. Only
        // Asha's credit is dated LONG_AGO.
        long city = account(USER, "City Bank");
        asha = customer(city, "Asha Rao", "9000000001");
        transaction(asha, "Credit", 500, LONG_AGO);
        transaction(asha, "Payment", 200, NOW);
        transaction(customer(city, "Ravi", "9000000002"), "Payment", 100, NOW);
        transaction(customer(account(USER, "Home"), "Meena", "9000000003"), "Credit", 50, NOW);
    }

    /**
     * Settles first, then joins entry count, credit total, payment total and net balance with " |
     * ", the order the assertions spell out.
     */
    private String totals() {
        settle();
        return text(R.id.tv_total_entries_customer_report) + " | " + text(R.id.tv_total_credit_amount_customer_report)
                + " | " + text(R.id.tv_total_payment_amount_customer_report) + " | " + text(R.id.tv_net_balance_customer_report);
    }

    /** A PDF viewer, so the report is opened rather than a "no viewer" snackbar shown. */
    private void pdfViewerInstalled() throws Exception {
        // Registers an activity with a filter for ACTION_VIEW of application/pdf content uris in
        // the default category, so an intent to open a report resolves.
        android.content.ComponentName viewer = new android.content.ComponentName("com.example.pdf", "com.example.pdf.Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter pdfs = new android.content.IntentFilter(Intent.ACTION_VIEW);
        pdfs.addDataType("application/pdf");
        pdfs.addDataScheme("content");
        pdfs.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, pdfs);
    }

    /** Waits for the report thread: it ends by starting an activity (the PDF viewer, WhatsApp). */
    private Intent startedByReport() {
        // peek leaves the intent queued and get then removes it, so the next call sees only a
        // later start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Scans the reports folder for names containing part and keeps the one with the latest
     * lastModified. With >=, a tie goes to the file listed later. Returns null when no name
     * matches, which the failure test relies on.
     */
    private static File newestReport(Context context, String part) {
        File newest = null;
        for (File report : new File(context.getFilesDir(), "Account_Manager_Reports").listFiles()) {
            if (report.getName().contains(part) && (newest == null || report.lastModified() >= newest.lastModified())) newest = report;
        }
        return newest;
    }

    private static String pdfText(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs from 1 to getNumberOfPages inclusive.
        // Each page's text ends with a newline so words on adjacent pages do not join.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    @Test
    public void viewsTheReportOfAllAccountsOneAccountAndOneCustomerForAPeriod() {
        books();
        open();
        click(R.id.btn_view_report_account_summary);
        assertTrue(screen() instanceof ViewReportFragment);
        // All accounts: 4 entries, credits -500 - 50 = -550, payments 200 + 100 = 300. The net
        // -550 + 300 = -250 is shown as Rs 250.
        assertEquals("4 Entries | Rs -550 | Rs 300 | Rs 250", totals());
        assertEquals(4, list(R.id.rv_report).getAdapter().getItemCount());

        // The duration sheet: a single day (the picker offers today), then everything again.
        click(R.id.btn_select_report_duration_customer_report);
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_button_2).performClick();
        settle();
        confirmDatePicker();
        assertEquals("Single Day", text(R.id.btn_select_report_duration_customer_report));
        // A single day of today drops Asha's old credit: 3 entries, credits -50 (Meena), payments
        // 300, net 300 - 50 = 250.
        assertEquals("3 Entries | Rs -50 | Rs 300 | Rs 250", totals());
        click(R.id.btn_select_report_duration_customer_report);
        // radio_button_1 brings back the full period and its 4 entries.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_button_1).performClick();
        assertEquals("4 Entries | Rs -550 | Rs 300 | Rs 250", totals());

        activity.onBackPressed();
        openAccountFromHome("City Bank");
        click(R.id.btn_view_report_customer_summary);
        // One account, City Bank: 3 entries, credits -500, payments 300, and a net of -200 shown
        // as Rs 200. Asha's row is third.
        assertEquals("3 Entries | Rs -500 | Rs 300 | Rs 200", totals());
        assertEquals("Asha Rao", rowText(list(R.id.rv_report), 2, R.id.tv_customer_name_account_report));
        // A start date of today leaves today's rows.
        click(R.id.btn_start_date_customer_report);
        confirmDatePicker();
        assertEquals("Date Range", text(R.id.btn_select_report_duration_customer_report));
        // From today on leaves Asha's 200 and Ravi's 100 with no credit, so the net is 300.
        assertEquals("2 Entries | Rs 0 | Rs 300 | Rs 300", totals());

        activity.onBackPressed();
        settle();
        RecyclerView customers = list(R.id.rv_customer_list);
        for (int i = 0; i < customers.getAdapter().getItemCount(); i++) {
            // The customer row is found by its name text rather than by position.
            if (rowText(customers, i, R.id.tv_customer_name).equals("Asha Rao")) customers.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        settle();
        click(R.id.cv_view_reports_transacion_list);
        // Asha alone over all time: her credit -500 and payment 200 give a net of -300, shown as
        // Rs 300.
        assertEquals("2 Entries | Rs -500 | Rs 200 | Rs 300", totals());
    }

    /**
     * Finds the named account row in the home list by its text, clicks it, and waits for the
     * customer list. settle runs first so the list has bound its rows.
     */
    private void openAccountFromHome(String name) {
        settle();
        RecyclerView accounts = list(R.id.rv_account_list);
        for (int i = 0; i < accounts.getAdapter().getItemCount(); i++) {
            if (rowText(accounts, i, R.id.tv_acccount_name).equals(name)) accounts.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        waitFor(() -> screen() instanceof ListCustomerFragment);
    }

    @Test
    public void lastMonthHoldsItsFirstDayWholeAndNothingOfThisMonth() {
        // Builds midnight on the first day of this month, then steps back one month to midnight on
        // the first of last month.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        long thisMonth = month.getTimeInMillis();
        month.add(Calendar.MONTH, -1);
        asha = customer(account(USER, "City Bank"), "Asha Rao", "9000000001");
        transaction(asha, "Credit", 500, month.getTimeInMillis());
        transaction(asha, "Payment", 200, thisMonth);
        open();
        click(R.id.btn_view_report_account_summary);
        click(R.id.btn_select_report_duration_customer_report);
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_button_5).performClick();
        assertEquals("Last Month", text(R.id.btn_select_report_duration_customer_report));
        // The credit at last month's first instant counts and the payment at this month's first
        // instant does not. That gives 1 entry, credit -500, no payment, net 500.
        assertEquals("1 Entries | Rs -500 | Rs 0 | Rs 500", totals());
    }

    @Test
    public void reportDatesCannotLieInTheFuture() {
        // Instants one DAY either side of now. Each validator is built with null.
        assertFalse(new ViewReportDateValidator(null).o(System.currentTimeMillis() + DAY));
        assertTrue(new ViewReportDateValidator(null).o(System.currentTimeMillis() - DAY));
        assertFalse(new ViewReportPeriodValidator(null).o(System.currentTimeMillis() + DAY));
    }

    /** Opens Asha's ledger from the home screen. */
    private void openAsha() {
        // Uses the same name search as openAccountFromHome one level down, ending on Asha's
        // ledger.
        openAccountFromHome("City Bank");
        RecyclerView customers = list(R.id.rv_customer_list);
        for (int i = 0; i < customers.getAdapter().getItemCount(); i++) {
            if (rowText(customers, i, R.id.tv_customer_name).equals("Asha Rao")) customers.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        waitFor(() -> screen() instanceof ListTransactionFragment);
    }

    @Test
    public void downloadsEachReportAsAPdfWithItsFigures() throws Exception {
        books();
        pdfViewerInstalled();
        open();

        click(R.id.btn_view_report_account_summary);
        click(R.id.btn_download_report_account_or_customer);
        // The report opens through a chooser wrapping the view intent, whose data uri comes from
        // the app's file provider.
        Intent opened = startedByReport();
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
        Intent view = opened.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertEquals("com.app.accountmanager.fileprovider", view.getData().getAuthority());
        // The file name contains all_account_txn_. Its text must name both accounts and Meena, and
        // carry the 550, 300 and 250 totals without signs.
        String all = pdfText(newestReport(app, "all_account_txn_"));
        assertTrue(all, all.contains("City Bank") && all.contains("Home") && all.contains("Meena"));
        assertTrue(all, all.contains("Rs 550") && all.contains("Rs 300") && all.contains("Rs 250"));

        activity.onBackPressed();
        openAccountFromHome("City Bank");
        click(R.id.btn_view_report_customer_summary);
        click(R.id.btn_download_report_account_or_customer);
        startedByReport();
        // _account_txn_ also matches all_account_txn_ names, so newestReport must pick the later
        // file, the City Bank one. Meena's absence confirms which file was read.
        String account = pdfText(newestReport(app, "_account_txn_"));
        assertTrue(account, account.contains("City Bank") && account.contains("Asha Rao") && account.contains("Ravi"));
        assertTrue(account, account.contains("Rs 500") && account.contains("Rs 300") && account.contains("Rs 200"));
        assertTrue(account, !account.contains("Meena"));
        // Without chosen dates the range runs from the earliest row to the newest.
        assertTrue(account, account.contains("Account Transaction Report (" + ImageUtility.formatDate(LONG_AGO) + " - " + ImageUtility.formatDate(NOW) + ")"));

        activity.onBackPressed();
        settle();
        RecyclerView customers = list(R.id.rv_customer_list);
        for (int i = 0; i < customers.getAdapter().getItemCount(); i++) {
            if (rowText(customers, i, R.id.tv_customer_name).equals("Asha Rao")) customers.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        waitFor(() -> screen() instanceof ListTransactionFragment);
        click(R.id.cv_view_reports_transacion_list);
        click(R.id.btn_download_report_customer_report);
        startedByReport();
        // The customer PDF's name starts with the customer's name and ends with
        // _customer_txn_42.pdf.
        File customerPdf = newestReport(app, "_customer_txn_42.pdf");
        assertTrue(customerPdf.getName().startsWith("Asha Rao_"));
        String customer = pdfText(customerPdf);
        assertTrue(customer, customer.contains("Asha Rao") && customer.contains("Rs 500") && customer.contains("Rs 200") && customer.contains("Rs 300"));

        // Below Android 7 the code writes the same report with ReportBuilder.
        ViewReportFragment report = (ViewReportFragment) screen();
        Map<String, Object> params = new HashMap<>();
        // With both dates 0, the title is expected to span LONG_AGO to NOW, the dates of Asha's
        // first and last rows.
        params.put("startDate", 0L);
        params.put("endDate", 0L);
        // filteredTransactions comes from the open screen, and the customer and account come from
        // ImageUtility.cache under CUSTOMER and ACCOUNT.
        params.put("transactionList", report.filteredTransactions);
        params.put("customer", ImageUtility.cache.get("CUSTOMER"));
        params.put("account", ImageUtility.cache.get("ACCOUNT"));
        File older = ImageUtility.createReportFile(app, "builder.pdf");
        ReportBuilder.writeCustomerReport(report.requireView(), older, params);
        String built = pdfText(older);
        assertTrue(built, built.contains("Asha Rao") && built.contains("500") && built.contains("200") && built.contains("300"));
        assertTrue(built, built.contains("Customer Transaction Report (" + ImageUtility.formatDate(LONG_AGO) + " - " + ImageUtility.formatDate(NOW) + ")"));

        // With chosen dates (last week) the title reads start - end.
        click(R.id.btn_select_report_duration_customer_report);
        // radio_button_4 picks last week. The start and end buttons then hold the dates the new
        // title must show.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_button_4).performClick();
        settle();
        String range = text(R.id.btn_start_date_customer_report) + " - " + text(R.id.btn_end_date_customer_report);
        click(R.id.btn_download_report_customer_report);
        startedByReport();
        // The name suffix is the same as for the earlier customer PDF, so newestReport relies on
        // this file being the later one.
        String lastWeek = pdfText(newestReport(app, "_customer_txn_42.pdf"));
        assertTrue(lastWeek, lastWeek.contains("Customer Transaction Report (" + range + ")"));
    }

    @Test
    public void aReportThatCannotBeWrittenSaysSoAndLeavesNoFile() throws Exception {
        // Without transactions the report of all accounts has no first row to date it from.
        customer(account(USER, "City Bank"), "Asha Rao", "9000000001");
        pdfViewerInstalled();
        open();
        click(R.id.btn_view_report_account_summary);
        click(R.id.btn_download_report_account_or_customer);
        // With no transaction row, the download shows the failure snackbar, starts no activity and
        // leaves no all_account_txn_ file, so newestReport returns null.
        assertEquals("File creation failed.", snackbar());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(null, newestReport(app, "all_account_txn_"));

        // Sharing the report of a customer without transactions fails the same way.
        installWhatsApp();
        // open is called again so openAsha starts from the home account list.
        open();
        openAsha();
        click(R.id.cv_view_reports_transacion_list);
        click(R.id.btn_share_report_customer_report);
        assertEquals("File creation failed.", snackbar());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    private String snackbar() {
        // The snackbar text view is looked up only after it appears, so its presence is polled
        // before the text is read.
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((android.widget.TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void writesTheSummaryPdfsOfAllAccountsAndOfAnAccountsCustomers() throws Exception {
        books();
        pdfViewerInstalled();
        open();
        click(R.id.iv_pdf_account);
        startedByReport();
        String accounts = pdfText(newestReport(app, "all_account_summary_"));
        // The summary sums each account's balance: City Bank -500 + 300 = -200 and Home -50. That
        // gives a credit of Rs 250 across 2 accounts.
        assertTrue(accounts, accounts.contains("Number of accounts:2") && accounts.contains("Total Credit(-):Rs 250"));
        assertTrue(accounts, accounts.contains("1 City Bank") && accounts.contains("200") && accounts.contains("2 Home") && accounts.contains("50"));

        openAccountFromHome("City Bank");
        click(R.id.iv_pdf_customer);
        startedByReport();
        String customers = pdfText(newestReport(app, "City Bank_acc_summary_"));
        // Among City Bank's customers, Asha at -300 gives the credit total and Ravi at +100 the
        // payment total. 300 - 100 leaves a final balance of 200.
        assertTrue(customers, customers.contains("Number of customers:2") && customers.contains("Total Credit(-):Rs 300") && customers.contains("Total Payment(+):Rs 100"));
        assertTrue(customers, customers.contains("Asha Rao") && customers.contains("Ravi") && customers.contains("Final Balance:Rs 200"));
        assertTrue(customers, !customers.contains("Meena"));
    }

    @Test
    public void sharesACustomersReportPdfOnWhatsApp() {
        books();
        installWhatsApp();
        open();
        openAsha();
        click(R.id.cv_view_reports_transacion_list);
        click(R.id.btn_share_report_customer_report);
        // startedByReport is used here because the share also ends the report work by starting an
        // activity.
        Intent shared = startedByReport();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.whatsapp", shared.getPackage());
        assertEquals("application/pdf", shared.getType());
        assertEquals("919000000001@s.whatsapp.net", shared.getStringExtra("jid"));
        Uri pdf = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.accountmanager.fileprovider", pdf.getAuthority());
        // The PDF uri's path ends with the customer report suffix seen in the download test.
        assertTrue(pdf.getPath().endsWith("_customer_txn_42.pdf"));
    }

    @Test
    public void reportHistoryListsOpensSharesAndDeletesSavedPdfs() throws Exception {
        books();
        pdfViewerInstalled();
        open();
        click(R.id.iv_pdf_account);
        startedByReport();
        File saved = newestReport(app, "all_account_summary_");

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_report_history, 0);
        // The toolbar action opens the history. cv_AASR is clicked before the list is read, and
        // the list then holds only the summary just written.
        settle();
        assertTrue(screen() instanceof ReportHistoryFragment);
        click(R.id.cv_AASR);
        RecyclerView reports = list(R.id.rv_pdf_report);
        assertEquals(1, reports.getAdapter().getItemCount());
        assertEquals(saved.getName(), rowText(reports, 0, R.id.tv_report_name));

        // The row view is kept once. Its card opens the file through a chooser, its share icon
        // sends it as application/pdf, and its delete icon asks for confirmation.
        View row = reports.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.cv_pdf_report).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
        row.findViewById(R.id.iv_share_report).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("application/pdf", shared.getType());

        row.findViewById(R.id.iv_delete_report).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The history's dialog is an androidx AlertDialog, unlike the framework one in the ledger,
        // so the cast differs. After confirming, the file and its row must both be gone.
        settle();
        assertFalse(saved.exists());
        assertEquals(0, list(R.id.rv_pdf_report).getAdapter().getItemCount());
    }
}
