/*
 * Dismisses the given bottom sheet on a click. The constructor also takes the wallet fragment, but
 * only the dialog is kept.
 */
package app.report.listener;

import android.view.View;

import com.app.expensemanager.fragment.MoneyAccountWalletFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(MoneyAccountWalletFragment fragment, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
