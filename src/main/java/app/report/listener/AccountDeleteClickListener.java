/*
 * Handles a tap on an account's delete action by counting the current user's transactions that
 * name this account and then showing one of two dialogs. The count comes from a LiveData built on
 * the DAO's database over the transaction table. The observer removes itself on its first value,
 * so one tap leads to one dialog. A zero count opens a confirmation whose buttons use
 * AccountDeleteConfirmListener and AccountDeleteCancelListener. Both read this object's fragment,
 * account and bottom sheet. Any other count opens an error dialog that states the count.
 */
package app.report.listener;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.dao.AccountIntQuery;
import app.data.dao.MoneyAccountDaoImpl;
import app.category.model.MoneyAccountWithAmount;
import app.category.viewmodel.ExpenseViewModel;
import app.util.StringUtils;

import com.app.expensemanager.fragment.MoneyAccountWalletFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public class AccountDeleteClickListener implements View.OnClickListener {
    public final MoneyAccountWalletFragment fragment;
    public final MoneyAccountWithAmount account;
    /**
     * Bottom sheet that the confirm and cancel listeners dismiss.
     */
    public final BottomSheetDialog dialog;

    public AccountDeleteClickListener(MoneyAccountWalletFragment fragment, MoneyAccountWithAmount account,
                                      BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.account = account;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MoneyAccountWalletFragment walletFragment = fragment;
        ExpenseViewModel viewModel = walletFragment.viewModel;
        long userId = walletFragment.userId;
        String accountName = account.moneyAccount.accountName;
        MoneyAccountDaoImpl moneyAccountDao = (MoneyAccountDaoImpl) viewModel.repository.moneyAccountDao;
        Objects.requireNonNull(moneyAccountDao);
        // Placeholder order matters: position 1 is the account name and position 2 the user id,
        // the reverse of the lookup in AddAccountClickListener.
        b.x.j query = b.x.j.i("SELECT COUNT(*) FROM `transaction` WHERE transaction_money_account =? AND user_id =?", 2);
        // A null account name goes through k(1) rather than m(1, ...), so m only ever receives a
        // non-null name.
        if (accountName == null) {
            query.k(1);
        } else {
            query.m(1, accountName);
        }
        query.j(2, userId);
        LiveData liveData = moneyAccountDao.database.e.b(new String[]{"transaction"}, false,
                new AccountIntQuery(moneyAccountDao, query));
        // An account can only be deleted while no transaction refers to it.
        liveData.observe(fragment.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Integer countOfAccountInTransaction = (Integer) value;
                // Removed before any dialog is built, so a later value from the same LiveData
                // cannot open a second dialog for this tap.
                liveData.removeObserver(this);
                // For example, a count of 0 leads to the Delete/Cancel dialog, while a count of 3
                // leads to the ERROR dialog reading "... money account has 3 transactions
                // associated to it."
                if (countOfAccountInTransaction.intValue() == 0) {
                    b.b.c.h_2.a_2 builder = new c.f.b.d.n.b_2(fragment.requireContext());
                    builder.a.d = "Delete";
                    String message = StringUtils.appendAndBuild(StringUtils.newBuilder("Are you sure to delete '"),
                            account.moneyAccount.accountName, "' money account?");
                    b.b.c.h_2.b_2 params = builder.a;
                    params.f = message;
                    AccountDeleteConfirmListener confirmListener = new AccountDeleteConfirmListener(AccountDeleteClickListener.this);
                    params.g = "DELETE";
                    params.h = confirmListener;
                    AccountDeleteCancelListener cancelListener = new AccountDeleteCancelListener(AccountDeleteClickListener.this);
                    params.i = "CANCEL";
                    params.j = cancelListener;
                    builder.d();
                    return;
                }
                b.b.c.h_2.a_2 builder = new c.f.b.d.n.b_2(fragment.requireContext());
                builder.a.d = "ERROR";
                String message = StringUtils.newBuilder("You can not delete because '").append(account.moneyAccount.accountName)
                        .append("' money account has ").append(countOfAccountInTransaction)
                        .append(" transactions associated to it.\nBetter to rename it.").toString();
                b.b.c.h_2.b_2 params = builder.a;
                params.f = message;
                // The OK button's listener has empty constructor and onClick bodies.
                AccountErrorOkListener okListener = new AccountErrorOkListener(AccountDeleteClickListener.this);
                params.g = "GOT IT";
                params.h = okListener;
                builder.d();
            }
        });
    }

}
