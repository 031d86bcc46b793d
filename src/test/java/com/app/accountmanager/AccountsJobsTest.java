/*
 * Drives the Account Manager's account and customer screens through AccountsTestBase helpers that
 * seed rows, open screens, press and type into views by id and read the database with SQL. Each
 * test seeds accounts, customers, transactions or images first, then works the UI and checks both
 * the shown text and the stored rows, including what an account or customer delete removes along
 * with it. Gallery picks are answered by registering galleryApp() for the image intent and sending
 * a result back to the activity, and contacts come from the PhoneContacts provider registered
 * under the contacts authority.
 */
package com.app.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.model.Customer;

import com.app.accountmanager.fragment.AccountProfileFragment;
import com.app.accountmanager.fragment.CustomerProfileFragment;
import com.app.accountmanager.fragment.HomeFragment;
import com.app.accountmanager.fragment.ListCustomerFragment;
import com.app.accountmanager.fragment.ProfileImageFragment;
import com.app.mymanager.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The Account Manager's accounts and customers, opened the way the hub's app grid opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountsJobsTest extends AccountsTestBase {
    @Test
    public void opensFromTheHubWithTheUsersId() {
        open();
        assertTrue(screen() instanceof HomeFragment);
        // Opening stores the user's id in ImageUtility's cache under the key USER_ID.
        assertEquals(USER, ImageUtility.cache.get("USER_ID"));
    }

    @Test
    public void listsAccountsWithTotalsCustomerCountsSummariesAndSearch() {
        long city = account(USER, "City Bank");
        long asha = customer(city, "Asha Rao", "9000000001");
        // The first customer has a 500 credit and a 200 payment; the second, below, only a 100
        // payment.
        transaction(asha, "Credit", 500, 1_000L);
        transaction(asha, "Payment", 200, 2_000L);
        transaction(customer(city, "Ravi", "9000000002"), "Payment", 100, 3_000L);
        account(USER, "Home");
        // Another user's account, which must stay out of the list: two rows are expected, not
        // three.
        account(USER + 1, "Someone Else's");
        open();

        RecyclerView accounts = list(R.id.rv_account_list);
        assertEquals(2, accounts.getAdapter().getItemCount());
        // The row order is not fixed here, so City Bank's index is found by name and the other
        // account sits at 1 − cityRow.
        int cityRow = rowText(accounts, 0, R.id.tv_acccount_name).equals("City Bank") ? 0 : 1;
        // City Bank's total is credits minus payments over both customers: 500 − 200 − 100 = 200,
        // shown as Rs 200 with "You'll get".
        assertEquals("Rs 200", rowText(accounts, cityRow, R.id.tv_account_amount_home));
        assertEquals("You'll get", rowText(accounts, cityRow, R.id.tv_account_summary_text));
        assertEquals("2 Customer", rowText(accounts, cityRow, R.id.tv_account_total_customer));
        // The account with no transactions is shown as settled.
        assertEquals("Settled", rowText(accounts, 1 - cityRow, R.id.tv_account_summary_text));
        // The screen-wide summary shows that 200 with a minus sign on the credit side and Rs 0 on
        // the payment side.
        assertEquals("Rs -200", text(R.id.tv_credit_account_summary));
        assertEquals("You will get", text(R.id.tv_account_final_credit_summary_text));
        assertEquals("Rs 0", text(R.id.tv_payment_account_summary));

        ((SearchView) screen().requireView().findViewById(R.id.sv_account_list)).setQuery("home", false);
        // The query is lowercase yet matches Home, so the account search ignores case.
        settle();
        accounts = list(R.id.rv_account_list);
        assertEquals(1, accounts.getAdapter().getItemCount());
        assertEquals("Home", rowText(accounts, 0, R.id.tv_acccount_name));
    }

    @Test
    public void opensAnAccountWithItsCustomersAndBalances() {
        long city = account(USER, "City Bank");
        long asha = customer(city, "Asha Rao", "9000000001");
        transaction(asha, "Credit", 500, 1_000L);
        transaction(asha, "Payment", 200, 2_000L);
        transaction(customer(city, "Ravi", "9000000002"), "Payment", 100, 3_000L);
        // A customer under another account, which must not appear among City Bank's two.
        customer(account(USER, "Home"), "Not Here", "9000000003");
        openAccount("City Bank");

        assertEquals("City Bank", text(R.id.tv_account_name_customer_list));
        RecyclerView customers = list(R.id.rv_customer_list);
        assertEquals(2, customers.getAdapter().getItemCount());
        // Most recent transaction first: Ravi's (date created last).
        assertEquals("Ravi", rowText(customers, 0, R.id.tv_customer_name));
        // The second customer has only a 100 payment, shown as Rs 100 with "You'll pay".
        assertEquals("Rs 100", rowText(customers, 0, R.id.tv_customer_total_amount));
        assertEquals("You'll pay", rowText(customers, 0, R.id.tv_customer_give_or_get));
        assertEquals("Asha Rao", rowText(customers, 1, R.id.tv_customer_name));
        assertEquals("+91 9000000001", rowText(customers, 1, R.id.tv_customer_number));
        // 500 credit minus 200 payment gives 300, shown as "You'll get".
        assertEquals("Rs 300", rowText(customers, 1, R.id.tv_customer_total_amount));
        assertEquals("You'll get", rowText(customers, 1, R.id.tv_customer_give_or_get));
        // The account summaries show the first customer's 300 with a minus sign and the second
        // customer's 100 payment.
        assertEquals("Rs -300", text(R.id.tv_credit_customer_summary));
        assertEquals("Rs 100", text(R.id.tv_payment_customer_summary));
    }

    @Test
    public void changesAnAccountsImageShowsItAndEditsTheAccount() throws Exception {
        long city = account(USER, "City Bank");
        openAccount("City Bank");
        // Tapping the account card opens the account's profile.
        click(R.id.cv_account_customer_list);
        assertTrue(screen() instanceof AccountProfileFragment);
        assertEquals("City Bank", text(R.id.tv_account_name_fragment_account_profile));

        // A picture from the gallery becomes the account's image.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Registers galleryApp() as a handler for the image GET_CONTENT intent, so choosing the
        // gallery in the dialog starts an activity the test can answer.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, galleryApp());
        click(R.id.iv_account_image_edit_account_profile);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        // The picked picture is a temporary file with three bytes; its file Uri comes back as the
        // activity result.
        File picture = File.createTempFile("picked", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        // The account row now names an image file that must exist where
        // ImageUtility.createTxnImageFile resolves that name.
        String imageName = textOf("SELECT account_image FROM account WHERE id = " + city);
        assertNotNull(imageName);
        assertTrue(ImageUtility.createTxnImageFile(app, imageName).exists());

        // Tapping the image opens it full size; back returns to the profile for the edit below.
        click(R.id.iv_account_image_account_profile);
        assertTrue(screen() instanceof ProfileImageFragment);
        activity.onBackPressed();
        settle();

        click(R.id.btn_edit_account_account_profile);
        type(R.id.et_account_name_edit_account, "City Bank Ltd");
        type(R.id.et_account_number_edit_account, "9123456789");
        click(R.id.btn_update_account_edit_account);
        assertTrue(screen() instanceof AccountProfileFragment);
        assertEquals("City Bank Ltd", text(R.id.tv_account_name_fragment_account_profile));
        assertEquals("City Bank Ltd", textOf("SELECT account_name FROM account WHERE id = " + city));
        // The number is stored as 91, a space, then the typed digits, and the image name survives
        // the edit.
        assertEquals("91 9123456789", textOf("SELECT account_number FROM account WHERE id = " + city));
        assertEquals(imageName, textOf("SELECT account_image FROM account WHERE id = " + city));

        // A number saved with a space comes back whole.
        click(R.id.btn_edit_account_account_profile);
        type(R.id.et_account_number_edit_account, "91234 56789");
        click(R.id.btn_update_account_edit_account);
        click(R.id.btn_edit_account_account_profile);
        assertEquals("91234 56789", ((TextInputLayout) screen().requireView().findViewById(R.id.et_account_number_edit_account)).getEditText().getText().toString());
    }

    @Test
    public void deletesAnAccountWithItsCustomersTransactionsAndImages() throws Exception {
        long city = account(USER, "City Bank");
        long asha = customer(city, "Asha Rao", "9000000001");
        long txn = transaction(asha, "Credit", 500, 1_000L);
        // An empty receipt file plus an image row for the transaction, both of which the account
        // delete must remove.
        File receipt = ImageUtility.createTxnImageFile(app, "receipt.jpg");
        assertTrue(receipt.createNewFile());
        image(txn, "receipt.jpg");
        // A customer and transaction under a second account, which must survive the delete.
        long other = customer(account(USER, "Home"), "Ravi", "9000000002");
        transaction(other, "Payment", 100, 2_000L);
        openAccount("City Bank");
        click(R.id.cv_account_customer_list);

        click(R.id.btn_delete_account_account_profile);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen() instanceof HomeFragment);
        assertEquals(0, longOf("SELECT count(*) FROM account WHERE id = " + city));
        assertEquals(0, longOf("SELECT count(*) FROM customer WHERE account_id = " + city));
        assertEquals(0, longOf("SELECT count(*) FROM `transaction` WHERE customer_id = " + asha));
        // No image rows may remain; the only one belonged to the deleted account's transaction.
        assertEquals(0, longOf("SELECT count(*) FROM image"));
        assertTrue(!receipt.exists());
        // The other account's transaction is untouched.
        assertEquals(1, longOf("SELECT count(*) FROM `transaction` WHERE customer_id = " + other));
    }

    /** The phone's contacts, as the contacts provider gives them. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor takes its column names from the requested projection, so each row
            // assumes three columns in that order, an id, a name and a number; a projection of
            // another length makes addRow throw IllegalArgumentException.
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{1L, "Meera Nair", "+91 98450-12345"});
            rows.addRow(new Object[]{2L, "Joe", "(650) 253-0000"});
            return rows;
        }

        /**
         * Only query returns data; the other methods return null or 0 and change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void addsCustomersFromTheContactsAndByHand() {
        long city = account(USER, "City Bank");
        // Registers PhoneContacts under the contacts authority so contact queries reach it; the
        // permission grant lets the screen read them.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        openAccount("City Bank");

        click(R.id.btn_add_customer);
        ListView contacts = activity.findViewById(R.id.lv_contact);
        // The list fills once both provider rows have been loaded.
        waitFor(() -> contacts.getAdapter().getCount() == 2);
        // A ListView creates its child views only during layout, so it is measured and laid out at
        // 1080 by 1500 before getChildAt(0) returns a row.
        contacts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        contacts.layout(0, 0, 1080, 1500);
        contacts.performItemClick(contacts.getChildAt(0), 0, contacts.getItemIdAtPosition(0));
        waitFor(() -> screen() instanceof ListCustomerFragment);
        // "+91 98450-12345" is stored as country code 91 and number 9845012345, the dash and space
        // dropped, under the opened account.
        assertEquals("91 9845012345 " + city, textOf("SELECT country_code || ' ' || mobile_number || ' ' || account_id FROM customer WHERE customer_name = 'Meera Nair'"));

        click(R.id.btn_add_customer);
        click(R.id.cv_add_new_customer_add_customer);
        click(R.id.btn_save_customer_without_contact);
        // Saving with no name sets the error on the name field and leaves the screen open.
        assertEquals("Enter Customer Name", ((TextInputLayout) screen().requireView().findViewById(R.id.et_customer_name_without_contact)).getError().toString());
        type(R.id.et_customer_name_without_contact, "Ravi");
        type(R.id.et_customer_country_code, "44");
        type(R.id.et_customer_number_without_contact, "7700900123");
        click(R.id.btn_save_customer_without_contact);
        waitFor(() -> screen() instanceof ListCustomerFragment);
        // Hand-entered code and number are stored as typed, giving two customers in all.
        assertEquals("44 7700900123 " + city, textOf("SELECT country_code || ' ' || mobile_number || ' ' || account_id FROM customer WHERE customer_name = 'Ravi'"));
        assertEquals(2, longOf("SELECT count(*) FROM customer"));
    }

    @Test
    public void customerProfileChangesTheImageEditsAndDeletesWithTransactions() throws Exception {
        long city = account(USER, "City Bank");
        long asha = customer(city, "Asha Rao", "9000000001");
        long txn = transaction(asha, "Credit", 500, 1_000L);
        image(txn, "receipt.jpg");
        openCustomer("City Bank", "Asha Rao");
        // The due date is set through the date picker and read back, so the final check can show
        // that the image change and the edit keep it.
        click(R.id.btn_set_due_date);
        confirmDatePicker();
        long dueDate = longOf("SELECT collection_date FROM customer WHERE id = " + asha);
        click(R.id.cv_transaction_list);
        assertTrue(screen() instanceof CustomerProfileFragment);
        assertEquals("+91 9000000001", text(R.id.tv_user_mobile));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), galleryApp());
        click(R.id.iv_customer_image_edit_customer_profile);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        File picture = File.createTempFile("picked", ".jpg");
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Even a picked file with no bytes gives the customer an image name whose file exists.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        String imageName = textOf("SELECT customer_image FROM customer WHERE id = " + asha);
        assertTrue(ImageUtility.createTxnImageFile(app, imageName).exists());
        // Opening the gallery again and coming back without a picture keeps the photo.
        click(R.id.iv_customer_image_edit_customer_profile);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        // A cancelled gallery result carries no data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(imageName, textOf("SELECT customer_image FROM customer WHERE id = " + asha));
        assertTrue(ImageUtility.createTxnImageFile(app, imageName).exists());
        click(R.id.iv_customer_image_customer_profile);
        assertTrue(screen() instanceof ProfileImageFragment);
        activity.onBackPressed();
        settle();

        click(R.id.btn_edit_customer_customer_profile);
        type(R.id.et_customer_name_edit_customer, "Asha R");
        click(R.id.btn_update_customer_edit_customer);
        assertTrue(screen() instanceof CustomerProfileFragment);
        // The photo change and the edit keep the due date.
        assertEquals("Asha R|91|9000000001|" + imageName + "|" + dueDate, textOf("SELECT customer_name || '|' || country_code || '|' || mobile_number || '|' || customer_image || '|' || collection_date FROM customer WHERE id = " + asha));

        click(R.id.btn_delete_customer_customer_profile);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen() instanceof ListCustomerFragment);
        // Deleting the customer removes its transaction and the image row; the check below shows
        // the photo file goes too.
        assertEquals(0, longOf("SELECT count(*) FROM customer"));
        assertEquals(0, longOf("SELECT count(*) FROM `transaction`"));
        assertEquals(0, longOf("SELECT count(*) FROM image"));
        assertTrue(!ImageUtility.createTxnImageFile(app, imageName).exists());
    }

    @Test
    public void addsAnAccountAndRefusesAnEmptyName() {
        open();
        click(R.id.btn_add_account);
        // Saving with an empty name inserts no row and sets the name field's error.
        click(R.id.btn_save_account);
        assertEquals(0, longOf("SELECT count(*) FROM account"));
        assertEquals("Enter Account Name", ((TextInputLayout) screen().requireView().findViewById(R.id.et_account_name)).getError().toString());

        type(R.id.et_account_name, "City Bank");
        type(R.id.et_account_owner_name, "Asha");
        type(R.id.et_account_number, "9876543210");
        type(R.id.et_owner_country_code, "91");
        click(R.id.btn_save_account);
        waitFor(() -> screen() instanceof HomeFragment);
        // The owner's country code prefixes the number with a space, and the account row carries
        // user_id 42 and the owner name.
        assertEquals("91 9876543210", textOf("SELECT account_number FROM account WHERE account_name = 'City Bank' AND user_id = 42 AND account_owner_name = 'Asha'"));
        assertEquals("City Bank", rowText(list(R.id.rv_account_list), 0, R.id.tv_acccount_name));
    }
}
