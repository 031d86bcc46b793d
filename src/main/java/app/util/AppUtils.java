/*
 * Static helpers for app-wide chores. They schedule a one-shot reminder broadcast, show toasts,
 * pass analytics events to the main activity, open PDF reports, build file paths in internal
 * storage, time a review prompt, check connectivity, copy a picked image, and zip and unzip
 * backups. The backup pair works on the top-level entries of getFilesDir() whose names contain one
 * of five folder names. createBackup stores them under a "files/" prefix through addDirectoryToZip
 * and copyStreamToZip, and restoreBackup strips that prefix to write them back. The three
 * create*File methods share one pattern: a timestamped default name in a folder made on demand.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.data.prefs.UserPreferences;
import app.model2.User;

import com.app.mymanager.activity.MyManagerMainActivity;
import com.app.mymanager.receiver.ExploreAppReceiver;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.apache.commons.io.IOUtils;

public final class AppUtils {

    public static Map<String, Object> pendingParams;

    public static Map<String, Object> pendingValues;

    public static void scheduleExploreAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent exploreAlarmIntent = new Intent(context, ExploreAppReceiver.class);
        exploreAlarmIntent.setAction("EXPLORE_APP_ALERT_ACTION");
        exploreAlarmIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        // With the same request code and an equal intent, FLAG_UPDATE_CURRENT reuses the existing
        // PendingIntent, and AlarmManager.set cancels any alarm already set for it. Calling this
        // again therefore moves the reminder later instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 10101, exploreAlarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Elapsed realtime keeps counting while the device sleeps, and the WAKEUP type wakes it
        // when the alarm fires. 5 × 24 × 60 × 60 × 1000 = 432,000,000 ms, which is five days.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + (5L * 24L * 60L * 60L * 1000L),
                pendingIntent);
    }

    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void logEvent(MyManagerMainActivity activity, String event) {
        Bundle bundle = new Bundle();
        // The bundle stays empty, so only the event name is passed to a.
        activity.firebaseAnalytics.a(event, bundle);
    }

    public static void logScreenView(MyManagerMainActivity activity, String screenName) {
        Bundle bundle = new Bundle();
        // The screen name goes under the key "screen_name" with the fixed event name
        // "screen_view".
        bundle.putString("screen_name", screenName);
        activity.firebaseAnalytics.a("screen_view", bundle);
    }

    public static void logNewUserEvent(MyManagerMainActivity activity, User user) {
        Bundle bundle = new Bundle();
        // Each of the six User fields is put into the bundle under a key equal to its field name.
        bundle.putString("countryCode", user.countryCode);
        bundle.putString("mobileNumber", user.mobileNumber);
        bundle.putString("emailId", user.emailId);
        bundle.putString("userName", user.userName);
        bundle.putString("googleId", user.googleId);
        bundle.putString("facebookId", user.facebookId);
        activity.firebaseAnalytics.a("NEW_USER_EVENT", bundle);
    }

    public static void openPdfReport(Context context, File file, View view) {
        // A report writer that fails deletes its file.
        if (!file.exists()) {
            Snackbar.make(view, "File creation failed.", Snackbar.LENGTH_LONG).show();
            return;
        }
        // This uses the "com.app.expensemanager.fileprovider" authority, unlike
        // SharingHelper.openPdf. getUriForFile throws IllegalArgumentException for a file outside
        // that authority's configured paths.
        Uri contentUri = FileProvider.getUriForFile(context,
                "com.app.expensemanager.fileprovider", file);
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

    /**
     * Each name is resolved inside Expense_Manager_Txn_Images through createTxnImageFile, which
     * also creates that folder. The boolean from delete is dropped, so a missing file passes
     * silently, and a null name resolves to a fresh timestamped path.
     */
    public static void deleteFiles(Context context, List<String> fileNames) {
        for(String fileName : fileNames) {
            createTxnImageFile(context, fileName)
                    .delete();
        }
    }

    /**
     * With a null name, the default is "TXN_" plus the current time as ddMMyyyy_HHmmss plus
     * ".jpg", so two calls in the same second give the same name. The returned File is only a path
     * and is not created on disk.
     */
    public static File createTxnImageFile(Context context, String fileName) {
        if(fileName == null) {
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            fileName = "TXN_" + timeStamp + ".jpg";
        }

        File imageFile;
        File folder = new File(context.getFilesDir(), "Expense_Manager_Txn_Images");
        // mkdirs also returns false when the folder already exists, so this log appears on every
        // call after the first and does not by itself mean failure.
        boolean success = folder.mkdirs();
        if (!success) {
            Log.e("ImageUtility", "Directory not created");
        }
        imageFile = new File(folder, fileName);
        return imageFile;
    }

    /**
     * Same pattern as createTxnImageFile, but with a "Backup_" prefix, a ".json" suffix and the
     * My_Manager_Backup folder, which createBackup and restoreBackup both match by name.
     */
    public static File createBackupFile(Context context, String fileName) {
        if(fileName == null) {
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            fileName = "Backup_" + timeStamp + ".json";
        }

        File imageFile;
        File folder = new File(context.getFilesDir(), "My_Manager_Backup");
        boolean success = folder.mkdirs();
        if (!success) {
            Log.e("FileUtility", "Directory not created");
        }
        imageFile = new File(folder, fileName);
        return imageFile;
    }

    /**
     * Same pattern again, with a ".pdf" suffix under Expense_Manager_Reports. Its "TXN_" prefix
     * equals the image files' prefix, so only the extension and folder tell them apart.
     */
    public static File createReportFile(Context context, String fileName) {
        if(fileName == null) {
            String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            fileName = "TXN_" + timeStamp + ".pdf";
        }

        File imageFile;
        File folder = new File(context.getFilesDir(), "Expense_Manager_Reports");
        boolean success = folder.mkdirs();
        if (!success) {
            Log.e("ImageUtility", "Directory not created");
        }
        imageFile = new File(folder, fileName);
        return imageFile;
    }

    /**
     * The first call finds 0, stores the current time and returns false. Later calls return true
     * once strictly more than two calendar days have passed since the stored time. This method
     * never resets that time, so once true it stays true until other code changes the stored
     * value.
     */
    public static boolean shouldShowReviewPrompt(Context context) {
        boolean show = false;
        UserPreferences userInfo = UserPreferences.getInstance(context);
        long reviewDate = userInfo.context
                .getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE)
                .getLong("APP_REVIEW_TIME", 0L);
        if (reviewDate == 0L) {
            Calendar toDate = Calendar.getInstance();
            long milliSeconds = toDate.getTimeInMillis();
            userInfo.setAppReviewTime(milliSeconds);
        } else {
            Calendar toDate = Calendar.getInstance();
            long milliSeconds = toDate.getTimeInMillis();
            Calendar fromDate = Calendar.getInstance();
            fromDate.setTimeInMillis(reviewDate);
            // Adding to DAY_OF_MONTH rolls over month ends: a time on the 30th of a 30-day month
            // becomes the 2nd of the next month at the same clock time.
            fromDate.add(Calendar.DAY_OF_MONTH, 2);
            if (milliSeconds > fromDate.getTimeInMillis()) {
                show = true;
            }
        }
        return show;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE);
        // Network types 0 and 1 are the platform's TYPE_MOBILE and TYPE_WIFI, and only these two
        // are consulted.
        NetworkInfo mobileInfo = conManager.getNetworkInfo(0);
        if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        NetworkInfo wifiInfo = conManager.getNetworkInfo(1);
        return wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Copies the content behind a picker URI into fileToSave, replacing its contents. A null
     * stream from the resolver returns without writing. IOExceptions, including
     * FileNotFoundException from openInputStream, are logged and not thrown, so the caller cannot
     * tell success from failure.
     */
    public static void copyImageFromGallery(Context context, Uri selectedImage, File fileToSave) {
        InputStream in;
        OutputStream out;
        try {
            in = context.getContentResolver().openInputStream(selectedImage);
            if (in == null) {
                return;
            }
            try {
                out = new FileOutputStream(fileToSave);
                try {
                    IOUtils.copy(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("ImageUtility", "Unable to copy image from gallery.", e);
        }
    }

    /**
     * outputStream must be a FileOutputStream, or this cast throws ClassCastException. Both
     * streams are closed on return or failure, so the caller cannot reuse its stream. When
     * includeReportFiles is false, the Account_Manager_Reports and Expense_Manager_Reports folders
     * are left out.
     */
    public static void createBackup(Context context, OutputStream outputStream, boolean includeReportFiles) throws IOException {

        ZipOutputStream zipOutputStream = new ZipOutputStream((FileOutputStream) outputStream);
        try {
            File[] files = context.getFilesDir().listFiles();
            for (File file : files) {
                // contains is a substring test, so a name that merely includes one of these folder
                // names also matches.
                if (file.getName().contains("Account_Manager_Txn_Images") ||
                        file.getName().contains("Account_Manager_Reports") ||
                        file.getName().contains("Expense_Manager_Txn_Images") ||
                        file.getName().contains("Expense_Manager_Reports") ||
                        file.getName().contains("My_Manager_Backup")) {
                    if (file.isDirectory()) {
                        // The report exclusion sits inside the directory branch, so it applies
                        // only to folders; a plain file matching a report name is still stored.
                        if (!includeReportFiles) {
                            if ((file.getName().contains("Account_Manager_Reports") ||
                                    file.getName().contains("Expense_Manager_Reports"))) {
                                continue;
                            }
                        }
                        addDirectoryToZip(file, "files" + File.separator + file.getName(), zipOutputStream);
                    } else {
                        ZipEntry entry = new ZipEntry("files" + File.separator + file.getName());
                        zipOutputStream.putNextEntry(entry);
                        copyStreamToZip(new FileInputStream(file), zipOutputStream);
                    }
                }
            }
        } finally {
            // The nested finally closes outputStream even when closing the zip stream throws.
            try {
                zipOutputStream.close();
            } finally {
                outputStream.close();
            }
        }
    }

    /**
     * First deletes top-level loose files whose names match the five backup names, leaving those
     * folders and their contents in place. It then extracts every entry under getFilesDir().
     * Archived files overwrite same-named files, while files not in the archive stay. Both streams
     * are closed on return or failure.
     */
    public static void restoreBackup(Context context, InputStream inputStream) throws IOException {
        // remove loose files left from an earlier backup before extracting
        for (File file : context.getFilesDir().listFiles()) {
            if (file.getName().contains("Account_Manager_Txn_Images") ||
                    file.getName().contains("Account_Manager_Reports") ||
                    file.getName().contains("Expense_Manager_Txn_Images") ||
                    file.getName().contains("Expense_Manager_Reports") ||
                    file.getName().contains("My_Manager_Backup")) {
                if (file.isDirectory()) {
                    continue;
                }
                file.delete();
            }
        }

        OutputStream outputStream;
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        try {
            ZipEntry ze;
            while ((ze = zipInputStream.getNextEntry()) != null) {
                // replace removes every "files/" in the name, not only the leading one.
                // "files/Expense_Manager_Txn_Images/a.jpg" becomes
                // "Expense_Manager_Txn_Images/a.jpg".
                String filename = ze.getName()
                        .replace("files/", "");
                // skip entries that would be written outside the files directory
                File target = new File(context.getFilesDir(), filename);
                // The trailing separator stops a sibling path that only shares the prefix, such as
                // the files directory's own name followed by "_x", from passing as a child.
                if (!target.getCanonicalPath().startsWith(
                        context.getFilesDir().getCanonicalPath() + File.separator)) {
                    zipInputStream.closeEntry();
                    continue;
                }
                File newFile;
                // For "Expense_Manager_Txn_Images/a.jpg", the folder part is
                // "Expense_Manager_Txn_Images" and the name is "a.jpg". The folder is made before
                // the file is opened because FileOutputStream does not create parent directories,
                // and mkdirs builds every missing level of a nested path.
                if(filename.contains("/")) {
                    String folderDir = filename.substring(0, filename.lastIndexOf("/"));
                    String fileName 
                            = filename.substring(filename.lastIndexOf("/") + 1);
                    File folder = new File(context.getFilesDir(), folderDir);
                    boolean success = folder.mkdirs();
                    if (!success) {
                        Log.e("Restore Utility", "Directory not created");
                    }
                    newFile = new File(folder, fileName);
                } else {
                    newFile = new File(context.getFilesDir(), filename);
                }

                outputStream = new FileOutputStream(newFile);
                try {
                    byte[] buffer = new byte[10];
                    int length;
                    // read returns -1 at the end of the current entry rather than the whole
                    // archive, so this loop copies one entry, 10 bytes per pass.
                    while ((length = zipInputStream.read(buffer, 0, 10)) >= 0) {
                        outputStream.write(buffer, 0, length);
                    }

                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
                // closeEntry moves the stream past the current entry so the next getNextEntry
                // starts cleanly.
                zipInputStream.closeEntry();
            }
        } finally {
            try {
                zipInputStream.close();
            } finally {
                inputStream.close();
            }
        }
    }

    /**
     * Walks parentDirPath recursively, naming each file entry by appending its name to
     * currentDirName with File.separator. Directories get no entry of their own, so an empty
     * folder does not appear in the archive.
     */
    public static void addDirectoryToZip(File parentDirPath, String currentDirName,
                                         ZipOutputStream zipOutputStream)
            throws IOException {
        File[] files = parentDirPath.listFiles();
        for (File contentFile : files) {
            String zipEntryName = currentDirName + File.separator + contentFile.getName();
            if (contentFile.isDirectory()) {
                addDirectoryToZip(contentFile, zipEntryName, zipOutputStream);
            } else {
                ZipEntry entry = new ZipEntry(zipEntryName);
                zipOutputStream.putNextEntry(entry);
                copyStreamToZip(new FileInputStream(contentFile), zipOutputStream);
            }
        }
    }

    /**
     * Writes the rest of inputStream into the entry the caller has just opened with putNextEntry,
     * then closes that entry. inputStream is closed even on failure, while the zip stream stays
     * open for further entries.
     */
    public static void copyStreamToZip(InputStream inputStream, ZipOutputStream zipOutputStream) throws IOException {
        byte[] buffer = new byte[10];
        int length;
        try {
            while ((length = inputStream.read(buffer, 0, 10)) >= 0) {
                zipOutputStream.write(buffer, 0, length);
            }
            zipOutputStream.flush();
            zipOutputStream.closeEntry();
        } finally {
            inputStream.close();
        }
    }
}
