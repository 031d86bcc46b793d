// Stand-in for the short name of com.google.android.material.bottomsheet.BottomSheetDialog: the
// real dialog.
package c.f.b.d.g;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class d_2 extends BottomSheetDialog {
    public d_2(Context context) {
        super(context);
    }
}
