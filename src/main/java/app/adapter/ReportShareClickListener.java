/*
 * Shares one report file from the report list by wrapping it in a FileProvider content URI and
 * sending it in an ACTION_SEND intent typed as a PDF.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.accountmanager.fragment.ReportListFragment;

import java.io.File;
import androidx.core.content.FileProvider;

public class ReportShareClickListener implements View.OnClickListener {
    public final ReportListAdapter adapter;
    public final File file;

    public ReportShareClickListener(ReportListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        ReportListFragment.ReportItemListener listener = this.adapter.listener;
        if (null != listener) {
            Context context = ((ReportListFragment.ReportItemImpl) listener).fragment.requireContext();
            // content uri for the report file, shared as a PDF
            Uri uri = FileProvider.getUriForFile(context, "com.app.accountmanager.fileprovider", this.file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("application/pdf");
            // This flag lets the receiving app read the content URI; setFlags replaces any flags
            // set before.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The intent is started directly, with no chooser.
            context.startActivity(intent, null);
        }
    }
}
