// Stand-in for the short name of androidx.appcompat.app.AlertDialog and its Builder (a_2): the
// builder keeps the dialog's parameters in the public field a (title d, message f, positive text g
// and listener h, negative text i and listener j, cancelable k, view o), as the code writes them,
// and builds a real AlertDialog from them.
package b.b.c;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class h_2 {
    public final AlertDialog dialog;

    public h_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The builder's parameters (AlertController.AlertParams). */
    public static class b_2 {
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;
        public View o;
    }

    public static class a_2 {
        public final Context context;
        public final b_2 a = new b_2();

        public a_2(Context context) {
            this.context = context;
        }

        /** setView(View) */
        public a_2 c(View view) {
            a.o = view;
            return this;
        }

        /** create() */
        public h_2 a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setCancelable(a.k);
            if (a.d != null) builder.setTitle(a.d);
            if (a.f != null) builder.setMessage(a.f);
            if (a.g != null) builder.setPositiveButton(a.g, a.h);
            if (a.i != null) builder.setNegativeButton(a.i, a.j);
            if (a.o != null) builder.setView(a.o);
            return new h_2(builder.create());
        }

        /** show() */
        public h_2 d() {
            h_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
