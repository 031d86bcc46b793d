package com.app.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import app.accountmanager.listeners.AddTransactionDateValidator;
import app.accountmanager.listeners.NotFutureDateValidator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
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
import com.app.accountmanager.fragment.AccountProfileFragment;
import com.app.accountmanager.fragment.CustomerProfileFragment;
import com.app.accountmanager.fragment.ListTransactionFragment;
import com.app.accountmanager.fragment.HomeFragment;
import com.app.accountmanager.fragment.ListCustomerFragment;
import com.app.accountmanager.fragment.ProfileImageFragment;
import com.app.mymanager.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The Account Manager's ledger: payments and credits, their details and images, due dates and reminders. */
@RunWith(RobolectricTestRunner.class)
public class AccountsLedgerJobsTest extends AccountsTestBase {
    private long city;
    private long asha;

    /** City Bank's customer Asha: a credit of 500 (given), then a payment of 200 (received). */
    private void ashaOwes300() {
        city = account(USER, "City Bank");
        asha = customer(city, "Asha Rao", "9000000001");
        transaction(asha, "Credit", 500, 1_000_000L);
        transaction(asha, "Payment", 200, 2_000_000L);
    }

    /** Presses OK on the date picker that is showing, keeping the date it offers. */
    private void confirmDatePicker() {
        for (Fragment shown : screen().getParentFragmentManager().getFragments()) {
            if (shown instanceof MaterialDatePicker) {
                ((MaterialDatePicker<?>) shown).requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no date picker");
    }

    private void pickFromGallery(File picture) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), galleryApp());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
    }

    private void installWhatsApp() {
        android.content.pm.PackageInfo whatsApp = new android.content.pm.PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new android.content.pm.ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        whatsApp.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
    }

    @Test
    public void ledgerShowsTransactionsByDateWithTheBalance() {
        ashaOwes300();
        openCustomer("City Bank", "Asha Rao");
        RecyclerView ledger = list(R.id.rv_transaction_list);
        assertEquals(2, ledger.getAdapter().getItemCount());
        assertEquals("Payment note", rowText(ledger, 0, R.id.tv_note));
        assertEquals("Rs 200", rowText(ledger, 0, R.id.tv_payment));
        assertEquals("", rowText(ledger, 0, R.id.tv_credit));
        assertEquals("Rs 500", rowText(ledger, 1, R.id.tv_credit));
        assertEquals(ImageUtility.formatDateTime(1_000_000L), rowText(ledger, 1, R.id.tv_transaction_date));
        assertEquals("Rs -300", text(R.id.tv_payment_account_summary));
        assertEquals("You will get", text(R.id.tv_get_or_give));
    }

    @Test
    public void recordsAPaymentWithAnImageAndACreditAndRefusesAnEmptyAmount() throws Exception {
        ashaOwes300();
        openCustomer("City Bank", "Asha Rao");
        click(R.id.btn_payment);
        click(R.id.btn_save_transaction);
        assertEquals("Enter amount", ((TextInputLayout) screen().requireView().findViewById(R.id.et_amount)).getEditText().getError().toString());
        assertEquals(2, longOf("SELECT count(*) FROM `transaction`"));

        click(R.id.btn_transaction_date);
        confirmDatePicker();
        String today = ImageUtility.formatDate(System.currentTimeMillis());
        assertTrue(text(R.id.btn_transaction_date).startsWith(today));
        type(R.id.et_amount, "250");
        type(R.id.et_note, "cash");
        click(R.id.btn_add_transaction_img);
        pickFromGallery(File.createTempFile("bill", ".jpg"));
        click(R.id.btn_save_transaction);
        waitFor(() -> screen() instanceof ListTransactionFragment);
        assertEquals(asha + "|250|Payment", textOf("SELECT customer_id || '|' || amount || '|' || type FROM `transaction` WHERE note = 'cash'"));
        long paid = longOf("SELECT id FROM `transaction` WHERE note = 'cash'");
        assertEquals(today, ImageUtility.formatDate(longOf("SELECT transaction_date FROM `transaction` WHERE id = " + paid)));
        String imageName = textOf("SELECT image_name FROM image WHERE transaction_id = " + paid);
        assertTrue(ImageUtility.createTxnImageFile(app, imageName).exists());

        click(R.id.btn_credit);
        type(R.id.et_amount, "100");
        click(R.id.btn_save_transaction);
        waitFor(() -> screen() instanceof ListTransactionFragment);
        assertEquals(-100, longOf("SELECT amount FROM `transaction` WHERE type = 'Credit' AND customer_id = " + asha + " ORDER BY id DESC"));
        waitFor(() -> text(R.id.tv_payment_account_summary).equals("Rs -150"));
    }

    @Test
    public void transactionDatesCannotLieInTheFuture() {
        long now = System.currentTimeMillis();
        assertTrue(new AddTransactionDateValidator(null).o(now - 86_400_000L));
        assertFalse(new AddTransactionDateValidator(null).o(now + 86_400_000L));
        assertFalse(new NotFutureDateValidator(null).o(now + 86_400_000L));
    }
}
