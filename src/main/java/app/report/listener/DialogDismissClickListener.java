package app.report.listener;

import android.view.View;

import com.app.expensemanager.fragment.MoneyAccountWalletFragment;

public class DialogDismissClickListener implements View.OnClickListener {
    public final c.f.b.d.g.d_2 dialog;

    /**
     * The fragment argument is not kept; a click only closes the dialog.
     */
    public DialogDismissClickListener(MoneyAccountWalletFragment fragment, c.f.b.d.g.d_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
