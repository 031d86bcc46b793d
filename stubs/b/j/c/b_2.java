// Stand-in for the short name of androidx.core.content.FileProvider: the real provider, with its
// short-named static handed on to the real one.
package b.j.c;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class b_2 extends FileProvider {

    /** getUriForFile(Context, String, File) */
    public static Uri b(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
