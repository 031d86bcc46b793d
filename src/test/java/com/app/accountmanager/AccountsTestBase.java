/*
 * Gives Robolectric tests of the Account Manager a shared setup and a set of helpers. setUp clears
 * the process-wide singletons (the database, the DAO providers, the repository, and two library
 * caches reached by reflection), deletes the database file and stores USER as the signed-in user;
 * tearDown takes the activity down and closes whichever database was opened. Tests write rows with
 * account, customer, transaction and image, each run through onDb on the database write executor.
 * They then open screens with open, openAccount or openCustomer and read them back with text, list
 * and rowText. Every click and wait relies on settle to let the main looper and the background
 * threads finish.
 */
package com.app.accountmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Account2;
import app.model.Customer;
import app.model.Image;
import app.model.Transaction;
import app.repository.AccountUpsertTask;
import app.repository.CustomerUpsertTask;
import app.repository.LongInsertCallable;
import app.repository.PrimaryInsertTask;
import app.repository.AccountDaoProvider;
import app.repository.AccountRepository;
import app.repository.ExpenseDaoProvider;
import app.repository.ImageDaoProvider;

import com.app.accountmanager.activity.AccountManagerMainActivity;
import com.app.accountmanager.database.AccountManagerDatabase;
import com.app.accountmanager.fragment.ListTransactionFragment;
import com.app.accountmanager.fragment.ListCustomerFragment;
import com.app.mymanager.R;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the Account Manager tests share: the app opened as the hub's grid opens it, rows written
 * through the app's own repository tasks, and helpers to drive the screens.
 */
public abstract class AccountsTestBase {
    /**
     * The id written to the user prefs in setUp; account takes the user as a parameter, so a test
     * can also write rows for another user.
     */
    protected static final long USER = 42L;

