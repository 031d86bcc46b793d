// Stand-in for the short name of com.google.android.material.dialog.MaterialAlertDialogBuilder: the
// short-named AlertDialog builder (b.b.c.h_2.a_2), which the code assigns it to.
package c.f.b.d.n;

import android.content.Context;

public class b_2 extends b.b.c.h_2.a_2 {
    public b_2(Context context) {
        super(context);
    }
}
