/*
 * On a long press of a money account card, opens a bottom sheet for renaming or deleting that
 * account. The sheet is built from the fragment reached through the adapter's listener, which must
 * be a MoneyAccountWalletCallback. The name field starts with the account's current name and takes
 * focus. The rename and delete buttons get listeners that receive the fragment, the account and
 * the dialog itself. A text watcher built with the fragment and the input layout is attached to
 * the field.
 */
package app.category.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.app.expensemanager.fragment.MoneyAccountWalletFragment;
import com.app.mymanager.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import app.category.model.MoneyAccountWithAmount;
import app.report.listener.AccountDeleteClickListener;
import app.report.listener.AccountNameWatcher;
import app.report.listener.MoneyAccountRenameListener;
import app.report.listener.MoneyAccountWalletCallback;
import app.util.StringUtils;

import java.util.Objects;

public class MoneyAccountLongClickListener implements View.OnLongClickListener {

    public final MoneyAccountAdapter adapter;
    public final MoneyAccountAdapter.AccountViewHolder holder;

    public MoneyAccountLongClickListener(MoneyAccountAdapter adapter,
                                         MoneyAccountAdapter.AccountViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            MoneyAccountWithAmount account = holder.account;
            MoneyAccountWalletFragment fragment = ((MoneyAccountWalletCallback) adapter.
                    listener).holder.fragment;
            Objects.requireNonNull(fragment);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment
                    .requireContext());
            bottomSheetDialog.setContentView(R.layout.em_bs_money_account_options);
            // design_bottom_sheet is the id of the container that the Material BottomSheetDialog
            // puts its content in, which is why it can be found once setContentView has run.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById
                    (R.id.design_bottom_sheet);
            // With collapsing skipped and hiding allowed, dragging the sheet down hides it instead
            // of stopping at a collapsed height.
            StringUtils.layoutParamsOf(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
            TextInputLayout textInputLayout = bottomSheetDialog.findViewById
                    (R.id.et_money_account_new_name);
            textInputLayout.getEditText().setText(account.moneyAccount.accountName);
            textInputLayout.getEditText().requestFocus();
            Button rename = bottomSheetDialog.findViewById(R.id.btn_rename),
                    delete = bottomSheetDialog.findViewById(R.id.btn_delete);
            // The watcher is added after setText, so filling in the current name does not reach
            // it; only later edits do.
            textInputLayout.getEditText().addTextChangedListener(new AccountNameWatcher
                    (fragment,textInputLayout));
            rename.setOnClickListener(new MoneyAccountRenameListener(fragment,
                    textInputLayout,account,bottomSheetDialog));
            delete.setOnClickListener(new AccountDeleteClickListener(fragment,
                    account,bottomSheetDialog));
            bottomSheetDialog.show();
            // Returns true after showing the sheet, so the long click is reported as
            // consumed. It is false when there is no listener.
            return true;
        }
        return false;
    }
}
