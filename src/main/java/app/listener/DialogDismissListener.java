/*
 * Click handler that dismisses the dialog it is attached to, whichever button was pressed; the
 * fragment passed to the constructor is not kept.
 */
package app.listener;

import android.content.DialogInterface;

import com.app.mymanager.fragment.HomeFragment;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(HomeFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
