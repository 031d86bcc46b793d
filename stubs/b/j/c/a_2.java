// Stand-in for the short name of androidx.core.content.ContextCompat.
package b.j.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {
    /** The lock that ContextCompat keeps for its own use. */
    public static final Object a = new Object();

    private a_2() {
    }

    /** checkSelfPermission(Context, String) */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
