/*
 * Drives the account manager's ledger screens end to end under Robolectric. Most tests seed a bank
 * account, a customer and her transactions through the base class helpers, open screens by
 * clicking, and check both the visible text and the database rows. Most tests start from
 * ashaOwes300, which fills the city, asha and credit fields that later SQL queries and image
 * helpers depend on. Dialogs are reached through ShadowDialog.getLatestDialog, so the click that
 * opens one must come right before the lookup. Started activities are read back from the
 * activity's shadow in start order, one per call.
 */
package com.app.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.accountmanager.listeners.AddTransactionDateValidator;
import app.accountmanager.listeners.NotFutureDateValidator;
import androidx.recyclerview.widget.RecyclerView;

import app.imageutil.ImageUtility;
import app.model.Transaction;

import com.app.accountmanager.fragment.EditTransactionFragment;
import com.app.accountmanager.fragment.ImagePreviewFragment;
import com.app.accountmanager.fragment.TransactionDetailsFragment;
import com.app.accountmanager.fragment.ListTransactionFragment;
import com.app.mymanager.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The Account Manager's ledger: payments and credits, their details and images, due dates and reminders. */
@RunWith(RobolectricTestRunner.class)
public class AccountsLedgerJobsTest extends AccountsTestBase {
    /** Dates as the app stores them: to the minute. */
    private static final long CREDIT_DATE = 28_000_000L * 60_000L;

    /**
     * Row ids filled by ashaOwes300: the account, the customer and her 500 credit. The credit id
     * is the one the details, edit and delete tests query by.
     */
    private long city;
    private long asha;
    private long credit;

    /** City Bank's customer Asha: a credit of 500 (given), then a payment of 200 (received). */
    private void ashaOwes300() {
        city = account(USER, "City Bank");
        asha = customer(city, "Asha Rao", "9000000001");
        credit = transaction(asha, "Credit", 500, CREDIT_DATE);
        // The payment is dated 3,600,000 ms (one hour) after the credit, so it is the newer entry
        // and takes row 0 of the ledger. The balance is 200 - 500 = -300.
        transaction(asha, "Payment", 200, CREDIT_DATE + 3_600_000L);
    }