    protected Application app;
    protected ActivityController<AccountManagerMainActivity> controller;
    protected AccountManagerMainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Lifecycle keeps the first test's Application in a static factory; each test has its own.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // FileProvider keeps the first test's folders for each authority; each test has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Each singleton is cleared so that none carries the previous test's Application or open
        // database into this one; the file is then deleted so no earlier test's rows remain.
        AccountManagerDatabase.instance = null;
        AccountDaoProvider.instance = null;
        ExpenseDaoProvider.instance = null;
        AccountRepository.instance = null;
        ImageDaoProvider.instance = null;
        app.deleteDatabase("account_manager");
        // commit rather than apply, so the id is written before the activity is built and reads
        // it.
        app.getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE).edit().putLong("USER_ID", USER).commit();
    }

    @After
    public void tearDown() {
        // Walks the activity down its lifecycle in order; skipped when a test never called open.
        if (controller != null) controller.pause().stop().destroy();
        // setUp only drops the reference, so this is where the test's database connection is
        // closed.
        if (AccountManagerDatabase.instance != null) AccountManagerDatabase.instance.close();
    }

    /** Starts the Account Manager as the hub's AppCardClickListener does: an explicit intent, no extras. */
    protected void open() {
        // setup drives the activity through create, start and resume and makes it visible before
        // the first settle.
        controller = Robolectric.buildActivity(AccountManagerMainActivity.class, new Intent(app, AccountManagerMainActivity.class)).setup();
        activity = controller.get();
        settle();
    }

    /** Runs the main looper and the database threads until nothing is left to do. */
    protected void settle() {
        // The number of submitted tasks compared with finished ones is how settle tells that
        // background work is done.
        ThreadPoolExecutor writes = (ThreadPoolExecutor) AccountManagerDatabase.databaseExecutor;
        // Several rounds, because finished background work can post to the main looper, and that
        // can queue more background work. Each round idles the looper, waits up to 5000 ms for
        // completed tasks to catch up with submitted ones, then sleeps 20 ms more, so the worst
        // case is about 5 × 5020 ms.
        for (int round = 0; round < 5; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                long end = System.currentTimeMillis() + 5000;
                while (writes.getCompletedTaskCount() < writes.getTaskCount() && System.currentTimeMillis() < end) {
                    Thread.sleep(2);
                }
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle delivers whatever the final round's tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition and settles between checks; the 5000 ms deadline is checked only between
     * settle calls, so one wait can overrun it by a whole settle.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            settle();
        }
    }

    /**
     * The current screen is the NavHostFragment's primary navigation fragment; every view helper
     * looks up ids inside it, so it only sees the current destination.
     */
    protected Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Sets the EditText inside the TextInputLayout with that id; there is no settle here, so
     * nothing the change triggers has run yet.
     */
    protected void type(int id, String text) {
        ((TextInputLayout) screen().requireView().findViewById(id)).getEditText().setText(text);
    }

    protected void click(int id) {
        // Settling after the click lets navigation, and any database work it starts, finish before
        // the test looks again.
        screen().requireView().findViewById(id).performClick();
        settle();
    }

    // ---- rows, written through the app's own repository tasks ----

    protected <T> T onDb(java.util.concurrent.Callable<T> work) {
        // Blocks the test thread up to 5 seconds and returns the work's result; a timeout, an
        // interruption or an exception thrown by the work becomes an AssertionError.
        try {
            return AccountManagerDatabase.databaseWriteExecutor.submit(work).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected long account(long user, String name) {
        // The phone is a fixed prefix plus the name's length, so the name Shop gives 91 900004;
        // the creation time is now.
        Account2 account = new Account2(user, name, "Owner of " + name, "91 90000" + name.length(), System.currentTimeMillis(), null);
        onDb(() -> { new AccountUpsertTask(AccountDaoProvider.getInstance(app), account).run(); return null; });
        // The id is read back by name, so names should differ within a test: the first matching
        // row wins and -1 means none.
        return longOf("SELECT id FROM account WHERE account_name = ?", name);
    }

    protected long customer(long accountId, String name, String number) {
        Customer customer = new Customer(accountId, name, "91", number, System.currentTimeMillis(), null);
        onDb(() -> { new CustomerUpsertTask(ExpenseDaoProvider.getInstance(app), customer).run(); return null; });
        // Read back by customer name like account, with the same first-match and -1 rules.
        return longOf("SELECT id FROM customer WHERE customer_name = ?", name);
    }

    /** A payment is stored as it is, a credit (money given) negated, as SaveTransactionClickListener does. */
    protected long transaction(long customerId, String type, long amount, long date) {
        // A Credit of 300 is stored as -300 and a Debit of 300 as 300; any type other than Credit
        // keeps its sign. The note is the type followed by " note".
        Transaction txn = new Transaction(customerId, type.equals("Credit") ? -amount : amount, type + " note", type, date, System.currentTimeMillis());
        // Returns the Long that the insert callable yields.
        return (Long) onDb((java.util.concurrent.Callable<?>) new LongInsertCallable(AccountRepository.getInstance(app), txn));
    }

    protected void image(long transactionId, String name) {
        // Writes only the image row linked to the transaction id; no file is created.
        onDb(() -> { new PrimaryInsertTask(new ImageDaoProvider(app), new Image(transactionId, name)).run(); return null; });
    }

    protected long longOf(String sql, String... args) {
        try (Cursor c = AccountManagerDatabase.getDatabase(app).sqlite().rawQuery(sql, args)) {
            // Yields -1 when the query returns no row.
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    protected String textOf(String sql, String... args) {
        try (Cursor c = AccountManagerDatabase.getDatabase(app).sqlite().rawQuery(sql, args)) {
            // Yields null when the query returns no row.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    protected String text(int id) {
        return ((TextView) screen().requireView().findViewById(id)).getText().toString();
    }

    protected RecyclerView list(int id) {
        RecyclerView list = screen().requireView().findViewById(id);
        // An exact 1080 by 4000 pixel measure and layout makes the RecyclerView bind its rows;
        // without it findViewHolderForAdapterPosition finds no holder. Rows past the 4000-pixel
        // height stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    protected String rowText(RecyclerView list, int position, int id) {
        // The row must already be bound by list; an unbound position has no holder, and this call
        // then fails with a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Opens the app and the account's customer list from its card on the home screen. */
    protected void openAccount(String name) {
        open();
        RecyclerView accounts = list(R.id.rv_account_list);
        // Every row whose name matches is clicked, not only the first.
        for (int i = 0; i < accounts.getAdapter().getItemCount(); i++) {
            if (rowText(accounts, i, R.id.tv_acccount_name).equals(name)) {
                accounts.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Waits both for the customer screen and for its list's adapter, because openCustomer
        // reads that adapter next and it can be missing when the screen first appears.
        waitFor(() -> screen() instanceof ListCustomerFragment
                && ((RecyclerView) screen().requireView().findViewById(R.id.rv_customer_list)).getAdapter() != null);
    }

    /** Opens a customer's ledger from its row in the account's list. */
    protected void openCustomer(String account, String name) {
        openAccount(account);
        RecyclerView customers = list(R.id.rv_customer_list);
        for (int i = 0; i < customers.getAdapter().getItemCount(); i++) {
            if (rowText(customers, i, R.id.tv_customer_name).equals(name)) {
                customers.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Only the screen type is awaited here; the ledger's rows may still be loading.
        waitFor(() -> screen() instanceof ListTransactionFragment);
    }

    /**
     * Builds a ResolveInfo for an activity named Gallery in package com.example.gallery; once
     * registered with the shadow package manager, an intent can resolve to it.
     */
    protected static android.content.pm.ResolveInfo galleryApp() {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.example.gallery";
        info.activityInfo.name = "Gallery";
        return info;
    }
    /** Presses OK on the date picker that is showing, keeping the date it offers (today unless the screen gave one). */
    protected void confirmDatePicker() {
        // Date pickers sit in the same fragment manager as the current screen, so that manager is
        // searched, not the activity's.
        for (Fragment shown : screen().getParentFragmentManager().getFragments()) {
            if (shown instanceof MaterialDatePicker) {
                ((MaterialDatePicker<?>) shown).requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
                settle();
                return;
            }
        }
        // Reached only when no MaterialDatePicker is among those fragments.
        throw new AssertionError("no date picker");
    }

    /**
     * Installs an enabled package under that name in the shadow package manager, so code that
     * looks it up finds it installed.
     */
    protected void installWhatsApp() {
        android.content.pm.PackageInfo whatsApp = new android.content.pm.PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new android.content.pm.ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        whatsApp.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
    }
}
