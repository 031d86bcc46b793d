/*
 * Robolectric tests that open the main activity, move through its navigation menu into the yearly
 * report, monthly report and report history screens, and check the figures, charts, PDFs and
 * intents each screen produces. Every test starts from a fresh database and reset singletons,
 * filled with transactions for user 7 in the previous calendar year, plus one salary of 999 for
 * user 8 that no expected figure includes. Screen actions go through click, which idles the main
 * looper. Work finished on background threads is waited for with await, which polls until a
 * condition holds or 15 seconds pass.
 */
package com.app.expensemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.category.model.CategoryExpenseReport;
import app.category.model.CategoryIncomeReport;
import app.category.model.MonthlyReport;
import app.category.model.Transaction;
import app.category.repository.DatabaseRepository;
import app.category.repository.InsertTransactionCallable;
import app.pdf.report.PdfReportWriter2;
import app.util.AppUtils;

import com.app.expensemanager.activity.ExpenseManagerMainActivity;
import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.mymanager.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** The Expense Manager's reports: yearly and monthly report (list, charts, PDF) and the report history. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseReportsTest {
    /**
     * The user id written to shared preferences in setUp; report file names end with it, as in
     * "_yearly_report_7.pdf".
     */
    private static final long USER = 7L;
    /**
     * The previous calendar year; the reports open on the current year, so openYearlyReport steps
     * back one year.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) - 1;

    private Application app;
    private ExpenseManagerMainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The old database is closed before its singleton is cleared, so the next getInstance
        // opens a new one on the deleted, empty file.
        if (ExpenseManagerDatabase.instance != null) ExpenseManagerDatabase.instance.close();
        DatabaseRepository.instance = null;
        ExpenseManagerDatabase.instance = null;
        // Deleting the database file stops earlier seeded rows from doubling the expected totals.
        app.deleteDatabase("expense_manager");
        // The view-model factory keeps the first test's application.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class
                .getDeclaredField("sInstance");
        factory.setAccessible(true);
        // Setting the static field to null makes the next factory lookup build one for the current
        // test's Application.
        factory.set(null, null);
        // The file provider keeps the first test's files folder too.
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        // USER_ID is the signed-in user the screens filter by; commit writes it synchronously
        // before the activity is built.
        app.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE)
                .edit().putLong("USER_ID", USER).commit();
        // A PDF viewer is installed.
        ComponentName viewer = new ComponentName("com.example.pdf", "com.example.pdf.Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        filter.addDataScheme("content");
        // With this filter, an ACTION_VIEW intent for a PDF content URI resolves to an activity,
        // which the download and open checks rely on.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        // The user's transactions of last year.
        seed("Income", "Monthly Salary", 5000, 1, 3);
        seed("Income", "Pension", 800, 15, 3);
        seed("Expense", "Monthly Rent", 1500, 2, 3);
        seed("Expense", "SIP", 300, 2, 11);
        seed("Income", "Monthly Salary", 5000, 1, 11);
        Transaction other = new Transaction(8L, "Income", "Monthly Salary", "Cash", 999, 0, "", 1, 3, YEAR, 0);
        // get() blocks until the insert has run on the database executor, so every row exists
        // before any screen queries it.
        ExpenseManagerDatabase.databaseExecutor.submit(new InsertTransactionCallable(repo(), other)).get();
    }

    @After
    public void tearDown() {
        // Pending tasks on the app's executor are let finish before the database is closed under
        // them.
        drain();
        if (ExpenseManagerDatabase.instance != null) ExpenseManagerDatabase.instance.close();
        DatabaseRepository.instance = null;
        ExpenseManagerDatabase.instance = null;
    }

    // ---- yearly report: month list, bar and pie charts, PDF
    @Test
    public void yearlyReportShowsTheYearAndWritesItsPdf() throws Exception {
        openYearlyReport();
        // The whole year's income for user 7 only; the 999 for user 8 is left out.
        assertEquals("10800", text(R.id.tv_income_yearly_report));
        assertEquals("-1800", text(R.id.tv_expense_yearly_report));
        assertEquals("9000", text(R.id.tv_total_yearly_report));
        RecyclerView months = awaitList(R.id.rv_month_list_yearly_list, 12);
        // Position 2 is March, because the month list starts at January in position 0.
        View march = row(months, 2);
        assertEquals("Mar", text(march, R.id.tv_month_month_list_yearly_report));
        assertEquals("5800", text(march, R.id.tv_income_month_list_yearly_report));
        assertEquals("-1500", text(march, R.id.tv_expense_month_list_yearly_report));
        assertEquals("4300", text(march, R.id.tv_total_month_list_yearly_report));

        click(R.id.cv_bar_chart_yearly_report);
        BarChart bars = (BarChart) view(R.id.ch_bar_chart_yearly_report);
        assertEquals(View.VISIBLE, bars.getVisibility());
        BarData data = bars.getBarData();
        // Data set 0 holds income by month, so entry 2 is March's 5000 + 800.
        assertEquals(5800f, ((BarDataSet) data.getDataSets().get(0)).getEntries().get(2).getY(), 0f);
        // Data set 1 holds expense, so entry 10 is November's SIP of 300.
        assertEquals(300f, ((BarDataSet) data.getDataSets().get(1)).getEntries().get(10).getY(), 0f);
        click(R.id.cv_pie_chart_yearly_report);
        // Both salaries merge into one slice of 10000; each label ends in a space, which shows
        // before the comma that List.toString adds.
        assertEquals("[Monthly Salary (10000) , Pension (800) ]", slices(R.id.ch_pie_chart_yearly_report));
        click(R.id.btn_expense_pie_report_yearly_report);
        assertEquals("[Monthly Rent (1500) , SIP (300) ]", slices(R.id.ch_pie_chart_yearly_report));

        click(R.id.cv_horizontal_lines_yearly_report);
        // The PDF name is the year, "_yearly_report_" and the user id.
        String pdf = download(R.id.btn_download_yearly_report, YEAR + "_yearly_report_7.pdf");
        assertTrue(pdf, pdf.contains("Income-Expense Yearly Report"));
        assertTrue(pdf, pdf.contains("Year : " + YEAR));
        // PDF amounts use thousands separators, unlike the on-screen totals.
        assertTrue(pdf, pdf.contains("Income : Rs 10,800"));
        assertTrue(pdf, pdf.contains("Expense : Rs 1,800"));
        assertTrue(pdf, pdf.contains("Balance : Rs 9,000"));
        assertTrue(pdf, pdf.contains("March 5,800 1,500 4,300"));
        assertTrue(pdf, pdf.contains("November 5,000 300 4,700"));
        assertTrue(pdf, pdf.contains("Total 10,800 1,800 9,000"));
        assertTrue(pdf, pdf.contains("Monthly Rent"));
    }

    // ---- monthly report: day list, bar and pie charts, PDF
    @Test
    public void monthlyReportShowsTheMonthAndWritesItsPdf() throws Exception {
        openYearlyReport();
        // Tapping March's card navigates to the monthly report for that month.
        row(awaitList(R.id.rv_month_list_yearly_list, 12), 2).findViewById(R.id.cv_month_list_yearly_report).performClick();
        idle();
        assertEquals(R.id.nav_monthly_report, destination());
        assertEquals("Mar", text(R.id.tv_month_name_monthly_report));
        // Waits for the month's totals, which are loaded in the background after navigation.
        await(() -> text(R.id.tv_income_monthly_report).equals("5800"));
        // The monthly screen formats expense with a space after the minus sign, unlike the yearly
        // screen's "-1800".
        assertEquals("- 1500", text(R.id.tv_expense_monthly_report));
        assertEquals("4300", text(R.id.tv_total_monthly_report));
        // March gives 31 day rows; row 0 is day 1 with the 5000 salary and row 1 is day 2 with the
        // 1500 rent.
        RecyclerView days = awaitList(R.id.rv_month_date_list_monthly_report, 31);
        assertEquals("01", text(row(days, 0), R.id.tv_date_card_month_dates_monthly_report));
        assertEquals("5000", text(row(days, 0), R.id.tv_income_card_month_dates_monthly_report));
        assertEquals("-1500", text(row(days, 1), R.id.tv_total_card_month_dates_monthly_report));

        click(R.id.cv_bar_chart_monthly_report);
        BarData data = ((BarChart) view(R.id.ch_bar_chart_monthly_report)).getBarData();
        // One bar per day of March; entry 14 is day 15 with the 800 pension.
        assertEquals(31, ((BarDataSet) data.getDataSets().get(0)).getEntries().size());
        assertEquals(800f, ((BarDataSet) data.getDataSets().get(0)).getEntries().get(14).getY(), 0f);
        click(R.id.cv_pie_chart_monthly_report);
        assertEquals("[Monthly Salary (5000) , Pension (800) ]", slices(R.id.ch_pie_chart_monthly_report));
        click(R.id.btn_expense_pie_report_monthly_report);
        // March's only expense is rent; the SIP was seeded in November.
        assertEquals("[Monthly Rent (1500) ]", slices(R.id.ch_pie_chart_monthly_report));

        click(R.id.cv_horizontal_lines_monthly_report);
        String pdf = download(R.id.btn_download_monthly_report, "March_" + YEAR + "_monthly_report_7.pdf");
        assertTrue(pdf, pdf.contains("Income-Expense Monthly Report"));
        assertTrue(pdf, pdf.contains("Month : March"));
        // The header amounts here print without separators, while the Total row below uses them.
        assertTrue(pdf, pdf.contains("Income : Rs 5800"));
        assertTrue(pdf, pdf.contains("Expense : Rs 1500"));
        assertTrue(pdf, pdf.contains("Balance : Rs 4300"));
        // Day row reads date, income, expense and balance: 15, 800, 0, 800.
        assertTrue(pdf, pdf.contains("15 800 0 800"));
        assertTrue(pdf, pdf.contains("Total 5,800 1,500 4,300"));

        // Tapping day 15's card navigates to the daily screen and passes the day through
        // AppUtils.pendingValues.
        row(days, 14).findViewById(R.id.cv_month_date_monthly_report).performClick();
        idle();
        assertEquals(R.id.nav_daily, destination());
        assertEquals(15, AppUtils.pendingValues.get("day_number"));
    }

    // ---- report history: the saved PDFs listed, opened, shared and deleted
    @Test
    public void reportHistoryListsOpensSharesAndDeletesPdfs() throws Exception {
        File reports = new File(app.getFilesDir(), "Expense_Manager_Reports");
        reports.mkdirs();
        // Two yearly files belong to user 7, one yearly file to user 8 and one monthly file to
        // user 7; the yearly list should show only the first two.
        for (String name : new String[]{(YEAR - 1) + "_yearly_report_7.pdf", YEAR + "_yearly_report_7.pdf",
                YEAR + "_yearly_report_8.pdf", "March_" + YEAR + "_monthly_report_7.pdf"}) {
            try (FileOutputStream out = new FileOutputStream(new File(reports, name))) {
                // Each file holds only a PDF header; the list, open, share and delete paths never
                // parse the file.
                out.write("%PDF-1.4".getBytes());
            }
        }
        activity = Robolectric.buildActivity(ExpenseManagerMainActivity.class,
                new Intent(app, ExpenseManagerMainActivity.class)).setup().get();
        idle();
        // The report history menu item leads to a screen with one card per report kind.
        shadowOf(activity).clickMenuItem(R.id.action_report_history);
        idle();
        assertEquals(R.id.nav_report_history, destination());
        click(R.id.cv_yearly);
        assertEquals(R.id.nav_report_list, destination());
        assertEquals("Yearly Txn Reports", activity.getSupportActionBar().getTitle().toString());
        // Exactly 2 rows: user 8's file and the monthly file are filtered out.
        RecyclerView list = awaitList(R.id.rv_pdf_report, 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) names.add(text(row(list, i), R.id.tv_report_name));
        assertTrue(names.contains(YEAR + "_yearly_report_7.pdf"));
        assertTrue(names.contains((YEAR - 1) + "_yearly_report_7.pdf"));

        // Row order is not asserted, so the first row's name is read and reused in the later
        // checks.
        View first = row(list, 0);
        String name = text(first, R.id.tv_report_name);
        first.findViewById(R.id.cv_pdf_report).performClick();
        // Opening a report starts a chooser, and the view intent is carried in its EXTRA_INTENT.
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().toString().endsWith(name));
        first.findViewById(R.id.iv_share_report).performClick();
        // Sharing starts the send intent directly, without a chooser.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(name));

        // Deleting first asks for confirmation; the file stays until the positive button is
        // pressed.
        first.findViewById(R.id.iv_delete_report).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to delete " + name,
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(reports, name).exists());
        // After deletion the file is gone and the adapter holds the one remaining yearly report.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // ---- the writer used below Android 7 (API 24) prints the same figures, a day's number under DATE
    @Test
    public void olderAndroidsWriterPrintsTheMonthsFigures() throws Exception {
        List<MonthlyReport> days = new ArrayList<>();
        // A March with 800 income on day 15 and 1500 expense on day 2, built without the database,
        // which reads as the second and third constructor arguments from the day row expected
        // below.
        for (int day = 1; day <= 31; day++) days.add(new MonthlyReport(day, day == 15 ? 800 : 0, day == 2 ? 1500 : 0));
        CategoryIncomeReport pension = new CategoryIncomeReport();
        pension.incomeCategory = "Pension";
        pension.totalIncome = 800;
        // The writer takes its header figures as strings under these keys and its tables as lists.
        Map<String, Object> params = new HashMap<>();
        params.put("pdf_year", String.valueOf(YEAR));
        params.put("pdf_month", "March");
        params.put("pdf_income", "800");
        params.put("pdf_expense", "-1500");
        params.put("pdf_balance", "-700");
        params.put("pdf_transaction_list", days);
        params.put("pdf_category_income_list", Collections.singletonList(pension));
        params.put("pdf_category_expense_list", new ArrayList<CategoryExpenseReport>());
        // Written straight to the files folder, not the reports folder used by the screens.
        File file = new File(app.getFilesDir(), "report.pdf");
        // A plain View built on the Application is passed as the writer's view argument.
        PdfReportWriter2.writeMonthlyReport(new View(app), file, params);
        String pdf = pdfText(file);
        assertTrue(pdf, pdf.contains("Month : March"));
        assertTrue(pdf, pdf.contains("15 800 0 800"));
        // Totals over the day list: 800 income, 1500 expense, 800 − 1500 = −700 balance.
        assertTrue(pdf, pdf.contains("Total 800 1,500 -700"));
        // Pension is the only income category, so it gets 100.0 % of income.
        assertTrue(pdf, pdf.contains("Pension 800 100.0 %"));
    }

    // ---------------------------------------------------------------- helpers

    private void openYearlyReport() {
        activity = Robolectric.buildActivity(ExpenseManagerMainActivity.class,
                new Intent(app, ExpenseManagerMainActivity.class)).setup().get();
        idle();
        // The report menu item opens the yearly report on the current year.
        shadowOf(activity).clickMenuItem(R.id.action_view_report);
        idle();
        assertEquals(R.id.nav_yearly_report, destination());
        // This year's totals first: each year keeps its own observer, so a late answer for this
        // year would otherwise overwrite last year's.
        await(() -> !text(R.id.tv_income_yearly_report).isEmpty());
        // The previous-year arrow moves the screen to YEAR, which holds the seeded data.
        click(R.id.iv_previous_year_yearly_report);
        assertEquals(String.valueOf(YEAR), text(R.id.tv_year_yearly_report));
        await(() -> text(R.id.tv_income_yearly_report).equals("10800"));
    }

    /** Taps the download button, waits for the PDF and its viewer, and returns the PDF's text. */
    private String download(int button, String name) throws Exception {
        click(button);
        // The file the download should have written under the reports folder in the files
        // directory.
        File file = new File(new File(app.getFilesDir(), "Expense_Manager_Reports"), name);
        // The PDF is written in the background, so this polls until the viewer chooser has been
        // started.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The URI must come from the app's file provider authority, not be a raw file path.
        assertEquals("com.app.expensemanager.fileprovider", open.getData().getAuthority());
        // Checked after the chooser appears, since the file is written before the viewer is
        // launched.
        assertTrue(file.exists());
        return pdfText(file);
    }

    private static String pdfText(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getAbsolutePath());
        try {
            PdfTextExtractor extractor = new PdfTextExtractor(reader);
            StringBuilder text = new StringBuilder();
            // PdfReader numbers pages from 1; each page's text ends with a newline so rows on
            // different pages don't join.
            for (int page = 1; page <= reader.getNumberOfPages(); page++) {
                text.append(extractor.getTextFromPage(page)).append('\n');
            }
            return text.toString();
        } finally {
            // Closed in finally so a failed extraction still frees the reader.
            reader.close();
        }
    }

    private String slices(int chart) {
        List<String> labels = new ArrayList<>();
        PieChart pie = (PieChart) view(chart);
        // Labels are collected in data-set order, so assertions also pin the slice order.
        for (PieEntry entry : pie.getPieData().getDataSet().getEntries()) labels.add(entry.getLabel());
        return labels.toString();
    }

    private DatabaseRepository repo() {
        return DatabaseRepository.getInstance(app);
    }

    private void seed(String type, String category, long amount, int day, int month) throws Exception {
        boolean income = type.equals("Income");
        Transaction txn = new Transaction(USER, type, category, "Paytm Wallet", income ? amount : 0,
                income ? 0 : amount, "", day, month, YEAR, System.currentTimeMillis());
        ExpenseManagerDatabase.databaseExecutor.submit(new InsertTransactionCallable(repo(), txn)).get();
    }

    private int destination() {
        // The id of the navigation graph destination now on screen, compared against nav_* ids.
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment is the one the NavHostFragment is showing, so lookups
        // follow each navigation.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View view(int id) {
        // Looks only inside the current screen, so the id must belong to the fragment now shown.
        return current().getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling runs any work the click posted to the main thread, such as navigation or chart
        // updates.
        idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the adapter exists and has exactly count items, then lays the list out so rows
     * get bound.
     */
    private RecyclerView awaitList(int id, int count) {
        await(() -> {
            RecyclerView list = (RecyclerView) view(id);
            // The list is looked up again on each poll, because the screen can replace its views
            // while loading.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = (RecyclerView) view(id);
        layout(list);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling then relaying brings a far position into the bound rows; without it the holder
        // can be null and the assertion fails.
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void layout(RecyclerView list) {
        // A fixed 1080 by 8000 exact size gives the list room to bind many rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drain() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) ExpenseManagerDatabase.executor;
        // Tasks posted to the main thread by running work are handled by await's idling while it
        // polls.
        await(() -> executor.getActiveCount() == 0 && executor.getQueue().isEmpty());
    }

    private static void await(BooleanSupplier condition) {
        // The deadline is 15 seconds on the monotonic clock.
        long end = System.nanoTime() + 15_000_000_000L;
        while (true) {
            // Idling before each check delivers results that background threads posted to the main
            // looper.
            idle();
            if (condition.getAsBoolean()) return;
            // Past the deadline the test fails instead of hanging; otherwise it sleeps 10 ms and
            // polls again.
            if (System.nanoTime() > end) fail("condition not reached");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure, since the BooleanSupplier loop cannot
                // throw checked exceptions.
                throw new AssertionError(e);
            }
        }
    }
}
