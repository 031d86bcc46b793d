/*
 * Handles the share icon on a report row by offering the report file to other apps as a PDF. It
 * turns the file into a content URI through FileProvider under the
 * "com.app.expensemanager.fileprovider" authority. It then starts an ACTION_SEND intent that
 * carries that URI as its stream.
 */
package app.category.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.app.expensemanager.fragment.ReportListFragment;

import java.io.File;

public class ReportShareClickListener implements View.OnClickListener {

    private final ReportListAdapter adapter;
    private final File file;

    public ReportShareClickListener(ReportListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            File reportFile = file;
            Context context = ((ReportListFragment.ReportItemHandler) adapter.listener).fragment.requireContext();
            // FileProvider returns a content URI instead of a file path, so the receiving app can
            // open the file without direct access to this app's storage.
            Uri uri = FileProvider.getUriForFile(context, "com.app.expensemanager.fileprovider", reportFile);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("application/pdf");
            // This flag lets the receiving app read the content URI. Without it, the target could
            // not open the file.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent, null);
        }
    }
}
