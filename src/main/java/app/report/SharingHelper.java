/*
 * Hands content to other apps through FileProvider content URIs: a bitmap shared into a WhatsApp
 * chat, or a PDF opened in a viewer the user picks. shareToWhatsApp checks the WhatsApp package,
 * writes the bitmap to a PNG cache file, turns that file into a URI under the
 * "com.app.accountmanager.fileprovider" authority and passes it to sendWhatsAppIntent, which
 * builds the ACTION_SEND intent. openPdf uses the same authority, so any file it gets must sit in
 * a path that provider is configured to serve.
 */
package app.report;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.imageutil.ImageUtility;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;

public class SharingHelper {

    public static void shareToWhatsApp(Context context,
                                       String countryCode,
                                       String mobileNumber,
                                       String message,
                                       String userId,
                                       Bitmap bitmap) {
        try {
            PackageManager packageManager = context.getPackageManager();
            boolean isWhatsAppInstalled = true;
            try {
                // A package that is installed but disabled counts as missing here, the same as a
                // NameNotFoundException.
                isWhatsAppInstalled = packageManager
                        .getApplicationInfo("com.whatsapp", 0)
                        .enabled;
            } catch (PackageManager.NameNotFoundException e) {
                isWhatsAppInstalled = false;
            }

            if(!isWhatsAppInstalled) {
                Intent goToMarket = new Intent (Intent.ACTION_VIEW);
                goToMarket.setData(Uri.parse("https://play.google.com/store/" +
                        "apps/details?id=com.whatsapp"));
                // Opening the store page does not end the method; the bitmap is still written and
                // the send is still attempted.
                ContextCompat.startActivity(context, goToMarket, null);

            }

            File file = ImageUtility.createCacheImageFile(context, null);
            FileOutputStream pictureFileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored and the file holds the full
            // bitmap.
            bitmap.compress(Bitmap.CompressFormat.PNG,100, pictureFileOutputStream);
            pictureFileOutputStream.flush();
            pictureFileOutputStream.close();

            Uri contentUri = FileProvider.getUriForFile(context,
                    "com.app.accountmanager.fileprovider", file);

            sendWhatsAppIntent(context, countryCode, mobileNumber, message, contentUri,
                    "TYPE_IMAGE");


        } catch (Exception exception) {
            // Every failure is only logged, including the ActivityNotFoundException thrown when
            // WhatsApp is absent, so the caller gets no signal.
            Log.e(SharingHelper.class.getName(), "shareToWhatsApp: ", exception);
        }
    }

    public static void openPdf(Context context, File file, View view) {
        // A report writer that fails deletes its file.
        if (!file.exists()) {
            Snackbar.make(view, "File creation failed.", Snackbar.LENGTH_LONG).show();
            return;
        }
        Uri contentUri = FileProvider.getUriForFile(context,
                "com.app.accountmanager.fileprovider", file);
        Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
        openPdfIntent.setDataAndType(contentUri, "application/pdf");
        openPdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(openPdfIntent, "Open With");
        // The inner intent is tested because the chooser wrapper itself resolves to the system
        // chooser.
        if (openPdfIntent.resolveActivity(context.getPackageManager()) != null) {
            ContextCompat.startActivity(context, chooser, null);
        } else {
            Snackbar.make(view, "No PDF Viewer application found in your phone.", Snackbar.LENGTH_LONG).show();
        }
    }

    public static void sendWhatsAppIntent(Context context,
                                          String countryCode,
                                          String mobileNumber,
                                          String message,
                                          Uri uri,
                                          String transactionType) {
        Intent whatsAppIntent = new Intent ();
        whatsAppIntent.setAction(Intent.ACTION_SEND);

        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, message);
        whatsAppIntent.putExtra(Intent.EXTRA_STREAM, uri);
        whatsAppIntent.putExtra("jid", countryCode + mobileNumber + "@s.whatsapp.net");
        // Any transactionType other than these two leaves the type unset, and a null one throws
        // NullPointerException at equals.
        if (transactionType.equals("TYPE_IMAGE")) {
            whatsAppIntent.setType("image/*");
        } else if (transactionType.equals("TYPE_PDF")) {
            whatsAppIntent.setType("application/pdf");
        }
        // setFlags replaces all earlier flags; the read grant lets WhatsApp open the content URI
        // passed in EXTRA_STREAM.
        whatsAppIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Pinning the package sends straight to WhatsApp with no chooser. If WhatsApp is not
        // installed, startActivity throws ActivityNotFoundException.
        whatsAppIntent.setPackage("com.whatsapp");

        ContextCompat.startActivity(context, whatsAppIntent, null);
    }
}
