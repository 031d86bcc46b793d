/*
 * Drives the Expense Manager through Robolectric from the user's side: each test seeds
 * transactions and images through the app's repository callables, opens the main activity with a
 * plain intent, walks the navigation graph by clicking rows and buttons, then checks both the
 * screen text and the stored rows. setUp gives each test a fresh database file, repository,
 * view-model factory and signed-in user, and tearDown drains background work before closing the
 * database. The helpers pair every click with a main-looper idle and poll with await, because
 * results come back from background executors. Rows are found by laying a RecyclerView out at a
 * fixed size and matching their visible text.
 */
package com.app.expensemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.category.model.Category;
import app.category.model.Image;
import app.category.model.MoneyAccount;
import app.category.model.Transaction;
import app.category.repository.CategoryQuery;
import app.category.repository.DatabaseRepository;
import app.category.repository.InsertImageTask;
import app.category.repository.InsertTransactionCallable;
import app.category.repository.LoadImagesCallable;
import app.category.repository.LoadMoneyAccountsCallable;
import app.category.repository.TransactionQuery;
import app.util.AppUtils;

import com.app.expensemanager.activity.ExpenseManagerMainActivity;
import com.app.expensemanager.database.ExpenseManagerDatabase;
import com.app.mymanager.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** The Expense Manager's jobs, opened the way the hub's app grid opens the sub-app. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseJobsTest {
    /**
     * The id stored as the signed-in user; seed also writes it on every transaction, so seeded
     * rows belong to this user.
     */
    private static final long USER = 7L;
    /** Last year: the home grid shows all its months and the month view all its days. */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) - 1;

    private Application app;
    private ExpenseManagerMainActivity activity;

    @Before
    public void setUp() {
        // The executors are left running; only the database and repository references are dropped,
        // and their next use opens this test's file.
        app = RuntimeEnvironment.getApplication();
        // A fresh database for every test: the repository and the database are process-wide.
        if (ExpenseManagerDatabase.instance != null) ExpenseManagerDatabase.instance.close();
        DatabaseRepository.instance = null;
        ExpenseManagerDatabase.instance = null;
        app.deleteDatabase("expense_manager");
        // The view-model factory keeps the first test's application; the view model's repository
        // must open this test's database.
        try {
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class
                    .getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The signed-in user, as the hub stores it after login.
        app.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE)
                .edit().putLong("USER_ID", USER).commit();
    }

    @After
    public void tearDown() {
        // Waits out queued database work first, so no task is still using the database when it is
        // closed.
        drain();
        if (ExpenseManagerDatabase.instance != null) ExpenseManagerDatabase.instance.close();
        DatabaseRepository.instance = null;
        ExpenseManagerDatabase.instance = null;
    }

    // ---- open from the hub's "Expense Manager" card
    @Test
    public void opensFromHubWithTheSignedInUser() {
        // The user id reaches AppUtils.pendingValues from the prefs, since the intent carries no
        // extras.
        open();
        assertEquals(R.id.nav_em_home, destination());
        assertEquals(USER, AppUtils.pendingValues.get("USER_ID"));
        assertEquals("Expense Manager", activity.getSupportActionBar().getTitle().toString());
    }

    // ---- year overview; a new user's default accounts and categories
    @Test
    public void homeShowsTheYearAndAddsDefaults() throws Exception {
        // Seeds that name Pension, SIP or Monthly Salary do not stop the defaults: open still
        // waits for exactly 3 accounts and 6 categories.
        seed("Income", "Monthly Salary", "Paytm Wallet", 5000, 1, 3, YEAR);
        seed("Expense", "SIP", "Paytm Wallet", 1200, 20, 3, YEAR);
        seed("Expense", "SIP", "Paytm Wallet", 300, 2, 11, YEAR);
        // Dated the year before YEAR, so it must stay out of every total below.
        seed("Income", "Pension", "Paytm Wallet", 999, 2, 11, YEAR - 1);
        open();
        assertEquals(setOf("SBI Saving Account", "ICICI Current Account", "Paytm Wallet"), accountNames());
        assertEquals(setOf("Monthly Salary/Income", "Pension/Income", "Bank Interest/Income",
                "Monthly Rent/Expense", "SIP/Expense", "Internet Bill/Expense"), categoryNames());
        // Opening shows the current year; one step back shows YEAR.
        click(R.id.iv_previous_year_home);
        RecyclerView months = awaitList(R.id.rv_month_list, 12);
        assertEquals(String.valueOf(YEAR), text(R.id.tv_year_home));
        awaitText(R.id.tv_income_home, "Rs 5000");
        // Expenses are 1200 in March plus 300 in November, which gives 1500; the 999 from the
        // earlier year is left out.
        assertEquals("Rs 1500", text(R.id.tv_expense_home));
        // Month rows are in calendar order, so March is at index 2.
        assertEquals("March", text(row(months, 2), R.id.tv_month_month_list));
        assertEquals("5000", text(row(months, 2), R.id.tv_income_month_list));
        // Only March's 1200 shows here; the 300 belongs to November.
        assertEquals("1200", text(row(months, 2), R.id.tv_expense_month_list));
    }

    // ---- a month's per-day totals
    @Test
    public void monthShowsPerDayTotals() throws Exception {
        seed("Income", "Pension", "Paytm Wallet", 700, 5, 3, YEAR);
        seed("Expense", "SIP", "Paytm Wallet", 200, 5, 3, YEAR);
        seed("Expense", "SIP", "Paytm Wallet", 50, 9, 3, YEAR);
        open();
        openMonth(3);
        assertEquals(R.id.nav_month, destination());
        // March has 31 days, so 31 day rows.
        RecyclerView days = awaitList(R.id.rv_month_date_list, 31);
        assertEquals("March", text(R.id.tv_month_name_month));
        awaitText(R.id.tv_income_month, "Rs 700");
        // Both day 5's 200 and day 9's 50 count toward the month's 250.
        assertEquals("Rs 250", text(R.id.tv_expense_month));
        // Day rows start at day 1, so index 4 is day 5.
        assertTrue(text(row(days, 4), R.id.tv_date_card_month_dates).startsWith("05 - "));
        assertEquals("700", text(row(days, 4), R.id.tv_income_card_month_dates));
        assertEquals("200", text(row(days, 4), R.id.tv_expense_card_month_dates));
        // Day 6 has no seeds and shows 0, not an empty cell.
        assertEquals("0", text(row(days, 5), R.id.tv_income_card_month_dates));
    }

    // ---- a day's transactions with their images
    @Test
    public void dayShowsItsTransactionsWithImages() throws Exception {
        long salary = seed("Income", "Monthly Salary", "SBI Saving Account", 5000, 1, 3, YEAR);
        seed("Expense", "Monthly Rent", "Paytm Wallet", 1500, 1, 3, YEAR);
        seed("Expense", "SIP", "Paytm Wallet", 10, 2, 3, YEAR);
        seedImage(salary, "salary.jpg");
        open();
        openDay(3, 1);
        assertEquals(R.id.nav_daily, destination());
        // Day 1 holds the salary and the rent; the SIP on day 2 is not listed.
        RecyclerView list = awaitList(R.id.rv_transaction_list, 2);
        awaitText(R.id.tv_income_daily, "Rs 5000");
        assertEquals("Rs 1500", text(R.id.tv_expense_daily));
        View income = rowWith(list, "Monthly Salary");
        assertEquals("Rs 5000", text(income, R.id.tv_income_transaction_list));
        RecyclerView images = income.findViewById(R.id.rv_transaction_list_images);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(1, images.getAdapter().getItemCount());
        // A transaction without images hides its image strip entirely.
        assertEquals(View.GONE, rowWith(list, "Monthly Rent").findViewById(R.id.rv_transaction_list_images).getVisibility());
    }

    // ---- add an income with an image from the gallery; an empty amount is refused
    @Test
    public void addsAnIncomeWithAnImage() throws Exception {
        open();
        openDay(3, 10);
        click(R.id.btn_add_daily);
        assertEquals(R.id.nav_add_transaction, destination());
        // Saving first with no amount must be refused and write nothing.
        click(R.id.btn_save_add_transaction);
        assertEquals("Enter Amount", ((TextInputLayout) view(R.id.et_amount_add_transaction)).getError().toString());
        assertEquals(0, transactions().size());

        type(R.id.et_amount_add_transaction, "2500");
        pick(R.id.btn_select_money_account, "Paytm Wallet");
        pick(R.id.btn_select_category__add_transaction, "Pension");
        type(R.id.et_note_add_transaction, "March pension");
        attachFromGallery();
        click(R.id.btn_save_add_transaction);
        // The save and the image copy run in the background, so they must finish before the rows
        // are read.
        drain();

        assertEquals(R.id.nav_daily, destination());
        Transaction saved = transactions().get(0);
        // An income fills incomeAmount and leaves expenseAmount at 0; day 10, month 3 come from
        // the day screen the add was opened from.
        assertEquals("Income/Pension/Paytm Wallet/2500/0/March pension/10/3/" + YEAR, describe(saved));
        Image image = images().get(0);
        assertEquals(saved.id, image.transactionId);
        // The picked image is copied into the file that AppUtils names for the stored image name.
        assertTrue(AppUtils.createTxnImageFile(app, image.imageName).exists());
        // Going back to the day screen, its total picks up the new income.
        awaitText(R.id.tv_income_daily, "Rs 2500");
    }

    // ---- a transaction's details, and its delete
    @Test
    public void detailsShowAndDeleteATransaction() throws Exception {
        long rent = seed("Expense", "Monthly Rent", "SBI Saving Account", 1500, 4, 3, YEAR);
        seedImage(rent, "rent.jpg");
        open();
        openDetails(3, 4, "Monthly Rent");
        assertEquals("Rs 1500", text(R.id.tv_amount_transaction_details));
        assertEquals("From Money Account", text(R.id.tv_money_account_details));
        assertEquals("SBI Saving Account", text(R.id.tv_money_account_name_details));
        assertEquals("Expense Category", text(R.id.tv_category_details_transaction_details));

        click(R.id.btn_delete_transaction_transaction_details);
        // The delete asks for confirmation first; the row, its image row and its file go only
        // after the positive button.
        confirm();
        drain();
        assertEquals(R.id.nav_daily, destination());
        assertEquals(0, transactions().size());
        assertEquals(0, images().size());
        assertFalse(AppUtils.createTxnImageFile(app, "rent.jpg").exists());
    }

    // ---- edit a transaction and its images
    @Test
    public void editsATransactionAndRemovesItsImage() throws Exception {
        long rent = seed("Expense", "Monthly Rent", "SBI Saving Account", 1500, 4, 3, YEAR);
        seedImage(rent, "rent.jpg");
        open();
        openDetails(3, 4, "Monthly Rent");
        click(R.id.btn_edit_transaction_transaction_details);
        assertEquals(R.id.nav_edit_transaction, destination());
        // An amount too long for a number is refused like an empty one.
        type(R.id.et_amount_edit_transaction, "99999999999999999999");
        click(R.id.btn_update_edit_transaction);
        assertEquals(R.id.nav_edit_transaction, destination());
        assertEquals("Enter Amount", ((TextInputLayout) view(R.id.et_amount_edit_transaction)).getError().toString());
        type(R.id.et_amount_edit_transaction, "900");
        pick(R.id.btn_select_account_edit_transaction, "Paytm Wallet");
        RecyclerView images = awaitList(R.id.rv_image_list, 1);
        // The image's delete icon opens a confirm dialog; the image is removed once it is
        // confirmed and the update is saved.
        row(images, 0).findViewById(R.id.iv_delete_image).performClick();
        idle();
        confirm();
        click(R.id.btn_update_edit_transaction);
        drain();

        // After the update the screen returns to the details screen, not the day screen.
        assertEquals(R.id.nav_transaction_details, destination());
        assertEquals("Rs 900", text(R.id.tv_amount_transaction_details));
        Transaction edited = transactions().get(0);
        assertEquals(rent, edited.id);
        // The id is kept, and the note stays empty because seed writes an empty note; an expense
        // keeps incomeAmount at 0.
        assertEquals("Expense/Monthly Rent/Paytm Wallet/0/900//4/3/" + YEAR, describe(edited));
        assertEquals(0, images().size());
        assertFalse(AppUtils.createTxnImageFile(app, "rent.jpg").exists());
    }

    // ---- full-screen image preview
    @Test
    public void previewsATransactionsImages() throws Exception {
        long salary = seed("Income", "Monthly Salary", "SBI Saving Account", 5000, 1, 3, YEAR);
        seedImage(salary, "a.jpg");
        seedImage(salary, "b.jpg");
        open();
        openDay(3, 1);
        RecyclerView list = awaitList(R.id.rv_transaction_list, 1);
        RecyclerView strip = row(list, 0).findViewById(R.id.rv_transaction_list_images);
        // The strip lives inside a row, so it needs its own layout before its second image can be
        // found.
        layout(strip);
        row(strip, 1).findViewById(R.id.iv_image_transaction_list).performClick();
        idle();
        assertEquals(R.id.nav_image_preview, destination());
        awaitList(R.id.rv_image_preview, 2);
        // The position of the tapped image, 1, is handed to the preview through pendingValues.
        assertEquals(1, AppUtils.pendingValues.get("image_preview_position"));
    }

    // ---- categories: add, rename, delete (refused while transactions use it)
    @Test
    public void managesCategories() throws Exception {
        seed("Income", "Pension", "Paytm Wallet", 800, 3, 3, YEAR);
        seed("Income", "Monthly Salary", "Paytm Wallet", 5000, 1, 3, YEAR);
        open();
        shadowOf(activity).clickMenuItem(R.id.action_show_categories);
        idle();
        assertEquals(R.id.nav_add_category, destination());
        // The category screen lists 3 rows here, taken to be the income categories: Monthly
        // Salary, Pension and Bank Interest.
        RecyclerView list = awaitList(R.id.rv_category_list, 3);

        enterCategory("Freelance");
        click(R.id.btn_save_add_category);
        list = awaitList(R.id.rv_category_list, 4);
        assertTrue(categoryNames().contains("Freelance/Income"));
        // A second Freelance must not be stored, so the total stays at 6 defaults plus 1.
        enterCategory("Freelance");
        click(R.id.btn_save_add_category);
        drain();
        assertEquals(7, db(new CategoryQuery(repo())).size());

        rowWith(list, "Pension").findViewById(R.id.iv_edit_categories).performClick();
        // The edit icon fills the same name field, and Update renames the category in place.
        type(R.id.et_amount_add_categor_add_category, "State Pension");
        click(R.id.btn_update_add_category);
        drain();
        assertTrue(categoryNames().contains("State Pension/Income"));
        assertFalse(categoryNames().contains("Pension/Income"));
        // The rename is carried into the transaction that used the old name.
        assertEquals("State Pension", transactions().get(0).transactionCategory);

        list = awaitList(R.id.rv_category_list, 4);
        rowWith(list, "Monthly Salary").findViewById(R.id.iv_delete_categories).performClick();
        // Monthly Salary has one transaction, so the delete is refused, and the positive button
        // only closes the dialog.
        awaitDialog("You can not delete because 'Monthly Salary' category has 1 transactions associated to it.\nBetter to rename it.");
        positive();
        assertTrue(categoryNames().contains("Monthly Salary/Income"));
        // Bank Interest has no transactions, so the dialog asks for confirmation instead, and the
        // delete goes through.
        rowWith(list, "Bank Interest").findViewById(R.id.iv_delete_categories).performClick();
        awaitDialog("Are you sure to delete 'Bank Interest' category?");
        positive();
        drain();
        assertFalse(categoryNames().contains("Bank Interest/Income"));
    }

    // ---- a category's transactions
    @Test
    public void listsACategorysTransactions() throws Exception {
        seed("Income", "Monthly Salary", "SBI Saving Account", 5000, 1, 3, YEAR);
        seed("Income", "Monthly Salary", "Paytm Wallet", 5200, 1, 4, YEAR);
        seed("Income", "Pension", "Paytm Wallet", 800, 3, 3, YEAR);
        open();
        shadowOf(activity).clickMenuItem(R.id.action_show_categories);
        idle();
        rowWith(awaitList(R.id.rv_category_list, 3), "Monthly Salary").findViewById(R.id.cv_categories).performClick();
        idle();
        assertEquals(R.id.nav_category_txn, destination());
        assertEquals("Monthly Salary Transactions", text(R.id.tv_category_name));
        RecyclerView list = awaitList(R.id.rv_categoryTxnList, 2);
        assertEquals("1 Apr, " + YEAR, text(row(list, 0), R.id.tv_cat_date));
        assertEquals("To : Paytm Wallet", text(row(list, 0), R.id.tv_acc_name));
        assertEquals("Rs 5,200", text(row(list, 0), R.id.tv_cat_amount));
        row(list, 1).performClick();
        idle();
        assertEquals(R.id.nav_transaction_details, destination());
        assertEquals("SBI Saving Account", text(R.id.tv_money_account_name_details));
    }

    // ---- money accounts: balances, add, rename, delete
    @Test
    public void managesMoneyAccounts() throws Exception {
        seed("Income", "Monthly Salary", "SBI Saving Account", 5000, 1, 3, YEAR);
        seed("Expense", "Monthly Rent", "SBI Saving Account", 1500, 2, 3, YEAR);
        seed("Expense", "SIP", "Paytm Wallet", 200, 2, 3, YEAR);
        open();
        shadowOf(activity).clickMenuItem(R.id.action_show_money_account);
        idle();
        assertEquals(R.id.nav_money_account, destination());
        RecyclerView list = awaitList(R.id.rv_money_account, 3);
        // A balance is the account's incomes minus its expenses: ICICI has none, Paytm has -200,
        // SBI has 5000 - 1500 = 3500.
        assertEquals("Rs 0", text(rowWith(list, "ICICI Current Account"), R.id.tv_account_balance));
        assertEquals("Rs -200", text(rowWith(list, "Paytm Wallet"), R.id.tv_account_balance));
        assertEquals("Rs 3,500", text(rowWith(list, "SBI Saving Account"), R.id.tv_account_balance));

        click(R.id.btn_add_money_account);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextInputLayout) sheet.findViewById(R.id.et_new_account_name)).getEditText().setText("Cash");
        // Saving in the sheet adds the account, and the list grows to 4 rows.
        sheet.findViewById(R.id.btn_save).performClick();
        list = awaitList(R.id.rv_money_account, 4);
        assertTrue(accountNames().contains("Cash"));

        // The long press is taken, so no tap follows it; keeping the name just closes the sheet.
        assertTrue(rowWith(list, "Paytm Wallet").performLongClick());
        idle();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_rename).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(R.id.nav_money_account, destination());

        rowWith(list, "Paytm Wallet").performLongClick();
        idle();
        sheet = ShadowDialog.getLatestDialog();
        ((TextInputLayout) sheet.findViewById(R.id.et_money_account_new_name)).getEditText().setText("Paytm");
        sheet.findViewById(R.id.btn_rename).performClick();
        drain();
        await(() -> accountNames().contains("Paytm"));
        // The rename is carried into the Paytm Wallet transaction, which is the third one the
        // query returns here.
        assertEquals("Paytm", transactions().get(2).transactionMoneyAccount);

        list = awaitList(R.id.rv_money_account, 4);
        rowWith(list, "SBI Saving Account").performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        // SBI has the salary and the rent, so its delete is refused, and the positive button only
        // closes the dialog.
        awaitDialog("You can not delete because 'SBI Saving Account' money account has 2 transactions associated to it.\nBetter to rename it.");
        positive();
        rowWith(list, "ICICI Current Account").performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        awaitDialog("Are you sure to delete 'ICICI Current Account' money account?");
        positive();
        drain();
        // After the rename, the added Cash and the ICICI delete, these three remain.
        assertEquals(setOf("SBI Saving Account", "Paytm", "Cash"), accountNames());
    }

    // ---- a money account's transactions
    @Test
    public void listsAMoneyAccountsTransactions() throws Exception {
        seed("Income", "Monthly Salary", "SBI Saving Account", 5000, 1, 3, YEAR);
        seed("Expense", "Monthly Rent", "SBI Saving Account", 1500, 2, 3, YEAR);
        seed("Expense", "SIP", "Paytm Wallet", 200, 2, 3, YEAR);
        open();
        shadowOf(activity).clickMenuItem(R.id.action_show_money_account);
        idle();
        rowWith(awaitList(R.id.rv_money_account, 3), "SBI Saving Account").performClick();
        idle();
        assertEquals(R.id.nav_money_account_txn, destination());
        assertEquals("SBI Saving Account Transactions", text(R.id.tv_money_account_name));
        RecyclerView list = awaitList(R.id.rv_moneyAccountTxnList, 2);
        // Expenses show with a minus sign in the header and the net is 5000 - 1500 = 3500; the SIP
        // on Paytm Wallet is not counted.
        assertEquals("Rs 5,000", text(R.id.tv_income));
        assertEquals("Rs -1,500", text(R.id.tv_expense));
        assertEquals("Rs 3,500", text(R.id.tv_net_amount));
        assertEquals("Monthly Rent", text(row(list, 0), R.id.tv_cat_name));
        // Inside a row the expense shows without the sign.
        assertEquals("Rs 1,500", text(row(list, 0), R.id.tv_expense_adapter));
        row(list, 0).performClick();
        idle();
        assertEquals(R.id.nav_transaction_details, destination());
        // The details screen prints the amount without grouping, unlike the lists.
        assertEquals("Rs 1500", text(R.id.tv_amount_transaction_details));
    }

    // ---------------------------------------------------------------- helpers

    private void open() {
        // AppCardClickListener starts the sub-app with a plain intent; the user id comes from the prefs.
        Intent intent = new Intent(app, ExpenseManagerMainActivity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(ExpenseManagerMainActivity.class, intent).setup().get();
        // A new user gets the default accounts and categories.
        await(() -> accountNames().size() == 3 && categoryNames().size() == 6);
        // Waits for the writes of the defaults to finish, so no insert is still queued when the
        // test starts its own queries.
        drain();
        // This year's totals first: each year keeps its own observer, so a late answer for this
        // year would otherwise overwrite another year's.
        await(() -> !text(R.id.tv_income_home).isEmpty());
    }

    /**
     * The month view always comes from YEAR, one step back from the current year.
     */
    private void openMonth(int month) {
        click(R.id.iv_previous_year_home);
        RecyclerView months = awaitList(R.id.rv_month_list, 12);
        // Rows are in calendar order, so month 3 is index 2.
        row(months, month - 1).performClick();
        idle();
    }

    private void openDay(int month, int day) {
        openMonth(month);
        // Waits for every day of that month, e.g. YearMonth gives 31 for March and 28 or 29 for
        // February.
        RecyclerView days = awaitList(R.id.rv_month_date_list, java.time.YearMonth.of(YEAR, month).lengthOfMonth());
        row(days, day - 1).performClick();
        idle();
    }

    private void openDetails(int month, int day, String category) {
        openDay(month, day);
        RecyclerView list = awaitList(R.id.rv_transaction_list, 1);
        rowWith(list, category).performClick();
        idle();
        assertEquals(R.id.nav_transaction_details, destination());
    }

    /** Picks a name in the bottom sheet that the button opens. */
    private void pick(int button, String name) {
        click(button);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Money accounts and categories are both picked from a list with this id in the sheet.
        RecyclerView names = sheet.findViewById(R.id.rv_category_list);
        // The sheet's list loads in the background, so its first rows are awaited before layout.
        await(() -> names.getAdapter() != null && names.getAdapter().getItemCount() > 0);
        layout(names);
        rowWith(names, name).findViewById(R.id.cv_category_list).performClick();
        idle();
        // A pick must also write the chosen name onto the button that opened the sheet.
        assertEquals(name, ((TextView) view(button)).getText().toString());
    }

    /** The image button's sheet, its gallery icon, and an image the gallery app hands back. */
    private void attachFromGallery() {
        // Without the read permission the app is assumed not to open the gallery, so it is granted
        // first.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        // Without a registered activity the GET_CONTENT image request would not resolve to
        // anything.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
        Uri picked = Uri.parse("content://com.example.gallery/images/1");
        // The app reads the picked URI through the content resolver, so a two-byte stream is
        // registered for it.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{9, 9}));
        click(R.id.btn_img_add_transaction);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Hands the picked URI back as a successful result to the request the app started.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    /** Touches the category field (which shows the Save button) and types the name. */
    private void enterCategory(String name) {
        TextInputLayout input = (TextInputLayout) view(R.id.et_amount_add_categor_add_category);
        input.getEditText().setText(name);
        // Robolectric keeps the activity's focused view itself; a tap leaves the field focused.
        shadowOf(activity).setCurrentFocus(input.getEditText());
        long now = android.os.SystemClock.uptimeMillis();
        input.getEditText().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now,
                android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
    }

    /** Waits for the app's alert dialog with this message. */
    private static void awaitDialog(String message) {
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The app's dialogs are androidx AlertDialogs; anything else, or a dialog already
            // closed, is not the one awaited.
            if (!(dialog instanceof androidx.appcompat.app.AlertDialog) || !dialog.isShowing()) return false;
            TextView text = dialog.findViewById(android.R.id.message);
            return text != null && message.equals(text.getText().toString());
        });
    }

    /** Presses the positive button of the app's alert dialog on screen. */
    private static void positive() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Presses the positive button of the confirm dialog on screen. */
    private static void confirm() {
        // This cast expects a platform AlertDialog; the delete confirmations in these tests are of
        // that kind.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private View view(int id) {
        return current().getView().findViewById(id);
    }

    private void type(int inputLayout, String text) {
        ((TextInputLayout) view(inputLayout)).getEditText().setText(text);
    }

    private static String describe(Transaction t) {
        // Joins the fields with "/" in a fixed order, e.g. an expense of 900 with an empty note
        // gives Expense/Monthly Rent/Paytm Wallet/0/900//4/3/ and the year.
        return t.transactionType + "/" + t.transactionCategory + "/" + t.transactionMoneyAccount + "/" + t.incomeAmount
                + "/" + t.expenseAmount + "/" + t.note + "/" + t.transactionDay + "/" + t.transactionMonth + "/"
                + t.transactionYear;
    }

    private DatabaseRepository repo() {
        return DatabaseRepository.getInstance(app);
    }

    private long seed(String type, String category, String account, long amount, int day, int month, int year)
            throws Exception {
        boolean income = type.equals("Income");
        // An income fills incomeAmount and an expense fills expenseAmount, e.g. an Expense of 1500
        // stores 0 and 1500; the note is empty.
        Transaction txn = new Transaction(USER, type, category, account, income ? amount : 0, income ? 0 : amount,
                "", day, month, year, System.currentTimeMillis());
        // Blocks until the insert has run and returns the callable's Long result, which the tests
        // use as the transaction id.
        return ExpenseManagerDatabase.databaseExecutor.submit(new InsertTransactionCallable(repo(), txn)).get();
    }

    private void seedImage(long transactionId, String name) throws Exception {
        // Writes three bytes to the file the app uses for that name, so deletes can be checked on
        // disk, then stores the image row.
        File file = AppUtils.createTxnImageFile(app, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ExpenseManagerDatabase.databaseExecutor.submit(new InsertImageTask(repo(), new Image(transactionId, name))).get();
    }

    private <T> T db(Callable<T> callable) {
        try {
            // Blocks until the callable finishes; any failure becomes an AssertionError.
            return ExpenseManagerDatabase.databaseExecutor.submit(callable).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private List<Transaction> transactions() {
        return db(new TransactionQuery(repo()));
    }

    private List<Image> images() {
        return db(new LoadImagesCallable(repo()));
    }

    private Set<String> accountNames() {
        Set<String> names = new HashSet<>();
        for (MoneyAccount account : db(new LoadMoneyAccountsCallable(repo()))) names.add(account.accountName);
        return names;
    }

    private Set<String> categoryNames() {
        Set<String> names = new HashSet<>();
        for (Category category : db(new CategoryQuery(repo()))) {
            // Name and type together, so the same name under Income and Expense gives two entries.
            names.add(category.categoryName + "/" + category.categoryType);
        }
        return names;
    }

    private static Set<String> setOf(String... values) {
        Set<String> set = new HashSet<>();
        for (String value : values) set.add(value);
        return set;
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The view helpers look inside the primary navigation fragment, so they only see the
        // current destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void click(int id) {
        current().getView().findViewById(id).performClick();
        // Only the main looper is idled; background results need await, awaitText or awaitList
        // afterwards.
        idle();
    }

    private String text(int id) {
        return ((TextView) current().getView().findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void awaitText(int id, String expected) {
        try {
            await(() -> text(id).equals(expected));
        } catch (AssertionError e) {
            // Rethrows with the text actually on screen, which the generic timeout message lacks.
            throw new AssertionError("expected " + expected + " but shows " + text(id));
        }
    }

    private RecyclerView awaitList(int id, int count) {
        await(() -> {
            RecyclerView list = current().getView().findViewById(id);
            // Waits for the exact count, so a list still filling does not pass early.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = current().getView().findViewById(id);
        // Lays the list out once more after the wait, since rows may have arrived since the last
        // layout.
        layout(list);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first, so a row past the laid-out height is bound before it is looked up.
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with the position when no holder is bound.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static View rowWith(RecyclerView list, String text) {
        // Returns the first row with a TextView whose whole text equals the given text; each step
        // scrolls, so the whole list can be searched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (contains(row, text)) return row;
        }
        throw new AssertionError("no row with " + text);
    }

    private static boolean contains(View view, String text) {
        // Searches depth-first through the row's views, and only an exact match of a TextView's
        // full text counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (contains(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void layout(RecyclerView list) {
        // An exact 1080 by 8000 pixel size makes the RecyclerView bind its visible rows without a
        // window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the database executor has run everything queued on it. */
    private static void drain() {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) ExpenseManagerDatabase.executor;
        // Done only when nothing is running and nothing waits in the queue.
        await(() -> executor.getActiveCount() == 0 && executor.getQueue().isEmpty());
    }

    /** Runs the main looper until the condition holds (work on the database and query executors). */
    private static void await(BooleanSupplier condition) {
        // A deadline of 10 seconds in nanoseconds.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Idles before every check, so results that background work posts to the main looper
            // are delivered before the condition is read.
            idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) fail("condition not reached");
            try {
                // The short sleep gives the background threads time to progress between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

