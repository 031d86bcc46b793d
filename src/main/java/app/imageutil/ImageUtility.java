/*
 * Static helpers for files in the app's storage, view snapshots and date text, plus a map that
 * screens use to pass objects to each other. The create helpers only build File paths in fixed
 * subfolders of the cache or files directory and make those folders; they write no file content.
 * The adapter click listeners put the tapped account, customer or transaction into the map before
 * navigating.
 */
package app.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ImageUtility {

    /**
     * The click listeners write the keys ACCOUNT, CUSTOMER and TRANSACTION. Each put replaces the
     * previous object under that key.
     */
    public static Map<String, Object> cache;

    /**
     * Copies the bytes behind a content URI into destinationFile. If the resolver returns a null
     * stream, it returns without creating the file. An IOException is only logged, so callers
     * cannot tell success from failure, and a partly written file may remain.
     */
    public static void copyImageFromGallery(Context context, Uri imageUri, File destinationFile){
        try (InputStream imageInputStream = context.getContentResolver().openInputStream(imageUri)) {
            if(null == imageInputStream) return;
            try (OutputStream imageOutputStream = new FileOutputStream(destinationFile)) {
                IOUtils.copy(imageInputStream, imageOutputStream);
            }
        } catch (IOException e) {
            Log.e("ImageUtility", "Unable to copy image from gallery.", e);
        }
    }

    // The given name is not used; a time-stamped name is always generated.
    public static File createCacheImageFile(Context context, String fileName){
        // The folder sits under the cache directory, which the system may clear; names get a .png
        // extension.
        fileName = "CACHE_"+new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date())+".png";
        File imageFile = new File(context.getCacheDir(), "Account_Manager_Cache_Images");
        // mkdirs also returns false when the folder already exists, so this is logged on every
        // call after the first. The path is returned either way.
        if(!imageFile.mkdirs()) Log.e("ImageUtility", "Directory not created");
        File file = new File(imageFile, fileName);
        return file;
    }

    public static File createTxnImageFile(Context context, String fileName){
        // A null name gets a timestamp name in ddMMyyyy_HHmmss form, so two names made in the same
        // second are identical. A given name is used as it is inside the folder.
        if(fileName == null)
            fileName = "TXN_"+new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date())+".jpg";
        File imageFile = new File(context.getFilesDir(), "Account_Manager_Txn_Images");
        if(!imageFile.mkdirs()) Log.e("ImageUtility", "Directory not created");
        File file = new File(imageFile, fileName);
        return file;
    }

    /**
     * Same scheme as createTxnImageFile, with a REPORT_ prefix, a .pdf extension and a separate
     * subfolder of the files directory.
     */
    public static File createReportFile(Context context, String fileName){
        if(fileName == null)
            fileName = "REPORT_"+new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date())+".pdf";
        File file_ar = new File(context.getFilesDir(), "Account_Manager_Reports");
        if(!file_ar.mkdirs()) Log.e("ImageUtility", "Directory not created");
        File file = new File(file_ar, fileName);
        return file;
    }

    /**
     * Each name is resolved inside the transaction images folder and deleted. The result of delete
     * is ignored, so missing files are passed over silently. A null entry resolves to a fresh
     * timestamp name.
     */
    public static void deleteFiles(Context context, List<String> files) {
        for (String fileName: files){
            File file = createTxnImageFile(context, fileName);
            file.delete();
        }
    }

    /**
     * The view must already be laid out with non-zero width and height, because createBitmap
     * rejects zero sizes. When the view has no background, a white fill makes its transparent
     * areas white in the bitmap.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable viewBackground = view.getBackground();
        if (viewBackground!=null) {
            viewBackground.draw(canvas);
        } else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    public static String formatDateTime(long ms){
        // HH gives hours 0 to 23 next to the a marker, so 14:05 shows as "14:05 PM". It uses the
        // default locale and time zone.
        return new SimpleDateFormat("dd MMM yyyy HH:mm a").format(new Timestamp(ms));
    }

    public static String formatDate(long ms){
        return new SimpleDateFormat("dd MMM yyyy").format(new Timestamp(ms));
    }

    // Date part from the given time, time part from now.
    public static String formatDateAndTime(Long ms){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm a");
        // A null ms throws NullPointerException here, when it is unboxed.
        Timestamp dateStamp = new Timestamp(ms);
        Timestamp timeStamp = new Timestamp(System.currentTimeMillis());
        return dateFormat.format(dateStamp)+" "+timeFormat.format(timeStamp);
    }

    /**
     * Reads text in the formatDateTime pattern back into epoch milliseconds. Unparseable text
     * prints a stack trace and returns 0, which cannot be told apart from the epoch itself.
     */
    public static long parseDateTime(String dateTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm a");
        long ms = 0;
        try {
            ms = simpleDateFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ms;
    }
}