    private void pickFromGallery(File picture) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), galleryApp());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_gallery).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Runs pending work so the returned picture is handled before the caller goes on.
        settle();
    }

    @Test
    public void ledgerShowsTransactionsByDateWithTheBalance() {
        ashaOwes300();
        openCustomer("City Bank", "Asha Rao");
        // Rows run newest first: row 0 is the payment made an hour after the credit in row 1. A
        // payment row leaves its credit column empty, and the -300 balance is labelled as money
        // the user will get.
        RecyclerView ledger = list(R.id.rv_transaction_list);
        assertEquals(2, ledger.getAdapter().getItemCount());
        assertEquals("Payment note", rowText(ledger, 0, R.id.tv_note));
        assertEquals("Rs 200", rowText(ledger, 0, R.id.tv_payment));
        assertEquals("", rowText(ledger, 0, R.id.tv_credit));
        assertEquals("Rs 500", rowText(ledger, 1, R.id.tv_credit));
        assertEquals(ImageUtility.formatDateTime(CREDIT_DATE), rowText(ledger, 1, R.id.tv_transaction_date));
        assertEquals("Rs -300", text(R.id.tv_payment_account_summary));
        assertEquals("You will get", text(R.id.tv_get_or_give));
    }

    @Test
    public void recordsAPaymentWithAnImageAndACreditAndRefusesAnEmptyAmount() throws Exception {
        ashaOwes300();
        openCustomer("City Bank", "Asha Rao");
        click(R.id.btn_payment);
        click(R.id.btn_save_transaction);
        // Saving with no amount must show the field error and write nothing. The count stays at
        // the two rows from ashaOwes300.
        assertEquals("Enter amount", ((TextInputLayout) screen().requireView().findViewById(R.id.et_amount)).getEditText().getError().toString());
        assertEquals(2, longOf("SELECT count(*) FROM `transaction`"));

        click(R.id.btn_transaction_date);
        // The picker is confirmed without changing its date, so the button shows today. startsWith
        // allows for a time after the date.
        confirmDatePicker();
        String today = ImageUtility.formatDate(System.currentTimeMillis());
        assertTrue(text(R.id.btn_transaction_date).startsWith(today));
        type(R.id.et_amount, "250");
        type(R.id.et_note, "cash");
        click(R.id.btn_add_transaction_img);
        // The temp file is what the gallery returns. After the save, the image row's name must
        // resolve to an existing file in the transaction image folder.
        pickFromGallery(File.createTempFile("bill", ".jpg"));
        click(R.id.btn_save_transaction);
        // waitFor polls until the list screen is back, so the queries below run only after the
        // save has finished.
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
        // A credit typed as 100 is stored as -100. ORDER BY id DESC puts this newest credit ahead
        // of the 500 from ashaOwes300. The balance then becomes -300 + 250 - 100 = -150, which is
        // polled for.
        assertEquals(-100, longOf("SELECT amount FROM `transaction` WHERE type = 'Credit' AND customer_id = " + asha + " ORDER BY id DESC"));
        waitFor(() -> text(R.id.tv_payment_account_summary).equals("Rs -150"));
    }

    @Test
    public void transactionDatesCannotLieInTheFuture() {
        long now = System.currentTimeMillis();
        // 86,400,000 ms is one day, so the three checks use instants a day before and a day after
        // now. Each validator is built with null.
        assertTrue(new AddTransactionDateValidator(null).o(now - 86_400_000L));
        assertFalse(new AddTransactionDateValidator(null).o(now + 86_400_000L));
        assertFalse(new NotFutureDateValidator(null).o(now + 86_400_000L));
    }

    /** Opens the credit's details from its card in Asha's ledger. */
    private void openCreditDetails() {
        openCustomer("City Bank", "Asha Rao");
        // Position 1 is the credit, since the newer payment holds position 0. The click goes to
        // the card view inside the row, not to the row itself.
        list(R.id.rv_transaction_list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_transaction_information).performClick();
        settle();
        assertTrue(screen() instanceof TransactionDetailsFragment);
    }

    /**
     * Writes a three-byte file under the receipt's name in the transaction image folder and links
     * it to the credit. The file is returned so tests can check whether it gets removed.
     */
    private File receipt() throws Exception {
        File receipt = ImageUtility.createTxnImageFile(app, "receipt.jpg");
        Files.write(receipt.toPath(), new byte[]{1, 2, 3});
        image(credit, "receipt.jpg");
        return receipt;
    }

    @Test
    public void showsATransactionsDetailsAndPreviewsItsImages() throws Exception {
        ashaOwes300();
        receipt();
        openCreditDetails();
        assertEquals("Asha Rao", text(R.id.tv_customer_name_transaction_details));
        // The credit of 500 is shown with a minus sign on the details screen.
        assertEquals("Rs -500", text(R.id.tv_customer_transaction_money_transaction_details));
        assertEquals("Credit note", text(R.id.tv_note_details_transaction_details));
        assertEquals(ImageUtility.formatDateTime(CREDIT_DATE), text(R.id.tv_customer_transaction_date_transaction_details));
        RecyclerView images = list(R.id.rv_image_list_transaction_details);
        assertEquals(1, images.getAdapter().getItemCount());

        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_transaction_image).performClick();
        settle();
        assertTrue(screen() instanceof ImagePreviewFragment);
        assertEquals(1, list(R.id.rv_image_preview).getAdapter().getItemCount());
        // An image stored while the preview is open joins it.
        image(credit, "receipt2.jpg");
        // The count is polled rather than read once, so the check holds whenever the new row
        // reaches the preview.
        waitFor(() -> list(R.id.rv_image_preview).getAdapter().getItemCount() == 2);
    }

    @Test
    public void editsATransactionAndItsImagesKeepingItsCustomerAndDate() throws Exception {
        ashaOwes300();
        File receipt = receipt();
        openCreditDetails();
        click(R.id.btn_edit_transaction_transaction_details);
        assertTrue(screen() instanceof EditTransactionFragment);
        type(R.id.et_amount_editTransaction, "600");
        type(R.id.et_note_editTransaction, "more goods");
        // Deleting the receipt asks for confirmation, and the positive button of that dialog
        // carries it out. settle then lets the list update before a new image is added.
        list(R.id.rv_image_list_editTransaction).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete_image).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        click(R.id.btn_add_transaction_img_editTransaction);
        pickFromGallery(File.createTempFile("bill", ".jpg"));
        click(R.id.btn_save_transaction_editTransaction);
        waitFor(() -> screen() instanceof TransactionDetailsFragment);

        // The typed 600 is stored as -600 because the row is a credit. customer_id and
        // transaction_date keep the values set by ashaOwes300.
        assertEquals(asha + "|-600|more goods|" + CREDIT_DATE,
                textOf("SELECT customer_id || '|' || amount || '|' || note || '|' || transaction_date FROM `transaction` WHERE id = " + credit));
        assertEquals("Rs -600", text(R.id.tv_customer_transaction_money_transaction_details));
        // group_concat joins all image names of the credit into one string, which is then used as
        // a single file name. This matches the expected case of one remaining image, the newly
        // picked TXN_ one, while the deleted receipt's file must be gone from disk.
        String imageName = textOf("SELECT group_concat(image_name) FROM image WHERE transaction_id = " + credit);
        assertTrue(imageName.startsWith("TXN_"));
        assertTrue(ImageUtility.createTxnImageFile(app, imageName).exists());
        assertFalse(receipt.exists());
    }

    @Test
    public void deletesATransactionWithItsImages() throws Exception {
        ashaOwes300();
        File receipt = receipt();
        openCreditDetails();
        // The delete button opens a confirmation dialog. Its positive button is clicked right
        // away, while it is still the latest dialog.
        click(R.id.btn_delete_transaction_transaction_details);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen() instanceof ListTransactionFragment);
        assertEquals(0, longOf("SELECT count(*) FROM `transaction` WHERE id = " + credit));
        // count(*) over the whole image table is 0 because the receipt was the only image stored.
        // With the credit gone, the balance is the lone payment, Rs 200.
        assertEquals(0, longOf("SELECT count(*) FROM image"));
        assertFalse(receipt.exists());
        waitFor(() -> text(R.id.tv_payment_account_summary).equals("Rs 200"));
    }

    @Test
    public void sharesATransactionOnWhatsApp() {
        ashaOwes300();
        installWhatsApp();
        // The share sends a picture through the file provider, so the write permission is granted
        // before the share button is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openCreditDetails();
        click(R.id.btn_share_transaction_transaction_details);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.whatsapp", shared.getPackage());
        // The jid is the customer's number 9000000001 with 91 put in front, at the s.whatsapp.net
        // domain. The text quotes the credit of 500 as an amount to pay.
        assertEquals("919000000001@s.whatsapp.net", shared.getStringExtra("jid"));
        assertEquals("image/*", shared.getType());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Transaction details from City Bank (91 900009) : \n You will pay Rs.500.\n"));
        Uri picture = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.accountmanager.fileprovider", picture.getAuthority());
    }

    @Test
    public void setsAndRemovesTheCustomersDueDate() {
        ashaOwes300();
        openCustomer("City Bank", "Asha Rao");
        click(R.id.btn_set_due_date);
        confirmDatePicker();
        // Confirming the picker unchanged sets the due date to today. Only the date part is
        // compared, since the stored value carries a time.
        long dueDate = longOf("SELECT collection_date FROM customer WHERE id = " + asha);
        assertEquals(ImageUtility.formatDate(System.currentTimeMillis()), ImageUtility.formatDate(dueDate));
        assertEquals("Due Date : " + ImageUtility.formatDate(dueDate), text(R.id.tv_selected_due_date));

        click(R.id.tv_remove_due_date);
        // After removal the column must read back as null, and the set button shows again.
        assertNull(textOf("SELECT collection_date FROM customer WHERE id = " + asha));
        assertEquals(View.VISIBLE, screen().requireView().findViewById(R.id.btn_set_due_date).getVisibility());

        // Settling the balance clears the due date and hides its row.
        click(R.id.btn_set_due_date);
        confirmDatePicker();
        // Paying 300 two hours (7,200,000 ms) after the credit takes the balance from -300 to 0.
        // waitFor polls until the summary shows Rs 0 before the due date is checked.
        transaction(asha, "Payment", 300, CREDIT_DATE + 7_200_000L);
        waitFor(() -> text(R.id.tv_payment_account_summary).equals("Rs 0"));
        assertNull(textOf("SELECT collection_date FROM customer WHERE id = " + asha));
        assertEquals(View.GONE, screen().requireView().findViewById(R.id.rl_collection_date).getVisibility());
    }

    @Test
    public void remindsThePaymentByWhatsAppAndBySms() {
        ashaOwes300();
        installWhatsApp();
        // An activity is registered for the smsto intent of Asha's number so the SMS reminder
        // resolves. The gallery resolve info serves only as some handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:9000000001")), galleryApp());
        openCustomer("City Bank", "Asha Rao");
        // The two reminder texts differ only at %s: the SMS puts a space after Rs and WhatsApp
        // puts a dot. Each is checked by formatting this one template.
        String text = "Dear Sir/Madam, Your payment of Rs%s300 is pending at City Bank(91 900009).\n\nSent from My Manager App : https://play.google.com/store/apps/details?id=com.app.mymanager";

        click(R.id.cv_send_sms_transacion_list);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:9000000001", sms.getDataString());
        assertEquals(String.format(text, " "), sms.getStringExtra("sms_body"));

        click(R.id.cv_whatsapp_reminder_transacion_list);
        // The WhatsApp reminder opens a sheet naming the customer and the 300 owed. Its send
        // button starts the share intent read below.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Send reminder to Asha Rao", ((TextView) sheet.findViewById(R.id.tv_customer_name_whatsapp_reminder)).getText().toString());
        assertEquals("Rs 300", ((TextView) sheet.findViewById(R.id.tv_transaction_payment_amount_whatsapp_reminder)).getText().toString());
        sheet.findViewById(R.id.btn_send_reminder_whatsapp_reminder).performClick();
        settle();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("919000000001@s.whatsapp.net", whatsApp.getStringExtra("jid"));
        assertEquals(String.format(text, "."), whatsApp.getStringExtra(Intent.EXTRA_TEXT));
    }
}
